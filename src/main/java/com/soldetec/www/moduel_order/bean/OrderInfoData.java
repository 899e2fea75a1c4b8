/*
 * Holds one order's details and lets the Android Parcel mechanism flatten and rebuild them, so an
 * order can travel in an Intent or Bundle. The Parcel constructor and writeToParcel handle the
 * same eighteen fields in the same order. The list of nested CommentInfo records goes through the
 * typed-list calls, and the address goes through the nested-Parcelable calls. The price is stored
 * as a raw int and is only turned into display text when read.
 */
package com.soldetec.www.moduel_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.wb.baselib.bean.AddressBean;
import com.wb.baselib.utils.PriceUtils;

import java.util.List;

public class OrderInfoData implements Parcelable {

    /**
     * Reads each field in exactly the order writeToParcel writes it. Parcels carry no field names,
     * so adding, removing or reordering a field here without matching the change there shifts
     * every later value.
     */
    protected OrderInfoData(Parcel in) {
        order_id = in.readInt();
        user_id = in.readInt();
        shop_name = in.readString();
        order_number = in.readString();
        shop_id = in.readInt();
        order_price = in.readInt();
        pay_type = in.readInt();
        created_at = in.readInt();
        pay_states = in.readInt();
        course_cover = in.readString();
        prompt = in.readString();
        grade = in.readInt();
        content = in.readString();
        comment_date = in.readInt();
        // Pairs with writeTypedList below and rebuilds each element through CommentInfo.CREATOR. A
        // null list that was written comes back as null, not as an empty list.
        comment = in.createTypedArrayList(CommentInfo.CREATOR);
        account = in.readInt();
        periodsId = in.readString();
        // AddressBean's own class loader is passed so the Parcel can find and instantiate that
        // class while unpacking it.
        address = in.readParcelable(AddressBean.class.getClassLoader());
    }

    /**
     * Leaves every int at 0 and every String, the comment list and the address at null until the
     * setters or a parcel fill them.
     */
    public OrderInfoData() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(order_id);
        dest.writeInt(user_id);
        dest.writeString(shop_name);
        dest.writeString(order_number);
        dest.writeInt(shop_id);
        dest.writeInt(order_price);
        dest.writeInt(pay_type);
        dest.writeInt(created_at);
        dest.writeInt(pay_states);
        dest.writeString(course_cover);
        dest.writeString(prompt);
        dest.writeInt(grade);
        dest.writeString(content);
        dest.writeInt(comment_date);
        dest.writeTypedList(comment);
        dest.writeInt(account);
        dest.writeString(periodsId);
        // The caller's flags are passed on unchanged to the nested AddressBean.
        dest.writeParcelable(address, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework looks up this public static field by name to rebuild instances, so it must
     * keep this exact name and signature.
     */
    public static final Creator<OrderInfoData> CREATOR = new Creator<OrderInfoData>() {
        @Override
        public OrderInfoData createFromParcel(Parcel in) {
            return new OrderInfoData(in);
        }

        @Override
        public OrderInfoData[] newArray(int size) {
            return new OrderInfoData[size];
        }
    };

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public int getAccount() {
        return account;
    }

    public void setAccount(int account) {
        this.account = account;
    }

    public List<CommentInfo> getComment() {
        return comment;
    }

    public void setComment(List<CommentInfo> comment) {
        this.comment = comment;
    }


    //订单ID
    private int order_id;
    //用户ID
    private int user_id;
    //店铺名称(店铺下单)
    private String shop_name;

    private int grade;
    private int comment_date;
    private int account;
    private String course_cover;
    private String prompt;
    private String periodsId;
    private String content;

    public String getPeriodsId() {
        return periodsId;
    }

    public void setPeriodsId(String periodsId) {
        this.periodsId = periodsId;
    }
    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getComment_date() {
        return comment_date;
    }

    public void setComment_date(int comment_date) {
        this.comment_date = comment_date;
    }

    //订单编号
    private String order_number;
    //店铺ID (店铺下单)
    private int shop_id;
    //订单价格
    private int order_price;
    //支付方式
    private int pay_type;
    private int created_at;
    private List<CommentInfo> comment;
    private AddressBean address;

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }
    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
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

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    /**
     * The getter returns text made by PriceUtils from the stored int, while the setter takes the
     * int. The two types differ, so a value read here cannot be passed straight back to
     * setOrder_price.
     */
    public String getOrder_price() {
        return PriceUtils.getInstance().getStringPrice(order_price);
    }

    public void setOrder_price(int order_price) {
        this.order_price = order_price;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public int getPay_states() {
        return pay_states;
    }

    public void setPay_states(int pay_states) {
        this.pay_states = pay_states;
    }

    /**
     * Declared after its accessors, but it is still the ninth value in the parcel, read and
     * written between created_at and course_cover.
     */
    private int pay_states;

    /**
     * One comment attached to an order. It has its own parcel order: id, content, grade, then
     * created_at. Unlike the outer class, this created_at is a String.
     */
    public static class CommentInfo implements Parcelable{
        public CommentInfo() {
        }

        /**
         * Must mirror writeToParcel below field for field, for the same reason as the outer
         * constructor.
         */
        protected CommentInfo(Parcel in) {
            id = in.readString();
            content = in.readString();
            grade = in.readInt();
            created_at = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(content);
            dest.writeInt(grade);
            dest.writeString(created_at);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CommentInfo> CREATOR = new Creator<CommentInfo>() {
            @Override
            public CommentInfo createFromParcel(Parcel in) {
                return new CommentInfo(in);
            }

            @Override
            public CommentInfo[] newArray(int size) {
                return new CommentInfo[size];
            }
        };

        private String id;
        private String content;
        private int grade;
        //评论时间
        private String created_at;

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }
    }
}
