/*
 * Models one coupon as it arrives in JSON and passes it between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel move the same twenty fields in one fixed
 * order, so the two must always change together. The business name arrives as a raw JsonElement
 * that may be a string or an array. getClassfiy_name turns it into plain text once and caches it
 * in classifyName, and that cached text, not the JsonElement, is what goes through the Parcel.
 */
package com.wb.baselib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;

public class CouponBean implements Parcelable {

    /**
     * Status codes for coupon lists; TYPE_ALL is -1 so it cannot clash with the three real states
     * 0, 1 and 2.
     */
    public static final int TYPE_NORMAL = 0;   // 未使用
    public static final int TYPE_USED = 1;   // 已使用
    public static final int TYPE_EXPIRED = 2;   // 已失效
    public static final int TYPE_ALL = -1;   // 全部

    /**
     * Matches the valid_type value 2, the case where valid_start and valid_end bound the period.
     */
    public static final int VALID_PERIOD = 2; // 指定时间段

    private int id;
    private int states; //状态 (是否启用优惠券)
    private String name; //优惠券名称
    private int type; //优惠券类型 0 通用 1 指定业务
    private String classfiy_ids;//指定业务的业务id
    /**
     * Held as a JsonElement because the value may be a single JSON string or an array of them. It
     * is never written to a Parcel, so an unparceled copy has this null and relies on
     * classifyName.
     */
    private JsonElement classfiy_name;//指定业务的业务名称
    private int account; //金额
    private int valid_type; //有效期类别 1 自然日 w 领取后天数 2 起始至结束时间
    private int valid_day; //有效天数
    private int valid_start; //开始时间
    private int valid_end; //结束时间
    private int num; //可发放数量
    private int restrict_num; //限领数量
    private int draw_num; //已领取数量
    private int finish_at; //是否删除
    private int employ_at; //是否使用
    private int expire_at; //过期时间
    private int created_at; //创建时间
    private int is_can_get; //是否可领取
    private int coupon_user_id; //编号

    public CouponBean() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: coupon_user_id first, then id through
     * is_can_get, then the resolved name. Reading an int where a string was written would shift
     * every later field.
     */
    protected CouponBean(Parcel in) {
        coupon_user_id = in.readInt();
        id = in.readInt();
        states = in.readInt();
        name = in.readString();
        type = in.readInt();
        classfiy_ids = in.readString();
        account = in.readInt();
        valid_type = in.readInt();
        valid_day = in.readInt();
        valid_start = in.readInt();
        valid_end = in.readInt();
        num = in.readInt();
        restrict_num = in.readInt();
        draw_num = in.readInt();
        finish_at = in.readInt();
        employ_at = in.readInt();
        expire_at = in.readInt();
        created_at = in.readInt();
        is_can_get = in.readInt();
        // Restores the cached name directly, so getClassfiy_name still answers after unparceling
        // even though classfiy_name stays null.
        classifyName = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel in) {
            return new CouponBean(in);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getClassfiy_ids() {
        return classfiy_ids;
    }

    public void setClassfiy_ids(String classfiy_ids) {
        this.classfiy_ids = classfiy_ids;
    }

    public int getAccount() {
        return account;
    }

    public void setAccount(int account) {
        this.account = account;
    }

    public int getValid_type() {
        return valid_type;
    }

    public void setValid_type(int valid_type) {
        this.valid_type = valid_type;
    }

    public int getValid_day() {
        return valid_day;
    }

    public void setValid_day(int valid_day) {
        this.valid_day = valid_day;
    }

    public int getValid_start() {
        return valid_start;
    }

    public void setValid_start(int valid_start) {
        this.valid_start = valid_start;
    }

    public int getValid_end() {
        return valid_end;
    }

    public void setValid_end(int valid_end) {
        this.valid_end = valid_end;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getRestrict_num() {
        return restrict_num;
    }

    public void setRestrict_num(int restrict_num) {
        this.restrict_num = restrict_num;
    }


    public int getDraw_num() {
        return draw_num;
    }

    public void setDraw_num(int draw_num) {
        this.draw_num = draw_num;
    }

    public int getFinish_at() {
        return finish_at;
    }

    public void setFinish_at(int finish_at) {
        this.finish_at = finish_at;
    }

    public int getEmploy_at() {
        return employ_at;
    }

    public void setEmploy_at(int employ_at) {
        this.employ_at = employ_at;
    }

    public int getExpire_at() {
        return expire_at;
    }

    public void setExpire_at(int expire_at) {
        this.expire_at = expire_at;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }


    /**
     * Lazily filled cache of the readable business name, set either by getClassfiy_name or by the
     * Parcel constructor.
     */
    private String classifyName;

    // Takes the first entry if the name is an array and strips the surrounding quotes
    public String getClassfiy_name() {
        // Once the cache is set it wins, and classfiy_name is not read again. While classfiy_name
        // is null the method returns null and tries again on the next call.
        if (classifyName == null) {
            if (classfiy_name != null && !classfiy_name.isJsonNull()) {
                String name = null;
                if (classfiy_name.isJsonArray()) {
                    // getAsString returns the plain text without the JSON quotes: for the array
                    // ["Math","Art"], name becomes Math.
                    if (classfiy_name.getAsJsonArray().size() > 0
                            && !classfiy_name.getAsJsonArray().get(0).isJsonNull()) {
                        name = classfiy_name.getAsJsonArray().get(0).getAsString();
                    }
                } else {
                    name = classfiy_name.getAsString();
                }
                classifyName = name;
            }
        }
        return classifyName;
    }

    public int getIs_can_get() {
        return is_can_get;
    }

    public void setIs_can_get(int is_can_get) {
        this.is_can_get = is_can_get;
    }

    /**
     * True only for the exact value 1; 0 or any other code counts as not claimable.
     */
    public boolean isCanGet() {
        return is_can_get == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(coupon_user_id);
        dest.writeInt(id);
        dest.writeInt(states);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeString(classfiy_ids);
        dest.writeInt(account);
        dest.writeInt(valid_type);
        dest.writeInt(valid_day);
        dest.writeInt(valid_start);
        dest.writeInt(valid_end);
        dest.writeInt(num);
        dest.writeInt(restrict_num);
        dest.writeInt(draw_num);
        dest.writeInt(finish_at);
        dest.writeInt(employ_at);
        dest.writeInt(expire_at);
        dest.writeInt(created_at);
        dest.writeInt(is_can_get);
        // Calling the getter instead of writing classifyName makes sure the name is resolved from
        // classfiy_name before it is written, and it fills the cache as a side effect.
        dest.writeString(getClassfiy_name());
    }

    public int getCoupon_user_id() {
        return coupon_user_id;
    }

    public void setCoupon_user_id(int coupon_user_id) {
        this.coupon_user_id = coupon_user_id;
    }
}
