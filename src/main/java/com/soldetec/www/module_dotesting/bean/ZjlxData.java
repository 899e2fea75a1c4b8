/*
 * Holds one question record as string fields, two typed lists and one int flag, with plain getters
 * and setters, and passes it between Android components as a Parcelable. writeToParcel writes
 * every field in a fixed sequence, and the Parcel constructor reads them back in that same
 * sequence. CREATOR uses that constructor to rebuild a copy on the receiving side. Adding,
 * removing or reordering a field therefore means changing both methods together. The two lists
 * depend on KnowsNameBean and QuesOptionBean being Parcelable and each exposing its own CREATOR.
 */
package com.soldetec.www.module_dotesting.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Every value except is_collection is kept as a String, so fields that look numeric, such as
 * scores, rates and counts, are never parsed or range-checked here; callers that need numbers must
 * convert them and handle null or malformed text themselves.
 */
public class ZjlxData implements Parcelable {

    private String id;
    private String knows_id;
    private String classify_id;
    private String parent_id;
    private String ques_type;
    private String ques_stem;
    private String ques_stem_text;
    private String right_answer;
    private String ques_analysis;
    private String ques_difficulty;
    private String sort;
    private String states;
    private String deleted_at;
    private String created_id;
    private String created_at;
    private String updated_id;
    private String updated_at;
    private String ques_id;
    private String report_id;
    private String user_answer;
    private String ques_score;
    private String is_right;
    private String is_sub;
    private String report_info_id;
    private String ques_number;
    private String knows_skilled_rate;
    private String ques_stem_count;
    private String personal_count;
    /**
     * May be null; a null list is written as a length of -1 and comes back as null after a Parcel
     * round trip, so readers of either list must check for null.
     */
    private List<KnowsNameBean> knows_name;
    private List<QuesOptionBean> ques_option;
    /**
     * The only primitive field, so it reads as 0 until it is set rather than null, and it is the
     * only value written with writeInt instead of writeString.
     */
    private int is_collection;
    private String fallibility;
    private String correct_rate;
    private String ques_time;

    public String getQues_time() {
        return ques_time;
    }

    public void setQues_time(String ques_time) {
        this.ques_time = ques_time;
    }

    public String getCorrect_rate() {
        return correct_rate;
    }

    public void setCorrect_rate(String correct_rate) {
        this.correct_rate = correct_rate;
    }

    public String getFallibility() {
        return fallibility;
    }

