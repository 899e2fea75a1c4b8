/*
 * Two int codes that tell the question-ranking view apart from the examinee-ranking view.
 */
package com.soldetec.www.module_count.config;

public interface CommonCountTypeConfig {
    //题目排名
    int COMMONCOUNTTOP = 0;
    //考生排名
    int COMMONCOUNTTWO = 1;

}
