/*
 * One of the user's learning cards (api/app/studycard/usercard): its name and card number.
 */
package com.soldetec.www.module_public.bean;

public class LearningCardBean {

    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
