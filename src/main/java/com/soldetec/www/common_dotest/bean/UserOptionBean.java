/*
 * optionName is matched against the user and right answers and stored as the answer when the
 * option is picked; optionContext is only the text shown on the option row.
 */
package com.soldetec.www.common_dotest.bean;

/** One choice option: its letter and its text. */
public class UserOptionBean {
    private String optionName;
    private String optionContext;

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getOptionContext() {
        return optionContext;
    }

    public void setOptionContext(String optionContext) {
        this.optionContext = optionContext;
    }
}