    public void setFallibility(String fallibility) {
        this.fallibility = fallibility;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it also change
     * this object and anything parcelled from it later.
     */
    public List<KnowsNameBean> getKnows_name() {
        return knows_name;
    }

    /**
     * Keeps the reference it is given; a later change to the caller's list is seen here, and
     * passing null is allowed.
     */
    public void setKnows_name(List<KnowsNameBean> knows_name) {
        this.knows_name = knows_name;
    }

    public List<QuesOptionBean> getQues_option() {
        return ques_option;
    }

    public void setQues_option(List<QuesOptionBean> ques_option) {
        this.ques_option = ques_option;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKnows_id() {
        return knows_id;
    }

    public void setKnows_id(String knows_id) {
        this.knows_id = knows_id;
    }

    public String getClassify_id() {
        return classify_id;
    }

    public void setClassify_id(String classify_id) {
        this.classify_id = classify_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getQues_type() {
        return ques_type;
    }

    public void setQues_type(String ques_type) {
        this.ques_type = ques_type;
    }

    public String getQues_stem() {
        return ques_stem;
    }

    public void setQues_stem(String ques_stem) {
        this.ques_stem = ques_stem;
    }

    public String getQues_stem_text() {
        return ques_stem_text;
    }

    public void setQues_stem_text(String ques_stem_text) {
        this.ques_stem_text = ques_stem_text;
    }

    public String getRight_answer() {
        return right_answer;
    }

    public void setRight_answer(String right_answer) {
        this.right_answer = right_answer;
    }

    public String getQues_analysis() {
        return ques_analysis;
    }

    public void setQues_analysis(String ques_analysis) {
        this.ques_analysis = ques_analysis;
    }

    public String getQues_difficulty() {
        return ques_difficulty;
    }

    public void setQues_difficulty(String ques_difficulty) {
        this.ques_difficulty = ques_difficulty;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getStates() {
        return states;
    }

    public void setStates(String states) {
        this.states = states;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public String getCreated_id() {
        return created_id;
    }

    public void setCreated_id(String created_id) {
        this.created_id = created_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_id() {
        return updated_id;
    }

    public void setUpdated_id(String updated_id) {
        this.updated_id = updated_id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getQues_id() {
        return ques_id;
    }

    public void setQues_id(String ques_id) {
        this.ques_id = ques_id;
    }

    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public String getQues_score() {
        return ques_score;
    }

    public void setQues_score(String ques_score) {
        this.ques_score = ques_score;
    }

    public String getIs_right() {
        return is_right;
    }

    public void setIs_right(String is_right) {
        this.is_right = is_right;
    }

    public String getIs_sub() {
        return is_sub;
    }

    public void setIs_sub(String is_sub) {
        this.is_sub = is_sub;
    }

    public String getReport_info_id() {
        return report_info_id;
    }

    public void setReport_info_id(String report_info_id) {
        this.report_info_id = report_info_id;
    }

    public String getQues_number() {
        return ques_number;
    }

    public void setQues_number(String ques_number) {
        this.ques_number = ques_number;
    }

    public String getKnows_skilled_rate() {
        return knows_skilled_rate;
    }

    public void setKnows_skilled_rate(String knows_skilled_rate) {
        this.knows_skilled_rate = knows_skilled_rate;
    }

    public String getQues_stem_count() {
        return ques_stem_count;
    }

    public void setQues_stem_count(String ques_stem_count) {
        this.ques_stem_count = ques_stem_count;
    }

    public String getPersonal_count() {
        return personal_count;
    }

    public void setPersonal_count(String personal_count) {
        this.personal_count = personal_count;
    }

    /**
     * Leaves every reference field null and is_collection at 0; the setters must fill in values
     * before the getters return anything useful.
     */
    public ZjlxData() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values are file descriptors or other special
        // objects that need flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the only layout the Parcel carries, since no field names
        // are stored; the constructor at the Parcel end must read in exactly this order.
        dest.writeString(this.id);
        dest.writeString(this.knows_id);
        dest.writeString(this.classify_id);
        dest.writeString(this.parent_id);
        dest.writeString(this.ques_type);
        dest.writeString(this.ques_stem);
        dest.writeString(this.ques_stem_text);
        dest.writeString(this.right_answer);
        dest.writeString(this.ques_analysis);
        dest.writeString(this.ques_difficulty);
        dest.writeString(this.sort);
        dest.writeString(this.states);
        dest.writeString(this.deleted_at);
        dest.writeString(this.created_id);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_id);
        dest.writeString(this.updated_at);
        dest.writeString(this.ques_id);
        dest.writeString(this.report_id);
        dest.writeString(this.user_answer);
        dest.writeString(this.ques_score);
        dest.writeString(this.is_right);
        dest.writeString(this.is_sub);
        dest.writeString(this.report_info_id);
        dest.writeString(this.ques_number);
        dest.writeString(this.knows_skilled_rate);
        dest.writeString(this.ques_stem_count);
        dest.writeString(this.personal_count);
        // writeTypedList writes the list size and then each element through that element's own
        // writeToParcel, or -1 alone when the list is null.
        dest.writeTypedList(this.knows_name);
        dest.writeTypedList(this.ques_option);
        // Written as an int between the lists and fallibility; reading it back with readString, or
        // in another position, would shift every value that follows.
        dest.writeInt(this.is_collection);
        dest.writeString(this.fallibility);
        dest.writeString(this.correct_rate);
        dest.writeString(this.ques_time);
    }

    /**
     * Fills the fields in the same sequence that writeToParcel used; a mismatch throws no error
     * and instead places values in the wrong fields, for example user_answer ending up in
     * ques_score.
     */
    protected ZjlxData(Parcel in) {
        this.id = in.readString();
        this.knows_id = in.readString();
        this.classify_id = in.readString();
        this.parent_id = in.readString();
        this.ques_type = in.readString();
        this.ques_stem = in.readString();
        this.ques_stem_text = in.readString();
        this.right_answer = in.readString();
        this.ques_analysis = in.readString();
        this.ques_difficulty = in.readString();
        this.sort = in.readString();
        this.states = in.readString();
        this.deleted_at = in.readString();
        this.created_id = in.readString();
        this.created_at = in.readString();
        this.updated_id = in.readString();
        this.updated_at = in.readString();
        this.ques_id = in.readString();
        this.report_id = in.readString();
        this.user_answer = in.readString();
        this.ques_score = in.readString();
        this.is_right = in.readString();
        this.is_sub = in.readString();
        this.report_info_id = in.readString();
        this.ques_number = in.readString();
        this.knows_skilled_rate = in.readString();
        this.ques_stem_count = in.readString();
        this.personal_count = in.readString();
        // createTypedArrayList builds each element with the element class's CREATOR and returns
        // null when -1 was written, so a null list stays null after the round trip.
        this.knows_name = in.createTypedArrayList(KnowsNameBean.CREATOR);
        this.ques_option = in.createTypedArrayList(QuesOptionBean.CREATOR);
        this.is_collection = in.readInt();
        this.fallibility = in.readString();
        this.correct_rate = in.readString();
        this.ques_time = in.readString();
    }

    /**
     * Android looks up a public static final field named CREATOR when it unparcels this type, so
     * this field must keep that name and those modifiers.
     */
    public static final Creator<ZjlxData> CREATOR = new Creator<ZjlxData>() {
        @Override
        public ZjlxData createFromParcel(Parcel source) {
            // Hands the Parcel to the protected constructor, which consumes the values in write
            // order.
            return new ZjlxData(source);
        }

        @Override
        public ZjlxData[] newArray(int size) {
            // Returns an array of the requested size with every slot null; Parcel uses it when it
            // reads arrays of this type and fills the slots itself.
            return new ZjlxData[size];
        }
    };
}
