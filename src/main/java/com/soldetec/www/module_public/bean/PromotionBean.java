/*
 * One entry of the promotion list that getPromotionList returns inside a ListItemResult. It holds
 * a course's ids, title, cover, price, state and type, plus proportion, sales count and a coupon
 * flag. It is a plain getter and setter holder; nothing is validated or converted.
 */
package com.soldetec.www.module_public.bean;

public class PromotionBean {

    private int id;
    private int course_basis_id;
    private String created_at;
    private String title;
    /**
     * An int, so this class holds no fractional part of a price; any unit or scaling is left to
     * the code that reads it.
     */
    private int price;
    private int states;
    private int course_type;
    private String course_cover;
    private int proportion;

    private int sales_num;

    /**
     * An int rather than a boolean; nothing here gives its values a meaning, and it just stores
     * what arrives.
     */
    private int is_has_coupon;

    public int getProportion() {
        return proportion;
    }

    public void setProportion(int proportion) {
        this.proportion = proportion;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public int getCourse_basis_id() {
        return course_basis_id;
    }

    public void setCourse_basis_id(int course_basis_id) {
        this.course_basis_id = course_basis_id;
    }

    public int getSales_num() {
        return sales_num;
    }

    public void setSales_num(int sales_num) {
        this.sales_num = sales_num;
    }

    public int getIs_has_coupon() {
        return is_has_coupon;
    }

    public void setIs_has_coupon(int is_has_coupon) {
        this.is_has_coupon = is_has_coupon;
    }

}
