/*
 * One question in a MkData group, carrying the question itself plus per-report data such as the
 * user's answer, submission flag, time and score, all as strings, with option and knowledge-point
 * lists as nested Parcelables. The getters and setters expose the fields directly, except that
 * ques_number is reached through getNum and setNum. writeToParcel and the Parcel constructor
 * serialize the fields in one fixed positional order that differs from the declaration order, so
 * the two methods must be edited together.
 */
package com.soldetec.www.module_dotesting.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MkItemData implements Parcelable {

    /**
     * id : 11
     * report_id : 310167
     * ques_id : 1
     * user_answer : 3
     * is_sub : 0
     * report_time_long : 0
     * ques_type : 1
     * ques_stem : 句子  my father and I    a woman doctor.这句话关于主谓一致原则应属于
     * right_answer : 3
     * ques_analysis : 答案解析答案解析1@@@答案解析答案解析1@@@
     * question_score : 5.6
     * is_collection : 0
     * ques_difficulty : 0
     * fallibility : 0
     * personal_count : 0
     * knows_name : [{"knows_id":46,"knows_name":"提问方法"},{"knows_id":46,"knows_name":"提问方法"}]
     * ques_option : [{"option_name":"A","ques_option":"1111"},{"option_name":"B","ques_option":"1111"},{"option_name":"C","ques_option":"3333"},{"option_name":"A","ques_option":"4444"}]
     */

    private String id;
    /**
     * All scalar fields are Strings even where the sample above shows numbers, such as
     * question_score 5.6 or report_time_long 0; callers have to parse them, and a value that is
     * never set stays null.
     */
    private String report_id;
    private String ques_id;
    private String user_answer;
    private String is_sub;
    private String report_time_long;
    private String ques_type;
    private String ques_stem;
    private String right_answer;
    private String ques_analysis;
    private String question_score;
    private String is_collection;
    private String ques_difficulty;
    private String fallibility;
    private String personal_count;
    private List<KnowsNameBean> knows_name;
    private List<QuesOptionBean> ques_option;
    /**
     * ques_number and correct_rate do not appear in the sample payload above; ques_number is
     * exposed only through getNum and setNum.
     */
    private String ques_number;
    private String correct_rate;

    /**
     * Returns the list object held by this bean, not a copy, so a caller's changes to it show up
     * here and are parcelled.
     */
    public List<QuesOptionBean> getQues_option() {
        return ques_option;
    }

    /**
     * Returns ques_number; unlike CommonTestData and MrytQuesData, this class has no
     * getQues_number.
     */
    public String getNum() {
        return ques_number;
    }

    public void setNum(String ques_number) {
        this.ques_number = ques_number;
    }

    public String getCorrect_rate() {
        return correct_rate;
    }

    public void setCorrect_rate(String correct_rate) {
        this.correct_rate = correct_rate;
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

    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public String getQues_id() {
        return ques_id;
    }

    public void setQues_id(String ques_id) {
        this.ques_id = ques_id;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public String getIs_sub() {
        return is_sub;
    }

    public void setIs_sub(String is_sub) {
        this.is_sub = is_sub;
    }

    public String getReport_time_long() {
        return report_time_long;
    }

    public void setReport_time_long(String report_time_long) {
        this.report_time_long = report_time_long;
    }

    public String getQues_difficulty() {
        return ques_difficulty;
    }

    public void setQues_difficulty(String ques_difficulty) {
        this.ques_difficulty = ques_difficulty;
    }

    public String getFallibility() {
        return fallibility;
    }

    public void setFallibility(String fallibility) {
        this.fallibility = fallibility;
    }

    public String getPersonal_count() {
        return personal_count;
    }

    public void setPersonal_count(String personal_count) {
        this.personal_count = personal_count;
    }

    public List<KnowsNameBean> getKnows_name() {
        return knows_name;
    }

    public void setKnows_name(List<KnowsNameBean> knows_name) {
        this.knows_name = knows_name;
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

    public String getQuestion_score() {
        return question_score;
    }

    public void setQuestion_score(String question_score) {
        this.question_score = question_score;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public MkItemData() {
    }


    @Override
    public int describeContents() {
        // Zero: the parcel holds only strings and typed lists, no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fifteen scalar strings go first, in declaration order, then knows_name, ques_number,
        // correct_rate and finally ques_option; ques_option is declared before ques_number but
        // written last.
        dest.writeString(this.id);
        dest.writeString(this.report_id);
        dest.writeString(this.ques_id);
        dest.writeString(this.user_answer);
        dest.writeString(this.is_sub);
        dest.writeString(this.report_time_long);
        dest.writeString(this.ques_type);
        dest.writeString(this.ques_stem);
        dest.writeString(this.right_answer);
        dest.writeString(this.ques_analysis);
        dest.writeString(this.question_score);
        dest.writeString(this.is_collection);
        dest.writeString(this.ques_difficulty);
        dest.writeString(this.fallibility);
        dest.writeString(this.personal_count);
        // Because this typed list sits between strings, the constructor must read it at the same
        // position with createTypedArrayList, or every later field is read from the wrong offset.
        dest.writeTypedList(knows_name);
        dest.writeString(this.ques_number);
        dest.writeString(this.correct_rate);
        // ques_option is the final entry; anything appended after it must also be read after the
        // ques_option read in the constructor.
        dest.writeTypedList(ques_option);
    }

    /**
     * Reads the exact sequence writeToParcel produced: fifteen readString calls, the knows_name
     * list, ques_number, correct_rate, then the ques_option list.
     */
    protected MkItemData(Parcel in) {
        this.id = in.readString();
        this.report_id = in.readString();
        this.ques_id = in.readString();
        this.user_answer = in.readString();
        this.is_sub = in.readString();
        this.report_time_long = in.readString();
        this.ques_type = in.readString();
        this.ques_stem = in.readString();
        this.right_answer = in.readString();
        this.ques_analysis = in.readString();
        this.question_score = in.readString();
        this.is_collection = in.readString();
        this.ques_difficulty = in.readString();
        this.fallibility = in.readString();
        this.personal_count = in.readString();
        // createTypedArrayList returns null for a list that was null when written, so
        // getKnows_name and getQues_option can return null after a round trip.
        this.knows_name = in.createTypedArrayList(KnowsNameBean.CREATOR);
        this.ques_number = in.readString();
        this.correct_rate = in.readString();
        this.ques_option = in.createTypedArrayList(QuesOptionBean.CREATOR);
    }

    /**
     * Android finds this CREATOR by its field name when rebuilding MkItemData, including inside
     * MkData's typed list; newArray fills nothing and leaves every slot null.
     */
    public static final Parcelable.Creator<MkItemData> CREATOR = new Parcelable.Creator<MkItemData>() {
        @Override
        public MkItemData createFromParcel(Parcel source) {
            return new MkItemData(source);
        }

        @Override
        public MkItemData[] newArray(int size) {
            return new MkItemData[size];
        }
    };
}
