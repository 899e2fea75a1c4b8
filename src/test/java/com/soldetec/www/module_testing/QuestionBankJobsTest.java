/*
 * Checks the other ways into the question screens, each against a freshly seeded server. These are
 * the mock-exam list with its resume entry, the chapter tree, the saved-question tree and the
 * again entry of an unfinished quick practice. They also include the loading kinds chosen by
 * testType, and the analysis screen's error state. Two helpers keep the tests short. test builds
 * the CommonTestActivity intent from a testType, a classId and a testExt. until keeps settling the
 * Phone, because a list that reloads on resume can answer after the first settle. Each test begins
 * from the rig's new seed, since setUp and tearDown start and stop the rig around every test.
 */
package com.soldetec.www.module_testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.soldetec.www.model_analysis.ui.CommonAnalysisActivity;
import com.soldetec.www.module_count.ui.MkCountActivity;
import com.soldetec.www.module_dotesting.ui.AgainTestActivity;
import com.soldetec.www.module_dotesting.ui.CommonTestActivity;
import com.soldetec.www.module_testing.ui.MySaveTestActivity;
import com.soldetec.www.module_testing.ui.PracticeActivity;
import com.soldetec.www.module_testing.ui.SectionActivity;
import com.soldetec.www.module_testing.ui.TestRecordActivity;
import com.wb.baselib.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.device.Phone;

