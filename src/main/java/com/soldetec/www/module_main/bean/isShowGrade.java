/*
 * Wraps index_grade; needShowGrade returns true only for the value 1, and any other value gives
 * false.
 */
package com.soldetec.www.module_main.bean;

public class isShowGrade {
    public int index_grade;

    public boolean needShowGrade(){
        return index_grade==1;
    }

    public void setIndex_grade(int index_grade) {
        this.index_grade = index_grade;
    }
}
