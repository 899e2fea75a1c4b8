/*
 * Declares an empty class with no fields or methods.
 */
package com.soldetec.www.module_testing.mvp;

public class fsdfd {
}
