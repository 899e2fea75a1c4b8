/*
 * Pages through a list of questions in a ViewPager, building one page per question, with
 * previous/next buttons and a toggled answer-sheet area. initData must run first: it stores the
 * list, puts a new AnswerSheetFragment into the sheet area and sets the adapter. Answers go into
 * the shared QuestionBankBean objects through answered, which also tells the static sheet instance
 * so its grid redraws. A single-choice tap either hands the answer to a ViewPageCall host or turns
 * the page itself after a short delay.
 */
package com.soldetec.www.common_dotest.questionview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soldetec.www.common_dotest.bean.QuestionBankBean;
import com.soldetec.www.common_dotest.bean.UserOptionBean;
import com.soldetec.www.common_dotest.call.ViewPageCall;
import com.soldetec.www.common_dotest.fragment.AnswerSheetFragment;
import com.soldetec.www.module_dotesting.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 做题 / 解析的题目视图：一页一题（题型 1-8），上一题、答题卡、下一题。
 * 单选、判断、材料单选选中即告诉宿主 (ViewPageCall) 翻到下一题；多选、问答、填空只记下答案。
 * 解析模式下不能作答，标出正确答案、答错的选项和解析。
 */
public class CommonQuestionBankView extends LinearLayout {
    /**
     * Indexed directly by question type; slot 0 is empty so that codes 1 to 8 line up.
     */
    private static final String[] TYPE_NAMES = {"", "单选题", "多选题", "不定项选择题", "判断题", "问答题", "填空题", "材料单选题", "材料多选题"};
    private final ViewPager pager;
    private final View sheetContainer;
    private List<QuestionBankBean> questions = new ArrayList<>();
    private boolean analysis;

