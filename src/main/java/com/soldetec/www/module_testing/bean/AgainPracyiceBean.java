package com.soldetec.www.module_testing.bean;

/** The unfinished paper of a subject that the "continue" bar reopens (lnztGo). */
public class AgainPracyiceBean {
    private String classify_name;
    private String paper_name;
    private String paper_id;

    public String getClassify_name() {
        return classify_name;
    }

    public String getPaper_name() {
        return paper_name;
    }

    public String getPaper_id() {
        return paper_id;
    }
}
