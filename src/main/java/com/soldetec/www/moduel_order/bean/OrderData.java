/*
 * Models an order record: ids, shop, price, payment state, creation time, course type and cover,
 * evaluation flag, prompt text, and chapter or period data. Gson fills the fields by name, with
 * is_chapter_buy and periods_id mapped to camel-case fields. The price is stored raw and only
 * formatted on the way out by getOrder_price. The Parcel constructor and writeToParcel copy the
 * same fifteen fields in the same order.
 */
package com.soldetec.www.moduel_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.wb.baselib.utils.PriceUtils;

public class OrderData implements Parcelable {

    private String order_id;
    private String order_number;
    private String shop_id;
    private String shop_name;
    /**
     * Kept as the server's string; the getter formats it, while the setter and the parcel use it
     * raw.
     */
    private String order_price;
    private String pay_type;
    private String pay_states;
    private String created_at;
    private int course_type;
    private String course_cover;
    private String is_evaluate;
    private String prompt;

    @SerializedName("is_chapter_buy")
    private int isChapterBuy;
    @SerializedName("periods_id")
    private String periodsId;
    /**
     * Has no SerializedName, so Gson reads it from a JSON key spelled periodsTitle.
     */
    private String periodsTitle;

    /**
     * Reads in the order writeToParcel writes: 15 values, ints only at course_type and
     * isChapterBuy, strings for the other 13.
     */
    protected OrderData(Parcel in) {
        order_id = in.readString();
        order_number = in.readString();
        shop_id = in.readString();
        shop_name = in.readString();
        order_price = in.readString();
        pay_type = in.readString();
        pay_states = in.readString();
        created_at = in.readString();
        course_type = in.readInt();
        course_cover = in.readString();
        is_evaluate = in.readString();
        prompt = in.readString();
        isChapterBuy = in.readInt();
        periodsId = in.readString();
        periodsTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(order_id);
        dest.writeString(order_number);
        dest.writeString(shop_id);
        dest.writeString(shop_name);
        // Writes the raw field rather than getOrder_price(), so a parcel round trip does not run
        // the formatting twice.
        dest.writeString(order_price);
        dest.writeString(pay_type);
        dest.writeString(pay_states);
        dest.writeString(created_at);
        dest.writeInt(course_type);
        dest.writeString(course_cover);
        dest.writeString(is_evaluate);
        dest.writeString(prompt);
        dest.writeInt(isChapterBuy);
        dest.writeString(periodsId);
        dest.writeString(periodsTitle);
    }

    public static final Creator<OrderData> CREATOR = new Creator<OrderData>() {
        @Override
        public OrderData createFromParcel(Parcel in) {
            return new OrderData(in);
        }

        @Override
        public OrderData[] newArray(int size) {
            return new OrderData[size];
        }
    };

    public String getPeriodsId() {
        return periodsId;
    }

    public void setPeriodsId(String periodsId) {
        this.periodsId = periodsId;
    }

    public String getPeriodsTitle() {
        return periodsTitle;
    }

    public void setPeriodsTitle(String periodsTitle) {
        this.periodsTitle = periodsTitle;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getOrder_price() {
        // Runs the stored string through the shared PriceUtils instance on every call, so callers
        // get the display form while the field keeps the server value.
        return PriceUtils.getInstance().getStringPrice(order_price);
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_states() {
        return pay_states;
    }

    public void setPay_states(String pay_states) {
        this.pay_states = pay_states;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public String getIs_evaluate() {
        return is_evaluate;
    }

    public void setIs_evaluate(String is_evaluate) {
        this.is_evaluate = is_evaluate;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public int getIsChapterBuy() {
        return isChapterBuy;
    }

    public void setIsChapterBuy(int isChapterBuy) {
        this.isChapterBuy = isChapterBuy;
    }

    /**
     * True only for course_type 5 or 10. It looks at the course type alone and not at
     * isChapterBuy, which is read separately from is_chapter_buy.
     */
    public boolean isChapterOrder() {
        return course_type==5||course_type==10;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
