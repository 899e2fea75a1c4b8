/*
 * Drives one smart-practice session from start to finish against the server that TestingRig starts
 * before each test and stops after it. A single Phone opens the question-bank home and enters
 * CommonTestActivity. It answers question 2 right and question 3 wrong, collects question 4 and
 * hands in, then walks to the report and on to the analysis. Two more Phones then open the record
 * list and the error book to read what the handed-in paper left on the server. The steps must run
 * in this order, because each screen's expected text comes from answers given earlier in the same
 * test.
 */
package com.soldetec.www.module_testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.soldetec.www.model_analysis.ui.CommonAnalysisActivity;
import com.soldetec.www.module_count.ui.CommonCountActivity;
import com.soldetec.www.module_dotesting.ui.CommonTestActivity;
import com.soldetec.www.module_testing.ui.ErrorMainActivity;
import com.soldetec.www.module_testing.ui.TestActivity;
import com.soldetec.www.module_testing.ui.TestRecordActivity;
import com.wb.baselib.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.device.Phone;

/** Smart practice from the question-bank home: answer, save, hand in, report, analysis, records, error book. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class QuestionBankFlowTest {

    @Before
    public void setUp() throws Exception {
        // Gives every Phone in the test a freshly seeded server and the seed user already logged
        // in.
        TestingRig.start();
    }

    @After
    public void tearDown() {
        // Clears the base URL property so the next test's start publishes its own server address.
        TestingRig.stop();
    }

    @Test
    public void practiceAnswerSaveSubmitThenReportAnalysisRecordsAndErrorBook() {
        Phone phone = Phone.open(TestingRig.intent(TestActivity.class));
        // The home screen must list the 数学 subject before its smart-practice entry is tapped.
        assertTrue(phone.screen(), phone.screen().contains("数学"));
        phone.tap("znst_ll");
        assertEquals(CommonTestActivity.class, phone.activity().getClass());
        // the not yet right-answered questions come first: 2 (right C), 3 (true/false, right B), 4 ...
        assertTrue(phone.screen(), phone.screen().contains("方程 x²=4 的解是？"));
        // Choosing C answers question 2 right, and the screen moves on to question 3.
        phone.tap("C.x=±2");
        assertTrue(phone.screen(), phone.screen().contains("一元二次方程一定有两个实数根。"));
        // Choosing A answers question 3 wrong, since its right answer is B; the analysis later
        // shows this choice.
        phone.tap("A.正确");
        assertTrue(phone.screen(), phone.screen().contains("函数 y=2x+1 的图像经过哪个象限？"));
        // Question 4 is left unanswered but collected, and the label turning to 已收藏 shows that the
        // collect request succeeded.
        phone.tap("collect_tv");
        assertTrue(phone.screen(), phone.screen().contains("已收藏"));

        // Unanswered questions make hand-in ask first, with a count of the questions not done;
        // tapping 交卷 confirms.
        phone.tap("post_tv");
        String prompt = phone.screen();
        assertTrue(prompt, prompt.contains("道题没有做"));
        phone.tap("交卷");
        assertEquals(CommonCountActivity.class, phone.activity().getClass());
        String report = phone.screen();
        // Only question 2 was right, so the report shows 答对1.
        assertTrue(report, report.contains("答对1"));
        assertTrue(report, report.contains("单选题"));

        phone.tap("look_error_jx");
        assertEquals(CommonAnalysisActivity.class, phone.activity().getClass());
        String analysis = phone.screen();
        assertTrue(analysis, analysis.contains("你的答案：A（答错）"));
        assertTrue(analysis, analysis.contains("正确答案：B"));
        // The first back leaves the analysis and the second leaves the report, before the record
        // list is opened in a new Phone.
        phone.back();
        phone.back();

        Phone records = Phone.open(TestingRig.intent(TestRecordActivity.class));
        // the 已完成 tab (the indicator stand-in's smooth page change does not run under Robolectric)
        ((ViewPager) records.activity().findViewById(R.id.viewpager)).setCurrentItem(1, false);
        // Lets the page switch lay out before the screen text is read.
        records.settle();
        assertTrue(records.screen(), records.screen().contains("智能刷题"));

        Phone errors = Phone.open(TestingRig.intent(ErrorMainActivity.class));
        // 代数 now holds question 2 (answered right this time) and 3 (answered wrong)
        String book = errors.screen();
        // 共2道错题 counts questions 2 and 3, and 已做对1道 counts question 2 alone.
        assertTrue(book, book.contains("共2道错题"));
        assertTrue(book, book.contains("已做对1道"));
    }
}
