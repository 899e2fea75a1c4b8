/*
 * One question from CommonTestBean's list: its text, options, related knowledge points, answers
 * and per-user statistics, held as strings or lists and passed between Android components as a
 * Parcelable. The getters and setters expose each field directly. writeToParcel and the Parcel
 * constructor must keep the same field order, because a Parcel stores values without names and
 * reads them back by position. The option and knowledge-point lists are nested Parcelables,
 * rebuilt through QuesOptionBean.CREATOR and KnowsNameBean.CREATOR.
 */
package com.soldetec.www.module_dotesting.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommonTestData implements Parcelable {

    /**
     * ques_id : 54
     * knows_id : 46
     * ques_stem : 名词性谓语可以放在（　　）以及（　　
     * ques_option : [{"ques_option":"A.独立主格结构、被动语句","option_name":"A"},{"ques_option":"B.感叹句、冠词后","option_name":"B"},{"ques_option":"C.句首主语从句、句首","option_name":"C"},{"ques_option":"C.句首主语从句、句首","option_name":"C"},{"ques_option":"C.句首主语从句、句首","option_name":"C"},{"ques_option":"C.句首主语从句、句首","option_name":"C"},{"ques_option":"C.句首主语从句、句首dfs离开房间罚款","option_name":"C"}]
     * ques_type : 1
     * knows_name : [{"knows_name":"第一部分 读音","knows_id":33},{"knows_name":"第二部分 语法规则","knows_id":34},{"knows_name":"第四部分 语音知识","knows_id":36},{"knows_name":"第五部分 物主代词","knows_id":38},{"knows_name":"第六部分 主谓语规则","knows_id":39}]
     * ques_analysis :
     * right_answer :
     * ques_difficulty : 1
     * report_id : 310167
     * is_collection : 1
     * correct_rate : 13
     * fallibility : 2
     * personal_count : 3
     * user_answer : 3
     */

    private String ques_id;
    /**
     * Values that look numeric in the sample above, such as ques_type 1 or correct_rate 13, are
     * kept as String here, so any arithmetic or comparison means the caller must parse them, and a
     * missing value stays null.
     */
    private String knows_id;
    private String ques_stem;
    private String ques_type;
    private String ques_analysis;
    private String right_answer;
    private String ques_difficulty;
    private String report_id;
    private String is_collection;
    private String correct_rate;
    private String fallibility;
    private String personal_count;
    private String user_answer;
    private List<QuesOptionBean> ques_option;
    private List<KnowsNameBean> knows_name;
    /**
     * ques_number has no counterpart in the sample payload above; like every String field it stays
     * null unless a setter or the Parcel constructor fills it.
     */
    private String ques_number;

    public String getQues_number() {
        return ques_number;
    }

    public void setQues_number(String ques_number) {
        this.ques_number = ques_number;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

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

    public String getQues_type() {
        return ques_type;
    }

    public void setQues_type(String ques_type) {
        this.ques_type = ques_type;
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

    public String getQues_difficulty() {
        return ques_difficulty;
    }

    public void setQues_difficulty(String ques_difficulty) {
        this.ques_difficulty = ques_difficulty;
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
     * getNumber_ques and setNumber_ques are the only accessors of personal_count; unlike
     * MkItemData, there is no getPersonal_count here.
     */
    public String getNumber_ques() {
        return personal_count;
    }

    public void setNumber_ques(String personal_count) {
        this.personal_count = personal_count;
    }

    public CommonTestData() {
    }

    @Override
    public int describeContents() {
        // Zero says the flattened form holds no file descriptors; only strings and typed lists are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is user_answer first, then the other scalar strings, then the two typed
        // lists, with ques_number last. The Parcel constructor reads in exactly this order, so a
        // change made on one side only puts values in the wrong fields; for example, swapping the
        // ques_id and knows_id writes would rebuild the sample above with ques_id 46.
        dest.writeString(this.user_answer);
        dest.writeString(this.ques_id);
        dest.writeString(this.knows_id);
        dest.writeString(this.ques_stem);
        dest.writeString(this.ques_type);
        dest.writeString(this.ques_analysis);
        dest.writeString(this.right_answer);
        dest.writeString(this.ques_difficulty);
        dest.writeString(this.report_id);
        dest.writeString(this.is_collection);
        dest.writeString(this.correct_rate);
        dest.writeString(this.fallibility);
        dest.writeString(this.personal_count);
        // writeTypedList records the list size, or a null marker, and then each element through
        // its own writeToParcel, so the element types define their own layout inside this stream.
        dest.writeTypedList(ques_option);
        dest.writeTypedList(knows_name);
        dest.writeString(this.ques_number);
    }

    protected CommonTestData(Parcel in) {
        this.user_answer = in.readString();
        this.ques_id = in.readString();
        this.knows_id = in.readString();
        this.ques_stem = in.readString();
        this.ques_type = in.readString();
        this.ques_analysis = in.readString();
        this.right_answer = in.readString();
        this.ques_difficulty = in.readString();
        this.report_id = in.readString();
        this.is_collection = in.readString();
        this.correct_rate = in.readString();
        this.fallibility = in.readString();
        this.personal_count = in.readString();
        // createTypedArrayList returns null when a null list was written, so a question with no
        // options stays null after the round trip instead of becoming empty.
        this.ques_option = in.createTypedArrayList(QuesOptionBean.CREATOR);
        this.knows_name = in.createTypedArrayList(KnowsNameBean.CREATOR);
        this.ques_number = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR when unparceling; newArray returns an
     * array of nulls of the given size.
     */
    public static final Parcelable.Creator<CommonTestData> CREATOR = new Parcelable.Creator<CommonTestData>() {
        @Override
        public CommonTestData createFromParcel(Parcel source) {
            return new CommonTestData(source);
        }

        @Override
        public CommonTestData[] newArray(int size) {
            return new CommonTestData[size];
        }
    };
}
