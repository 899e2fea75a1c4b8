/*
 * Integer homework status codes; the fragments below pass the same values as raw literals.
 */
package com.soldetec.www.module_clazz.config;

public interface ClazzConstant {

    //未交作业
    int HOMEWORK_TYPE_NOT = -1;
    //已交作业
    int HOMEWORK_TYPE_have = 1;
    //已改作业
    int HOMEWORK_TYPE_read = 2;
    //全部作业
    int HOMEWORK_TYPE_ALL = 0;
}
