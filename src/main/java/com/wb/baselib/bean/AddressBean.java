/*
 * Address record carried in Intents and Bundles through Parcelable. The parcel constructor and
 * writeToParcel must list fields in the same order, with the default flag carried as an int.
 * getFullAddress joins the three region names and the consignee field into one display string.
 */
package com.wb.baselib.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址: 收货人、电话、省市区 (名称与编号)、详细地址、是否默认
 */
public class AddressBean implements Parcelable {
    private int id;
    private String user_name;
    private String mobile;
    private String consignee;
    private String address;
    private String region_lv1;
    private String region_lv2;
    private String region_lv3;
    /**
     * Region codes stored beside the names; getFullAddress uses only the names, not these.
     */
    private String region_lv1_id;
    private String region_lv2_id;
    private String region_lv3_id;
    private boolean is_default;

    public AddressBean() {
    }

    /**
     * Reads in exactly writeToParcel's order; a field added to one side but not the other
     * misaligns every field after it.
     */
    protected AddressBean(Parcel in) {
        id = in.readInt();
        user_name = in.readString();
        mobile = in.readString();
        consignee = in.readString();
        address = in.readString();
        region_lv1 = in.readString();
        region_lv2 = in.readString();
        region_lv3 = in.readString();
        region_lv1_id = in.readString();
        region_lv2_id = in.readString();
        region_lv3_id = in.readString();
        // Only 1 reads back as true; any other int gives false.
        is_default = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(user_name);
        dest.writeString(mobile);
        dest.writeString(consignee);
        dest.writeString(address);
        dest.writeString(region_lv1);
        dest.writeString(region_lv2);
        dest.writeString(region_lv3);
        dest.writeString(region_lv1_id);
        dest.writeString(region_lv2_id);
        dest.writeString(region_lv3_id);
        dest.writeInt(is_default ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android finds this static field by name when rebuilding the object from a parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };

    /**
     * 省市区 + 详细地址
     */
    public String getFullAddress() {
        StringBuilder sb = new StringBuilder();
        // Appends consignee after the three region names, skipping nulls with no separator.
        // Example: "Guangdong", "Shenzhen", null, "Road 1" gives "GuangdongShenzhenRoad 1"; all
        // four null gives an empty string.
        for (String part : new String[]{region_lv1, region_lv2, region_lv3, consignee}) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    public boolean isDefault() {
        return is_default;
    }

    public void setDefault(boolean isDefault) {
        is_default = isDefault;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getAddress() {
        return address;
    }

    public String getRegion_lv1() {
        return region_lv1;
    }

    public void setRegion_lv1(String region_lv1) {
        this.region_lv1 = region_lv1;
    }

    public String getRegion_lv2() {
        return region_lv2;
    }

    public void setRegion_lv2(String region_lv2) {
        this.region_lv2 = region_lv2;
    }

    public String getRegion_lv3() {
        return region_lv3;
    }

    public void setRegion_lv3(String region_lv3) {
        this.region_lv3 = region_lv3;
    }

    public String getRegion_lv1_id() {
        return region_lv1_id;
    }

    public void setRegion_lv1_id(String region_lv1_id) {
        this.region_lv1_id = region_lv1_id;
    }

    public String getRegion_lv2_id() {
        return region_lv2_id;
    }

    public void setRegion_lv2_id(String region_lv2_id) {
        this.region_lv2_id = region_lv2_id;
    }

    public String getRegion_lv3_id() {
        return region_lv3_id;
    }

    public void setRegion_lv3_id(String region_lv3_id) {
        this.region_lv3_id = region_lv3_id;
    }
}