    public CommonQuestionBankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.dotest_bankview_layout, this);
        pager = findViewById(R.id.question_vp);
        sheetContainer = findViewById(R.id.sheet_fl);
        // Replaces the layout id with a generated one, and initData uses that id as the fragment
        // container.
        sheetContainer.setId(View.generateViewId());
        // showQuestion ignores out-of-range targets, such as previous on the first question.
        findViewById(R.id.prev_tv).setOnClickListener(v -> showQuestion(currentPage() - 1));
        findViewById(R.id.next_tv).setOnClickListener(v -> showQuestion(currentPage() + 1));
        // Toggles the sheet; showQuestion hides it again after any jump.
        findViewById(R.id.sheet_tv).setOnClickListener(v ->
                sheetContainer.setVisibility(sheetContainer.getVisibility() == VISIBLE ? GONE : VISIBLE));
    }

    /**
     * Before this runs the list is empty, so navigation does nothing and currentQuestion returns
     * null.
     */
    public void initData(List<QuestionBankBean> data, FragmentManager fm, boolean analysisMode) {
        this.questions = data;
        this.analysis = analysisMode;
        // A new sheet is made on each call, and its constructor makes it the static instance that
        // answered reports to.
        AnswerSheetFragment sheet = new AnswerSheetFragment();
        sheet.setData(data, analysisMode, this);
        // Runs the replace at once instead of queuing it, and does not throw if the host's state
        // has already been saved.
        fm.beginTransaction().replace(sheetContainer.getId(), sheet).commitNowAllowingStateLoss();
        // Pages are plain Views built on demand and removed when the pager drops them, so each
        // page shows the question data as it stood when the page was built.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return questions.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = questionPage(container, position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    /** The answer of the current question is given: move on to the next one once the choice has been seen. */
    public void cutCurrentQuestion(String answer) {
        // The target is fixed now, so the jump 300 ms later goes to the page after the one
        // answered. On the last question, showQuestion ignores it.
        final int next = currentPage() + 1;
        pager.postDelayed(() -> showQuestion(next), 300);
    }

    public int currentPage() {
        return pager.getCurrentItem();
    }

    /** Runs `onChange` each time another question is shown. */
    public void addOnPageChange(final Runnable onChange) {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onChange.run();
            }
        });
    }

    public QuestionBankBean currentQuestion() {
        // An empty list gives null instead of an index error.
        return questions.isEmpty() ? null : questions.get(currentPage());
    }

    public void showQuestion(int page) {
        if (page >= 0 && page < questions.size()) {
            pager.setCurrentItem(page, false);
            sheetContainer.setVisibility(GONE);
        }
    }

    /** Letters compared as a set for choice questions, trimmed text for essay and fill-in questions. */
    public static boolean isRight(QuestionBankBean q) {
        String user = q.getUser_answer() == null ? "" : q.getUser_answer();
        String right = q.getRight_answer() == null ? "" : q.getRight_answer();
        // Types 5 and 6: the trimmed strings must match exactly and a blank answer never counts.
        // For example, " 42 " matches "42".
        if (q.getQuestionType() == 5 || q.getQuestionType() == 6) {
            return !user.trim().isEmpty() && user.trim().equals(right.trim());
        }
        // Choice types: the sorted letter sets must match and a missing answer is never right. For
        // example, "c,a" and "AC" both reduce to "AC".
        return !letters(user).isEmpty() && letters(user).equals(letters(right));
    }

    private static String letters(String s) {
        // Uppercases, drops every character outside A-Z and sorts: for example, "b, a" becomes
        // "AB".
        char[] c = s.toUpperCase().replaceAll("[^A-Z]", "").toCharArray();
        Arrays.sort(c);
        return new String(c);
    }

    private static boolean isChoice(int type) {
        return type != 5 && type != 6;
    }

    private static boolean isMulti(int type) {
        return type == 2 || type == 3 || type == 8;
    }

    private View questionPage(ViewGroup container, final int position) {
        final QuestionBankBean q = questions.get(position);
        View page = LayoutInflater.from(getContext()).inflate(R.layout.dotest_question_page, container, false);
        // Type label plus position: for example, type 2 on the third of ten questions shows the
        // type-2 name and 3/10. Unknown types show no name.
        int type = q.getQuestionType();
        ((TextView) page.findViewById(R.id.ques_type_tv)).setText((type > 0 && type < TYPE_NAMES.length ? TYPE_NAMES[type] : "")
                + "  " + (position + 1) + "/" + questions.size());
        ((TextView) page.findViewById(R.id.ques_stem_tv)).setText(q.getQuestionStem());
        final LinearLayout options = page.findViewById(R.id.option_ll);
        EditText answerEt = page.findViewById(R.id.answer_et);
        if (isChoice(type)) {
            answerEt.setVisibility(GONE);
            showOptions(options, q, position);
        } else {
            // The saved answer is set before the watcher is added, so filling the field does not
            // report a change.
            answerEt.setText(q.getUser_answer());
            answerEt.setEnabled(!analysis);
            answerEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    answered(position, s.toString());
                }
            });
        }
        View analysisLl = page.findViewById(R.id.analysis_ll);
        analysisLl.setVisibility(analysis ? VISIBLE : GONE);
        if (analysis) {
            // A blank answer gets the unanswered label, and isRight decides the right/wrong suffix
            // and colour.
            String user = TextUtils.isEmpty(q.getUser_answer()) ? "未作答" : q.getUser_answer();
            TextView userTv = page.findViewById(R.id.user_answer_tv);
            userTv.setText("你的答案：" + user + (isRight(q) ? "（答对）" : "（答错）"));
            userTv.setTextColor(getResources().getColor(isRight(q) ? R.color.dotest_right : R.color.dotest_wrong));
            ((TextView) page.findViewById(R.id.right_answer_tv)).setText("正确答案：" + q.getRight_answer());
            ((TextView) page.findViewById(R.id.rate_tv)).setText("正确率：" + q.getCorrect_rate()
                    + (TextUtils.isEmpty(q.getFallibility()) ? "" : "  易错项：" + q.getFallibility()));
            ((TextView) page.findViewById(R.id.knows_tv)).setText("考点：" + (q.getKnows_name() == null ? "" : TextUtils.join("、", q.getKnows_name())));
            ((TextView) page.findViewById(R.id.analysis_tv)).setText("解析：" + q.getQues_analysis());
        }
        return page;
    }

    private void showOptions(final LinearLayout options, final QuestionBankBean q, final int position) {
        options.removeAllViews();
        String user = q.getUser_answer() == null ? "" : q.getUser_answer();
        String right = q.getRight_answer() == null ? "" : q.getRight_answer();
        for (final UserOptionBean option : q.getUserOption()) {
            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.dotest_option_item, options, false);
            tv.setText(option.getOptionContext());
            // A substring test: with the answer "AC", options A and C count as chosen and B does
            // not.
            boolean chosen = user.contains(option.getOptionName());
            int bg = R.drawable.dotest_option_normal;
            // Analysis marks every right option and marks chosen wrong options as errors; all
            // other options stay normal.
            if (analysis) {
                if (right.contains(option.getOptionName())) bg = R.drawable.count_right_bg;
                else if (chosen) bg = R.drawable.count_error_bg;
            } else if (chosen) {
                bg = R.drawable.dotest_option_checked;
            }
            tv.setBackgroundResource(bg);
            tv.setEnabled(!analysis);
            tv.setOnClickListener(v -> {
                String answer = option.getOptionName();
                if (isMulti(q.getQuestionType())) {
                    String old = q.getUser_answer() == null ? "" : q.getUser_answer();
                    // Toggles the tapped letter, then re-sorts: for example, "AC" plus B gives
                    // "ABC", and tapping A on "ABC" gives "BC".
                    answer = letters(old.contains(answer) ? old.replace(answer, "") : old + answer);
                    answered(position, answer);
                    // The whole option list is rebuilt to show the new state; the page does not
                    // turn.
                    showOptions(options, q, position);
                    return;
                }
                // Written directly so that the redraw below shows the pick even when the host
                // takes over.
                q.setUser_answer(answer);
                showOptions(options, q, position);
                // A host implementing ViewPageCall receives the answer and handles paging.
                // Otherwise the view records the answer in the sheet and turns the page itself.
                if (getContext() instanceof ViewPageCall) {
                    ((ViewPageCall) getContext()).CutCurrentViewPage(answer);
                } else {
                    answered(position, answer);
                    cutCurrentQuestion(answer);
                }
            });
            options.addView(tv);
        }
    }

    private void answered(int position, String answer) {
        questions.get(position).setUser_answer(answer);
        // The sheet may not exist yet or may already be destroyed, so the static slot is checked
        // for null.
        if (AnswerSheetFragment.answerSheetFragment != null) {
            AnswerSheetFragment.answerSheetFragment.userSelectOption(answer, position);
        }
    }
}
