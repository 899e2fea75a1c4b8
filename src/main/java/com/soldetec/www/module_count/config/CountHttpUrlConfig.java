/*
 * Relative server paths for the general report and mock-exam statistics requests.
 */
package com.soldetec.www.module_count.config;

public interface CountHttpUrlConfig {
    String COUNTDATA = "/api/question/znst/report";
    String GETMKCOUNTDATA = "/api/app/lnztReport";//模考统计
}
