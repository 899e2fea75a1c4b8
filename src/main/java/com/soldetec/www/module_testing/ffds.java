/*
 * Declares an empty public class with no fields or methods.
 */
package com.soldetec.www.module_testing;

public class ffds {
}
