/*
 * Single-method callback taking no arguments and returning nothing; implementers put the work to
 * run in onAction.
 */
package com.soldetec.www.module_main.call;

public interface Action {
    void onAction();
}
