/*
 * Shows one homework that has already been graded. It reads the homework id from the intent and
 * asks HomeWorkInfoPresenter for the details, then fills the remark texts, deadline and two file
 * grids when setHomeWorkInfo is called back. Tapping a file in the homework grid first checks that
 * its local path stays inside the hqs/temp folder, then asks for storage permission. An existing
 * local copy is opened, and a missing PDF is downloaded with Aria. The name field carries the
 * target path from the click to taskComplete, which opens it in a PDF reader, while TaskFail only
 * closes the loading dialog and reports failure.
 */
package com.soldetec.www.module_clazz.ui;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.soldetec.www.module_clazz.R;
import com.soldetec.www.module_clazz.adapter.GridRecycleAdapter;
import com.soldetec.www.module_clazz.bean.HomeWorkInfoBean;
import com.soldetec.www.module_clazz.mvp.contranct.HomeWorkInfoContranct;
import com.soldetec.www.module_clazz.mvp.presenter.HomeWorkInfoPresenter;
import com.soldetec.www.module_clazz.utils.TimeChangeUtils;
import com.timqi.collapsibletextview.CollapsibleTextView;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.permissions.PerMissionsManager;
import com.wb.baselib.permissions.interfaces.PerMissionCall;
import com.wb.baselib.utils.OpenFileUtils;
import com.wb.baselib.view.TopBarView;

import java.io.File;
import java.io.IOException;

/**
 * 作业已批改
 *
 */
public class HaveReadActivity extends MvpActivity<HomeWorkInfoPresenter> implements HomeWorkInfoContranct.HomeWorkInfoView {

    private TopBarView topbarview;
    private CollapsibleTextView teacherRemark, studentRemark;
    private TextView time, jobName, clazz_again_upload;
    private RecyclerView teacherGrid;
    private RecyclerView homeworkGrid;
    private GridLayoutManager gridLayoutManager;
    private GridLayoutManager gridLayoutManagers;
    private GridRecycleAdapter gridRecycleAdapter;
    /**
     * Local path of the file last tapped. It is set before permission is requested and is read by
     * the permission callback and by taskComplete, so a later tap replaces the path that a pending
     * download will open.
     */
    private String name;