/** Mock exams, chapter practice, saved questions, the quick-practice again entry and the other loading kinds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class QuestionBankJobsTest {

    @Before
    public void setUp() throws Exception {
        TestingRig.start();
    }

    @After
    public void tearDown() {
        TestingRig.stop();
    }

    /**
     * testTypeName is "t" followed by the number, so testType 8 gives "t8"; a null testExt goes in
     * as a null String extra.
     */
    private static Phone test(int testType, String classId, String testExt) {
        Intent intent = TestingRig.intent(CommonTestActivity.class).putExtra("testType", testType)
                .putExtra("classId", classId).putExtra("testExt", testExt).putExtra("testTypeName", "t" + testType);
        return Phone.open(intent);
    }

    /** The screen once it shows `text`: the reply to a request made on resume may come after the phone settled. */
    private static String until(Phone phone, String text) {
        String screen = phone.screen();
        // Settles at most 20 more times and then returns the last screen even without the text, so
        // the caller's assertion shows what was on screen instead of waiting forever.
        for (int i = 0; i < 20 && !screen.contains(text); i++) {
            screen = phone.settle().screen();
        }
        return screen;
    }

    @Test
    public void mockExamLeftHalfWayContinuesTheSamePaperAndEndsInTheMockReport() {
        // Type "2" opens the practice list on its mock-exam kind, whose title is 模拟考试.
        Phone phone = Phone.open(TestingRig.intent(PracticeActivity.class).putExtra("type", "2"));
        assertTrue(phone.screen(), phone.screen().contains("模拟考试"));
        phone.tap("中考数学模拟卷（一）");
        assertEquals(CommonTestActivity.class, phone.activity().getClass());
        phone.tap("C.x=±2");
        phone.back();   // leaves, keeping the answer (type=2)
        // The list reloads when PracticeActivity resumes, so the 继续上次： entry may appear only after
        // further settles.
        String list = until(phone, "继续上次：");
        assertEquals(PracticeActivity.class, phone.activity().getClass());
        assertTrue(list, list.contains("继续上次："));

        // des_tv reopens the paper that was left half way, starting again at question 2.
        phone.tap("des_tv");
        assertEquals(CommonTestActivity.class, phone.activity().getClass());
        assertTrue(phone.screen(), phone.screen().contains("方程 x²=4 的解是？"));
        // Handing in a mock exam lands on MkCountActivity, not on the common report.
        phone.tap("post_tv").tap("交卷");
        assertEquals(MkCountActivity.class, phone.activity().getClass());
        // question 2 is worth 5 of the paper's points
        assertTrue(phone.screen(), phone.screen().contains("point_tv AppCompatTextView \"5\""));
    }

    @Test
    public void chapterTreeExpandsLeafOpensChapterPracticeAndContinueReopensTheReport() {
        // The tree starts collapsed, with 代数 shown and its child 函数 hidden.
        Phone phone = Phone.open(TestingRig.intent(SectionActivity.class));
        String tree = phone.screen();
        assertTrue(tree, tree.contains("代数"));
        assertFalse(tree, tree.contains("函数"));
        phone.tap("代数");
        assertTrue(phone.screen(), phone.screen().contains("函数"));
        // A second tap on the same node collapses it again.
        phone.tap("代数");
        assertFalse(phone.screen(), phone.screen().contains("函数"));
        // Expands 代数 again; tapping the leaf 函数 then starts chapter practice on that chapter's
        // question.
        phone.tap("代数").tap("函数");
        assertEquals(CommonTestActivity.class, phone.activity().getClass());
        assertTrue(phone.screen(), phone.screen().contains("函数 y=2x+1 的图像经过哪个象限？"));
        phone.back();

        // until runs twice, once for the failure message and once for the check; both wait for the
        // list to reload after the practice screen closes.
        assertTrue(until(phone, "des_tv"), until(phone, "des_tv").contains("des_tv"));
        // the chapter just left is the latest unfinished one: "continue" reopens its report
        phone.tap("des_tv");
        String test = phone.screen();
        assertTrue(test, test.contains("章节练习继续答题"));
        assertTrue(test, test.contains("函数 y=2x+1 的图像经过哪个象限？"));
    }

    @Test
    public void savedQuestionsTreeCountsAndLeafRedoesThem() {
        Phone phone = Phone.open(TestingRig.intent(MySaveTestActivity.class));
        // The seed holds one saved question in total, under 代数 › 一元二次方程.
        assertTrue(phone.screen(), phone.screen().contains("共1道题"));
        phone.tap("代数").tap("一元二次方程");
        assertEquals(CommonTestActivity.class, phone.activity().getClass());
        assertTrue(phone.screen(), phone.screen().contains("一元二次方程一定有两个实数根。"));
        // A redo started from the saved tree still shows the question as collected.
        assertTrue(phone.screen(), phone.screen().contains("已收藏"));
    }

    @Test
    public void unfinishedQuickPracticeOpensTheAgainEntryOnceThenTheTest() throws Exception {
        // Posts a quick practice for user 1 and classify 2 before the record list opens, so an
        // unfinished smart practice exists for the row to find.
        TestingRig.post("api/question/znst", "user_id", "1", "classify_id", "2");
        Phone phone = Phone.open(TestingRig.intent(TestRecordActivity.class));
        phone.tap("智能刷题");
        assertEquals(AgainTestActivity.class, phone.activity().getClass());
        phone.tap("start_tv");
        assertEquals(CommonTestActivity.class, phone.activity().getClass());
        assertTrue(phone.screen(), phone.screen().contains("物体不受力时将？"));
        phone.back();
        // After the again entry has been passed once, the same row opens CommonTestActivity
        // straight away.
        phone.tap("智能刷题");
        assertEquals(CommonTestActivity.class, phone.activity().getClass());
    }

    @Test
    public void questionOfTheDayRedoAllAndErrorRedoLoadTheirQuestions() {
        // testType 4 with classId 111 loads a single question, shown as 1/1.
        assertTrue(test(4, "111", null).screen().contains("1/1"));
        // the seed's handed-in paper (report 1): all five questions again
        assertTrue(test(8, "1", null).screen().contains("1/5"));
        // the error book of 数学 holds question 2
        assertTrue(test(9, "1", null).screen().contains("方程 x²=4 的解是？"));
    }

    @Test
    public void analysisOfAnUnknownReportShowsTheErrorInsteadOfLoadingForever() {
        // reId 999 names no report on the seeded server, so loading it must end on msv_error_view.
        Phone phone = Phone.open(TestingRig.intent(CommonAnalysisActivity.class).putExtra("reId", "999")
                .putExtra("type", "1").putExtra("testType", 1));
        assertTrue(phone.screen(), phone.screen().contains("msv_error_view"));
    }
}
