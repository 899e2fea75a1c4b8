/*
 * Carries the order data used to create an H5 checkout request. All fields are Strings named
 * exactly as the JSON keys, with coded values described on each field. getOrder_price is the only
 * getter that changes its value, passing it through PriceUtils; every other getter returns the raw
 * field. The Parcel constructor reads the fifteen strings in the same order that writeToParcel
 * writes them.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.wb.baselib.utils.PriceUtils;

/**
 * title:　　创建H5收银台请求数据
 */
public class DownOrderData implements Parcelable {

    /**
     * No field has a SerializedName, so Gson matches each JSON key by field name; renaming a field
     * breaks its mapping.
     */
    private String user_id;//			用户id
    private String shop_id;//			商品id
    private String shop_name;//			商品名称
    private String order_number;//			下单编号
    private String pay_number;//			支付编号
    private String shop_type;//			商品类型  1课程相关(包括课程，课包，课节)2会员相关（VIP，会员套餐） 3其他
    private String pay_type;//			支付方式 1wx_wap 2alipay_wap
    private String pay_states;//			支付状态 1未支付2支付成功
    /**
     * Holds the price text as received. Only getOrder_price formats it.
     */
    private String order_price;//			支付价格
    private String tag_type;//			标签类型 用标签类型保存教育课程的类型 0课程，1课包 ，2课节
    private String is_present;//			是否以旧换新 1否 2是
    private String is_logistics;//			是否去快递站领取 1否2是
    /**
     * These three timestamps are kept as strings and are not parsed here.
     */
    private String deleted_at;
    private String created_at;
    private String updated_at;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getPay_number() {
        return pay_number;
    }

    public void setPay_number(String pay_number) {
        this.pay_number = pay_number;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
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

    /**
     * Formats through the shared PriceUtils instance on every call, while the field keeps the raw
     * text. Passing this result back into setOrder_price would store formatted text, which would
     * then be formatted again on the next read.
     */
    public String getOrder_price() {
        return PriceUtils.getInstance().getStringPrice(order_price);
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getTag_type() {
        return tag_type;
    }

    public void setTag_type(String tag_type) {
        this.tag_type = tag_type;
    }

    public String getIs_present() {
        return is_present;
    }

    public void setIs_present(String is_present) {
        this.is_present = is_present;
    }

    public String getIs_logistics() {
        return is_logistics;
    }

    public void setIs_logistics(String is_logistics) {
        this.is_logistics = is_logistics;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_id);
        dest.writeString(this.shop_id);
        dest.writeString(this.shop_name);
        dest.writeString(this.order_number);
        dest.writeString(this.pay_number);
        dest.writeString(this.shop_type);
        dest.writeString(this.pay_type);
        dest.writeString(this.pay_states);
        // Writes the raw field rather than the getter, so the price is not formatted before being
        // parcelled.
        dest.writeString(this.order_price);
        dest.writeString(this.tag_type);
        dest.writeString(this.is_present);
        dest.writeString(this.is_logistics);
        dest.writeString(this.deleted_at);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
    }

    /**
     * Used to build an order by hand and fill it through the setters.
     */
    public DownOrderData() {
    }

    /**
     * Each read must match the write at the same position; all fifteen values are nullable
     * strings.
     */
    protected DownOrderData(Parcel in) {
        this.user_id = in.readString();
        this.shop_id = in.readString();
        this.shop_name = in.readString();
        this.order_number = in.readString();
        this.pay_number = in.readString();
        this.shop_type = in.readString();
        this.pay_type = in.readString();
        this.pay_states = in.readString();
        this.order_price = in.readString();
        this.tag_type = in.readString();
        this.is_present = in.readString();
        this.is_logistics = in.readString();
        this.deleted_at = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DownOrderData> CREATOR = new Creator<DownOrderData>() {
        @Override
        public DownOrderData createFromParcel(Parcel in) {
            return new DownOrderData(in);
        }

        @Override
        public DownOrderData[] newArray(int size) {
            return new DownOrderData[size];
        }
    };
}
