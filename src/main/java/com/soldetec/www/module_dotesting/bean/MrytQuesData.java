/*
 * One question from the getMryt payload, with its stem, options, knowledge points, answers,
 * collection flag and statistics, carried between Android components as a Parcelable. The
 * accessors read and write the fields directly, with personal_count exposed as getNumber_ques and
 * setNumber_ques. writeToParcel and the Parcel constructor share one positional order: fourteen
 * strings, then the option list, then the knowledge-point list.
 */
package com.soldetec.www.module_dotesting.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MrytQuesData implements Parcelable {


    /**
     * ques_id : 262
     * ques_type : 主观
     * knows_id : 页面换行执行for循环
     * ques_stem : 页你有
     * ques_analysis : jiegousjbif
     * right_answer : ijhjbi
     * report_id : 111
     * is_collection : 0
     * correct_rate : 20
     * fallibility : 2
     * personal_count : 1
     * ques_option : [{"ques_option":"A.优化数据库结构   ","option_name":"A"},{"ques_option":"B.分库   ","option_name":"B"},{"ques_option":"C.分表   ","option_name":"C"},{"ques_option":"D.都行   ","option_name":"D"}]
     * knows_name : [{"knows_name":"数据库结构高性能优化","knows_id":187},{"knows_name":"数据库分库高性能优化","knows_id":189},{"knows_name":"数据库分表高性能优化","knows_id":188}]
     */

    private String ques_id;
    /**
     * Every scalar is a String, and the sample above shows ques_type and knows_id holding text
     * rather than digits, so parsing them as numbers can fail.
     */
    private String ques_type;
    private String knows_id;
    private String ques_stem;
    private String ques_analysis;
    private String right_answer;
    private String report_id;
    private String is_collection;
    private String correct_rate;
    private String fallibility;
    private String personal_count;
    /**
     * ques_number, ques_difficulty and user_answer are absent from the sample payload; like the
     * other fields they stay null unless set or read from a Parcel.
     */
    private String ques_number;
    private String ques_difficulty;
    private String user_answer;

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public String getQues_difficulty() {
        return ques_difficulty;
    }

    public void setQues_difficulty(String ques_difficulty) {
        this.ques_difficulty = ques_difficulty;
    }

    public String getQues_number() {
        return ques_number;
    }

    public void setQues_number(String ques_number) {
        this.ques_number = ques_number;
    }

    /**
     * Both lists are declared after the string accessors, but their place in the parcel is fixed
     * only by writeToParcel, where they come last.
     */
    private List<QuesOptionBean> ques_option;
    private List<KnowsNameBean> knows_name;

    public List<QuesOptionBean> getQues_option() {
        return ques_option;
    }

    public void setQues_option(List<QuesOptionBean> ques_option) {
        this.ques_option = ques_option;
    }

    public List<KnowsNameBean> getKnows_name() {
        return knows_name;
    }

    public void setKnows_name(List<KnowsNameBean> knows_name) {
        this.knows_name = knows_name;
    }

    public String getQues_id() {
        return ques_id;
    }

    public void setQues_id(String ques_id) {
        this.ques_id = ques_id;
    }

    public String getQues_type() {
        return ques_type;
    }

    public void setQues_type(String ques_type) {
        this.ques_type = ques_type;
    }

    public String getKnows_id() {
        return knows_id;
    }

    public void setKnows_id(String knows_id) {
        this.knows_id = knows_id;
    }

    public String getQues_stem() {
        return ques_stem;
    }

    public void setQues_stem(String ques_stem) {
        this.ques_stem = ques_stem;
    }

    public String getQues_analysis() {
        return ques_analysis;
    }

    public void setQues_analysis(String ques_analysis) {
        this.ques_analysis = ques_analysis;
    }

    public String getRight_answer() {
        return right_answer;
    }

    public void setRight_answer(String right_answer) {
        this.right_answer = right_answer;
    }

    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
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

    /**
     * Returns personal_count; this class has no getPersonal_count.
     */
    public String getNumber_ques() {
        return personal_count;
    }

    public void setNumber_ques(String personal_count) {
        this.personal_count = personal_count;
    }

    public MrytQuesData() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written in the declaration order of the scalar fields, which is also the
        // order the constructor reads; a new field must be added at the same position on both
        // sides.
        dest.writeString(this.ques_id);
        dest.writeString(this.ques_type);
        dest.writeString(this.knows_id);
        dest.writeString(this.ques_stem);
        dest.writeString(this.ques_analysis);
        dest.writeString(this.right_answer);
        dest.writeString(this.report_id);
        dest.writeString(this.is_collection);
        dest.writeString(this.correct_rate);
        dest.writeString(this.fallibility);
        dest.writeString(this.personal_count);
        dest.writeString(this.ques_number);
        dest.writeString(this.ques_difficulty);
        dest.writeString(this.user_answer);
        // The two typed lists follow all the strings; each is written as a size or null marker
        // followed by its elements, so QuesOptionBean and KnowsNameBean decide their own inner
        // layout.
        dest.writeTypedList(this.ques_option);
        dest.writeTypedList(this.knows_name);
    }

    /**
     * Must mirror writeToParcel step for step; for the sample above, reading knows_id before
     * ques_type would put the ques_type text into knows_id and the other way round.
     */
    protected MrytQuesData(Parcel in) {
        this.ques_id = in.readString();
        this.ques_type = in.readString();
        this.knows_id = in.readString();
        this.ques_stem = in.readString();
        this.ques_analysis = in.readString();
        this.right_answer = in.readString();
        this.report_id = in.readString();
        this.is_collection = in.readString();
        this.correct_rate = in.readString();
        this.fallibility = in.readString();
        this.personal_count = in.readString();
        this.ques_number = in.readString();
        this.ques_difficulty = in.readString();
        this.user_answer = in.readString();
        // A ques_option or knows_name that was null when written comes back as null, not as an
        // empty list.
        this.ques_option = in.createTypedArrayList(QuesOptionBean.CREATOR);
        this.knows_name = in.createTypedArrayList(KnowsNameBean.CREATOR);
    }

    /**
     * Uses the Creator type inherited through Parcelable, where the other beans spell out
     * Parcelable.Creator; Android looks this field up by the name CREATOR.
     */
    public static final Creator<MrytQuesData> CREATOR = new Creator<MrytQuesData>() {
        @Override
        public MrytQuesData createFromParcel(Parcel source) {
            return new MrytQuesData(source);
        }

        @Override
        public MrytQuesData[] newArray(int size) {
            return new MrytQuesData[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero marks that no file descriptors are written.
        return 0;
    }
}
