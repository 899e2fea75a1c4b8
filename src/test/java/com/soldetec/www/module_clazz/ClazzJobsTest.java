/*
 * Exercises the class and homework screens against a fresh StandInSession per test. The cases
 * cover the class list, a class's details and homework tab, handing in homework with two pictures,
 * a homework that fails to load, downloading a teacher's file then opening and sharing it, and
 * graded homework. Needed permissions are granted up front, RecyclerViews are laid out by hand so
 * their rows exist, and ListViews are awaited until filled. The server is queried directly to
 * confirm a hand-in.
 */
package com.soldetec.www.module_clazz;

import static com.soldetec.www.StandInSession.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonElement;
import com.soldetec.www.StandInSession;
import com.soldetec.www.module_clazz.ui.HaveReadActivity;
import com.soldetec.www.module_clazz.ui.HaveUploadActivity;
import com.soldetec.www.module_clazz.ui.HomeWorkActivity;
import com.soldetec.www.module_clazz.ui.MyClazzActivity;
import com.soldetec.www.module_clazz.ui.NotUploadActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClazzJobsTest {
    private StandInSession session;

    @Before
    public void setUp() throws Exception {
        session = new StandInSession();
        // Granting these permissions beforehand lets the screens' permission checks pass without a
        // prompt to answer.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A RecyclerView has no view holders until it has been measured and laid out, so this gives it
     * an exact 1080×1920 size first.
     */
    private static RecyclerView laidOut(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Takes a root view rather than an activity so lists anywhere in a window can be awaited. The
     * id is looked up again after the wait because the condition allows the list to be absent at
     * first.
     */
    private static ListView filledList(View root, int id) {
        until(() -> {
            ListView list = root.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
        });
        return root.findViewById(id);
    }

    @Test
    public void myClassesAreListedAndARowOpensTheClass() {
        MyClazzActivity a = Robolectric.buildActivity(MyClazzActivity.class).setup().get();
        ListView list = filledList(a.getWindow().getDecorView(), R.id.clazz_list);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("初三数学冲刺1班", ((TextView) row.findViewById(R.id.clazz_name)).getText().toString());
        // A row tap must start HomeWorkActivity with the class id as a string extra, the same way
        // the next test passes it in.
        list.performItemClick(row, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeWorkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));
    }

    @Test
    public void aClassShowsItsDetailsAndItsHomeworkToHandIn() {
        Intent intent = new Intent().putExtra("id", "1").putExtra("new_work", "1");
        HomeWorkActivity a = Robolectric.buildActivity(HomeWorkActivity.class, intent).setup().get();
        until(() -> text(a, R.id.clazz_course).contains("初三数学冲刺班"));
        assertTrue(text(a, R.id.clazz_phone).contains("13900000001"));
        ((androidx.viewpager.widget.ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        ListView list = filledList(a.getWindow().getDecorView(), R.id.clazz_list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("二次函数练习", ((TextView) row.findViewById(R.id.clazz_name)).getText().toString());
    }

    @Test
    public void homeworkIsHandedInWithTwoPicturesAndThenShowsAsHandedIn() throws Exception {
        NotUploadActivity a = Robolectric.buildActivity(NotUploadActivity.class, new Intent().putExtra("homeWorkId", 1).putExtra("title", "二次函数练习"))
                .setup().get();
        until(() -> text(a, R.id.clazz_jobname).equals("二次函数练习"));
        assertEquals("完成讲义第1-10题，拍照上传。", text(a, R.id.clazz_student_remark));
        RecyclerView pictures = laidOut(a, R.id.clazz_student_grid);
        // Tapping the last grid cell starts the picture picker. Its intent is kept so the result
        // can be delivered against it.
        pictures.findViewHolderForAdapterPosition(pictures.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.clazz_image).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        ArrayList<String> picked = new ArrayList<>();
        for (String n : new String[]{"p1.jpg", "p2.jpg"}) {
            File f = new File(a.getCacheDir(), n);
            // Two small files in the cache dir give the picker's result real paths.
            Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
            picked.add(f.getPath());
        }
        // receiveResult hands the intent back as the picker's reply, with the paths under the
        // result key.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", picked));
        // Two pictures give three cells here, while the handed-in view at the end counts just the
        // 2 pictures.
        assertEquals(3, laidOut(a, R.id.clazz_student_grid).getAdapter().getItemCount());

        a.findViewById(R.id.clazz_commit).performClick();
        until(a::isFinishing);
        assertEquals("作业提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        // Homework with is_correct 1 is fetched straight from the server, and the handed-in title
        // must be among it.
        JsonElement handedIn = session.post("api/app/homework/homeworkList", "class_id", "1", "is_correct", "1", "page", "1")
                .getAsJsonObject("data").getAsJsonArray("list");
        assertTrue(handedIn.toString().contains("二次函数练习"));
        HaveUploadActivity seen = Robolectric.buildActivity(HaveUploadActivity.class, new Intent().putExtra("homeWorkId", 1)).setup().get();
        until(() -> text(seen, R.id.clazz_jobname).equals("二次函数练习"));
        assertEquals(2, laidOut(seen, R.id.clazz_student_grid).getAdapter().getItemCount());
    }

    @Test
    public void reUploadDoesNothingWhenTheHomeworkFailedToLoad() {
        // Homework 99 fails to load, so the re-upload tap must not start any screen.
        HaveUploadActivity a = Robolectric.buildActivity(HaveUploadActivity.class, new Intent().putExtra("homeWorkId", 99)).setup().get();
        a.findViewById(R.id.clazz_again_upload).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aHomeworkFileIsDownloadedThenOpenedAndShared() throws Exception {
        // The external storage StatFs is given 1000 blocks, all free and available, so space
        // queries on it find room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        // A viewer declaring ACTION_VIEW for application/pdf is registered so the open intent can
        // resolve.
        ComponentName reader = new ComponentName("reader.pdf", "reader.pdf.ReaderActivity");
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        apps.addActivityIfNotPresent(reader);
        IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW);
        pdf.addCategory(Intent.CATEGORY_DEFAULT);
        pdf.addDataType("application/pdf");
        apps.addIntentFilterForActivity(reader, pdf);
        NotUploadActivity a = Robolectric.buildActivity(NotUploadActivity.class, new Intent().putExtra("homeWorkId", 1)).setup().get();
        until(() -> text(a, R.id.clazz_jobname).equals("二次函数练习"));
        RecyclerView files = laidOut(a, R.id.clazz_teach_grid);
        files.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clazz_image).performClick();
        // The action dialog appears once the download finishes. The saved copy must then equal the
        // server's homework.pdf byte for byte.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        File saved = new File(Environment.getExternalStorageDirectory(), "hqs/temp/练习题.pdf.pdf");
        assertArrayEquals(Files.readAllBytes(new File("stubs/standin/server/files/homework.pdf").toPath()), Files.readAllBytes(saved.toPath()));
        // Item 0 opens the file through an ACTION_VIEW intent typed application/pdf.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());

        // The first dialog is kept so the wait below can tell the next one from it. Item 1 then
        // shares, and its positive button leads to the success toast.
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        files.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clazz_image).performClick();
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != choice);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void gradedHomeworkShowsTheTeachersRemarkAndFiles() {
        // Homework 2 is graded: it carries the teacher's remark, one student file and one teacher
        // file.
        HaveReadActivity a = Robolectric.buildActivity(HaveReadActivity.class, new Intent().putExtra("homeWorkId", 2)).setup().get();
        until(() -> text(a, R.id.clazz_jobname).equals("几何证明"));
        assertEquals("证明过程完整，很好！", text(a, R.id.clazz_teach_remark));
        assertEquals(1, laidOut(a, R.id.clazz_student_grid).getAdapter().getItemCount());
        RecyclerView files = laidOut(a, R.id.clazz_teach_grid);
        assertEquals(1, files.getAdapter().getItemCount());
    }
}