    @Override
    protected HomeWorkInfoPresenter onCreatePresenter() {
        return new HomeWorkInfoPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.clazz_activity_haveupload);
        // Registers this activity with Aria so the methods annotated with Download.onTaskComplete
        // and onTaskFail receive download events.
        Aria.download(this).register();
        topbarview = getViewById(R.id.topbarview);
        // -10 is the fallback when the extra is absent and is passed to the presenter unchanged.
        int homeWorkId = getIntent().getIntExtra("homeWorkId", -10);
        topbarview.getCenterTextView().setText(getIntent().getStringExtra("title"));
        teacherRemark = getViewById(R.id.clazz_teach_remark);
        studentRemark = getViewById(R.id.clazz_student_remark);
        clazz_again_upload = getViewById(R.id.clazz_again_upload);
        LinearLayout class_ll_remark = getViewById(R.id.class_ll_remark);
        class_ll_remark.setVisibility(View.VISIBLE);
        time = getViewById(R.id.clazz_time);
        jobName = getViewById(R.id.clazz_jobname);
        TextView clazz_text = getViewById(R.id.clazz_text);
        clazz_text.setText("您的作业已经被批改:");
        // The field teacherGrid is bound to the clazz_student_grid view and homeworkGrid to
        // clazz_teach_grid; only homeworkGrid gets an item click listener later.
        teacherGrid = getViewById(R.id.clazz_student_grid);
        homeworkGrid = getViewById(R.id.clazz_teach_grid);
        gridLayoutManager = new GridLayoutManager(this, 3);
        homeworkGrid.setNestedScrollingEnabled(false);
        homeworkGrid.setLayoutManager(gridLayoutManager);
        gridLayoutManagers = new GridLayoutManager(this, 3);
        teacherGrid.setNestedScrollingEnabled(false);
        teacherGrid.setLayoutManager(gridLayoutManagers);
        // The result arrives through setHomeWorkInfo, so the texts and grids stay empty and
        // without adapters until then.
        mPresenter.getHomeWorkInfo(homeWorkId);
        clazz_again_upload.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        topbarview.setListener((v, action, extra) -> {
            if (action == TopBarView.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void showToastMsg(String msg) {

    }

    @Override
    public void setUploadSuccess(String msg) {

    }

    @Override
    public void setHomeWorkInfo(HomeWorkInfoBean mHomeWorkBean) {
        teacherRemark.setFullString(mHomeWorkBean.getRemark());
        studentRemark.setFullString(mHomeWorkBean.getHomework_remark());
        jobName.setText(mHomeWorkBean.getHomework_name());
        // A deadline of 0 is shown as 无 (none) instead of being formatted as a time.
        if (mHomeWorkBean.getDeadline_at() == 0) {
            time.setText("无");
        } else {
            time.setText(TimeChangeUtils.newInstance().getIntTime(mHomeWorkBean.getDeadline_at()));
        }
        // Both adapters get the same bean and differ only in their layout manager and last
        // argument; only the homework grid's adapter is kept so its item clicks can be handled.
        teacherGrid.setAdapter(new GridRecycleAdapter(this, mHomeWorkBean, gridLayoutManagers, 3));
        gridRecycleAdapter = new GridRecycleAdapter(this, mHomeWorkBean, gridLayoutManager, 1);
        homeworkGrid.setAdapter(gridRecycleAdapter);
        gridRecycleAdapter.setItemClickListener((view, positions, mHomeworkFileBean) -> {
            // The path is joined from the file bean's name, so a name such as ../x.pdf would point
            // outside hqs/temp; isInTempDir rejects that before anything is stored or downloaded.
            String filePath = Environment.getExternalStorageDirectory() + "/hqs/temp/" + mHomeworkFileBean.getName();
            if (!isInTempDir(filePath)) {
                showShortToast("打开失败");
                return;
            }
            name = filePath;
            PerMissionsManager.newInstance().getUserPerMissions(this, new PerMissionCall() {
                @Override
                public void userPerMissionStatus(boolean hasPermission) {
                    if (hasPermission) {
                        File tempFile = new File(name);
                        // An existing local copy is opened directly, and only missing PDFs are
                        // downloaded; a missing file of any other type gets no response.
                        if (tempFile.exists()) {
                            OpenFileUtils.getInstance().openPDFReader(HaveReadActivity.this, name);
                        } else {
                            if (mHomeworkFileBean.getExt().equals("pdf")) {
                                showLoadV("正在打开...");
                                // The download target is the validated path, and when Aria
                                // finishes, taskComplete opens that same path through the name
                                // field.
                                // Aria 3.8 only writes into an existing folder
                                new File(name).getParentFile().mkdirs();
                                Aria.download(HaveReadActivity.this).load(mHomeworkFileBean.getPc_upload()).setFilePath(name).create();
                            }
                        }
                    }
                }
            }, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission
                    .WRITE_EXTERNAL_STORAGE);

        });
    }

    /**
     * Resolves both the temp folder and the given path to canonical form, so . and .. segments are
     * resolved before comparing. The appended separator keeps a sibling such as hqs/temp2/a.pdf
     * from passing a plain prefix test. An IOException while resolving counts as outside.
     */
    private static boolean isInTempDir(String path) {
        try {
            File base = new File(Environment.getExternalStorageDirectory(), "hqs/temp");
            String basePath = base.getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        closeLoadV();
        // name is null only if no file was tapped since the activity started, so there is nothing
        // to open.
        if (name == null) {
            showShortToast("打开失败");
            return;
        }
        OpenFileUtils.getInstance().openPDFReader(this, name);
    }

    @Download.onTaskFail
    void TaskFail(DownloadTask task) {
        closeLoadV();
        showShortToast("打开失败");
    }
}
