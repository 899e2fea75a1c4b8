/*
 * Models the order that the place-order request creates: identifiers, shop, payment type and
 * state, price figures, replay and chapter counts, and whether a delivery address is needed. Gson
 * fills it by matching field names to JSON keys, except needAddress, which comes from
 * need_address. The Parcelable methods copy every field through a Parcel in one fixed sequence, so
 * the record can be handed between components.
 */
package com.soldetec.www.moduel_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DownOrderData implements Parcelable {

    /**
     * Underscore names mirror the JSON keys. A string stays null when its key is absent, and
     * writeString and readString carry that null through a parcel.
     */
    private String user_id;
    private String shop_id;
    private String shop_name;
    private String order_number;
    private String pay_number;
    private String shop_type;
    private String pay_type;
    private String pay_states;
    /**
     * Kept as an int while the two back prices below are floats; each is written and read with the
     * matching writeInt or writeFloat.
     */
    private int order_price;
    private String tag_type;
    private String is_present;
    private String is_logistics;
    private String deleted_at;
    private String created_at;
    private String updated_at;

    /**
     * Primitive fields default to 0 when the JSON lacks them, so a missing need_address reads as
     * no address needed.
     */
    private int is_chapter_buy;
    private float back_play_price;
    private int chapter_price;
    private float back_price;
    private int back_num;
    private int play_num;
    /**
     * The JSON key need_address maps to this camel-case field; getNeedAddress returns the raw code
     * and needAddress() tests it.
     */
    @SerializedName("need_address")
    private int needAddress;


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

    public int getOrder_price() {
        return order_price;
    }

    public void setOrder_price(int order_price) {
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

    public int getIs_chapter_buy() {
        return is_chapter_buy;
    }

    public void setIs_chapter_buy(int is_chapter_buy) {
        this.is_chapter_buy = is_chapter_buy;
    }

    public float getBack_play_price() {
        return back_play_price;
    }

    public void setBack_play_price(float back_play_price) {
        this.back_play_price = back_play_price;
    }

    public int getChapter_price() {
        return chapter_price;
    }

    public void setChapter_price(int chapter_price) {
        this.chapter_price = chapter_price;
    }

    public float getBack_price() {
        return back_price;
    }

    public void setBack_price(float back_price) {
        this.back_price = back_price;
    }

    public int getBack_num() {
        return back_num;
    }

    public void setBack_num(int back_num) {
        this.back_num = back_num;
    }

    public int getPlay_num() {
        return play_num;
    }

    public void setPlay_num(int play_num) {
        this.play_num = play_num;
    }

    public int getNeedAddress() {
        return needAddress;
    }

    public void setNeedAddress(int needAddress) {
        this.needAddress = needAddress;
    }

    /**
     * True only for the code 1; 0, 2 or any other value, including the default 0 of an absent key,
     * gives false.
     */
    public boolean needAddress() {
        return needAddress == 1;
    }

    /**
     * Public no-argument constructor that Gson can use when building the object from JSON.
     */
    public DownOrderData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Writes 22 values, 14 strings, 6 ints and 2 floats, in declaration order, and the Parcel
     * constructor must repeat that order and those types exactly. Parcel stores no field names, so
     * swapping two writes, or pairing writeFloat with readInt, misaligns every later read.
     */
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
        dest.writeInt(this.order_price);
        dest.writeString(this.tag_type);
        dest.writeString(this.is_present);
        dest.writeString(this.is_logistics);
        dest.writeString(this.deleted_at);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeInt(this.is_chapter_buy);
        dest.writeFloat(this.back_play_price);
        dest.writeInt(this.chapter_price);
        dest.writeFloat(this.back_price);
        dest.writeInt(this.back_num);
        dest.writeInt(this.play_num);
        // Written last and read last; any field added after it must keep the same position on both
        // sides.
        dest.writeInt(needAddress);
    }

    /**
     * Mirrors writeToParcel read by read. It is reached through CREATOR, which the Parcel
     * framework finds as a static field by name.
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
        this.order_price = in.readInt();
        this.tag_type = in.readString();
        this.is_present = in.readString();
        this.is_logistics = in.readString();
        this.deleted_at = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.is_chapter_buy = in.readInt();
        this.back_play_price = in.readFloat();
        this.chapter_price = in.readInt();
        this.back_price = in.readFloat();
        this.back_num = in.readInt();
        this.play_num = in.readInt();
        this.needAddress=in.readInt();
    }

    public static final Parcelable.Creator<DownOrderData> CREATOR = new Parcelable.Creator<DownOrderData>() {
        @Override
        public DownOrderData createFromParcel(Parcel source) {
            return new DownOrderData(source);
        }

        @Override
        public DownOrderData[] newArray(int size) {
            return new DownOrderData[size];
        }
    };
}
