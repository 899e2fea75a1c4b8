/*
 * Declares an empty public class with no members.
 */
package com.soldetec.www.model_analysis;

public class dfsdf {
}
