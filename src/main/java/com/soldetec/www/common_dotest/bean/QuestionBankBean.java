/*
 * Mutable bean shared by reference between the question view, the answer sheet and the hand-in
 * bean, so an answer written into user_answer by one of them is seen by the others. The shown code
 * reads only some of the fields; the rest are carried through with getters and setters.
 */
package com.soldetec.www.common_dotest.bean;

import java.util.List;

/** One question as the question view shows it: stem, options, the user's answer and, for analysis, the right answer. */
public class QuestionBankBean {
    private int isCollect;
    /**
     * The question view iterates this list for choice types, so it must be non-null there; the
     * name of the option picked is what gets written into user_answer.
     */
    private List<UserOptionBean> userOption;
    private int questionModel;
    /**
     * Shown as-is after its label in analysis mode, with no formatting.
     */
    private String correct_rate;
    private long questionNum;
    private String questionIssue;
    /**
     * Codes 1 to 8 in the question view: 5 and 6 take free text, 2, 3 and 8 allow several options,
     * and every other code is treated as single choice.
     */
    private int questionType;
    private String questionStem;
    /**
     * Option letters for choice types, or text for types 5 and 6. isRight compares it with
     * user_answer, ignoring letter order and separators for choices.
     */
    private String right_answer;
    /**
     * Null or empty means unanswered. Multiple-option answers are kept as sorted letters such as
     * "AC"; text types keep the typed text.
     */
    private String user_answer;
    private String fallibility;
    private String answer_difficulty;
    private String user_dotime;
    private String number_ques;
    private String ques_analysis;
    /**
     * Sent as ques_id when the answers are handed in.
     */
    private String questId;
    /**
     * Only the first question's value is used as the report id of a hand-in.
     */
    private String report_id;
    /**
     * Joined with a list separator in analysis mode; null shows as empty.
     */
    private List<String> knows_name;

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public List<UserOptionBean> getUserOption() {
        return userOption;
    }

    public void setUserOption(List<UserOptionBean> userOption) {
        this.userOption = userOption;
    }

    public int getQuestionModel() {
        return questionModel;
    }

    public void setQuestionModel(int questionModel) {
        this.questionModel = questionModel;
    }

    public String getCorrect_rate() {
        return correct_rate;
    }

    public void setCorrect_rate(String correct_rate) {
        this.correct_rate = correct_rate;
    }

    public long getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(long questionNum) {
        this.questionNum = questionNum;
    }

    public String getQuestionIssue() {
        return questionIssue;
    }

    public void setQuestionIssue(String questionIssue) {
        this.questionIssue = questionIssue;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getQuestionStem() {
        return questionStem;
    }

    public void setQuestionStem(String questionStem) {
        this.questionStem = questionStem;
    }

    public String getRight_answer() {
        return right_answer;
    }

    public void setRight_answer(String right_answer) {
        this.right_answer = right_answer;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public String getFallibility() {
        return fallibility;
    }

    public void setFallibility(String fallibility) {
        this.fallibility = fallibility;
    }

    public String getAnswer_difficulty() {
        return answer_difficulty;
    }

    public void setAnswer_difficulty(String answer_difficulty) {
        this.answer_difficulty = answer_difficulty;
    }

    public String getUser_dotime() {
        return user_dotime;
    }

    public void setUser_dotime(String user_dotime) {
        this.user_dotime = user_dotime;
    }

    public String getNumber_ques() {
        return number_ques;
    }

    public void setNumber_ques(String number_ques) {
        this.number_ques = number_ques;
    }

    public String getQues_analysis() {
        return ques_analysis;
    }

    public void setQues_analysis(String ques_analysis) {
        this.ques_analysis = ques_analysis;
    }

    public String getQuestId() {
        return questId;
    }

    public void setQuestId(String questId) {
        this.questId = questId;
    }

    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public List<String> getKnows_name() {
        return knows_name;
    }

    public void setKnows_name(List<String> knows_name) {
        this.knows_name = knows_name;
    }
}
