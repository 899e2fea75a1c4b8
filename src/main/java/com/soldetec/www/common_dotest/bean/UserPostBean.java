/*
 * Snapshots the question list at hand-in time as one Answer per question, in list order. Null user
 * answers are sent as empty strings. The report id is taken from the first question, or is empty
 * for an empty list. The strings are copied into each Answer, so later edits to the questions do
 * not change this bean.
 */
package com.soldetec.www.common_dotest.bean;

import java.util.ArrayList;
import java.util.List;

/** The answers handed in for one report: answer_data items {ques_id, user_answer}. */
public class UserPostBean {
    private final String report_id;
    private final List<Answer> answer_data = new ArrayList<>();

    public UserPostBean(List<QuestionBankBean> questions) {
        this.report_id = questions.isEmpty() ? "" : questions.get(0).getReport_id();
        for (QuestionBankBean q : questions) {
            answer_data.add(new Answer(q.getQuestId(), q.getUser_answer() == null ? "" : q.getUser_answer()));
        }
    }

    public List<Answer> getAnswer_data() {
        return answer_data;
    }

    public String getReport_id() {
        return report_id;
    }

    public static class Answer {
        private final String ques_id;
        private final String user_answer;

        Answer(String ques_id, String user_answer) {
            this.ques_id = ques_id;
            this.user_answer = user_answer;
        }
    }
}
