/*
 * Shows one grid cell per question, numbered from 1 and coloured from the shared question list,
 * and sends a tap on a cell to the question view's showQuestion. The question view creates the
 * sheet and passes it the same list through setData. On each answer it calls userSelectOption
 * through the static instance so the grid redraws. In answer mode, a hand-in button forwards to
 * the host Activity when that Activity implements AnswerSheetCall.
 */
package com.soldetec.www.common_dotest.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.soldetec.www.common_dotest.bean.QuestionBankBean;
import com.soldetec.www.common_dotest.call.AnswerSheetCall;
import com.soldetec.www.common_dotest.questionview.CommonQuestionBankView;
import com.soldetec.www.module_dotesting.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题卡：题号网格，已答的题标色（解析时按对错标色），点题号跳到该题；做题时可在此交卷
 */
public class AnswerSheetFragment extends Fragment {
    /**
     * The most recently constructed sheet, reached statically by the question view; it becomes
     * null once that sheet is destroyed.
     */
    public static AnswerSheetFragment answerSheetFragment;
    private List<QuestionBankBean> questions = new ArrayList<>();
    private boolean analysis;
    private CommonQuestionBankView bankView;
    private BaseAdapter adapter;

    public AnswerSheetFragment() {
        answerSheetFragment = this;
    }

    /**
     * Call this before the view is created. The list is kept by reference, not copied, so answers
     * set elsewhere show up on the next redraw.
     */
    public void setData(List<QuestionBankBean> questions, boolean analysis, CommonQuestionBankView bankView) {
        this.questions = questions;
        this.analysis = analysis;
        this.bankView = bankView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dotest_answersheet_layout, container, false);
        GridView grid = view.findViewById(R.id.sheet_gv);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return questions.size();
            }

            @Override
            public Object getItem(int position) {
                return questions.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = convertView == null ? (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.dotest_answersheet_item, parent, false) : (TextView) convertView;
                QuestionBankBean q = questions.get(position);
                cell.setText(String.valueOf(position + 1));
                // An empty string counts as unanswered, just like null.
                boolean done = q.getUser_answer() != null && !q.getUser_answer().isEmpty();
                // Unanswered cells get the not-done background. Answered cells get the checked
                // background in answer mode, or right/error by isRight in analysis mode: for
                // example, answer "CA" against "AC" is right.
                int bg = !done ? R.drawable.count_nodo_bg : !analysis ? R.drawable.dotest_option_checked
                        : CommonQuestionBankView.isRight(q) ? R.drawable.count_right_bg : R.drawable.count_error_bg;
                cell.setBackgroundResource(bg);
                cell.setTextColor(done ? Color.WHITE : Color.BLACK);
                return cell;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, v, position, id) -> {
            if (bankView != null) {
                bankView.showQuestion(position);
            }
        });
        View post = view.findViewById(R.id.sheet_post_tv);
        post.setVisibility(analysis ? View.GONE : View.VISIBLE);
        post.setOnClickListener(v -> {
            if (getActivity() instanceof AnswerSheetCall) {
                ((AnswerSheetCall) getActivity()).userPostTest();
            }
        });
        return view;
    }

    /** The question on page `page` was answered `answer`: mark its cell. */
    public void userSelectOption(String answer, int page) {
        // An out-of-range page skips the write but still refreshes the grid.
        if (page >= 0 && page < questions.size()) {
            questions.get(page).setUser_answer(answer);
        }
        // Null until onCreateView has run, so a call before then only updates the list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the static slot only if no newer sheet has replaced it, so destroying an old
        // sheet does not cut off the current one.
        if (answerSheetFragment == this) {
            answerSheetFragment = null;
        }
        super.onDestroy();
    }
}
