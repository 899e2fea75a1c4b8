/*
 * Holds the three analysis endpoint paths as string constants; they match the paths annotated on
 * AnalisisApiService.
 */
package com.soldetec.www.model_analysis.config;

public interface AnalisysHttpUrlConfig {
    //获取综合诊断解析
    String COMMONANALISISDATA = "api/question/znst/analysis";
    //获取错题详情
    String ERRORALISISDATA = "api/question/error/analysis";
    //获取保存的解析
    String SAVELISISDATA = "api/app/analyzing/list";
}
