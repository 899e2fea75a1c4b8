/*
 * Declares an empty public class in the mvp package with no members.
 */
package com.soldetec.www.model_analysis.mvp;

public class fs {
}
