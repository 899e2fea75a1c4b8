/*
 * Shows a homework the student has already uploaded, with the student's remark, deadline, file
 * grids and a re-upload button, loaded through HomeWorkInfoPresenter. Re-upload is refused once a
 * nonzero deadline has passed. Otherwise it starts NotUploadActivity, and when that returns
 * RESULT_OK, this screen passes RESULT_OK back and closes. Tapping a file in the homework grid
 * validates its path under hqs/temp and asks for storage permission. An existing copy gets an
 * open-or-share sheet; a missing PDF is first downloaded with Aria, whose completion callback
 * shows the same sheet through the name field.
 */
package com.soldetec.www.module_clazz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyItemDialogListener;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 班级  学生端 显示  作业已经上传
 */
public class HaveUploadActivity extends MvpActivity<HomeWorkInfoPresenter> implements HomeWorkInfoContranct.HomeWorkInfoView {
    private TopBarView topbarview;
    private CollapsibleTextView studentRemark;
    private TextView time, jobName, mAgainUploadTxt;
    private RecyclerView studentGrid;
    private RecyclerView homeworkGrid;
    private GridLayoutManager gridLayoutManager;
    private GridLayoutManager gridLayoutManagers;

    private GridRecycleAdapter gridRecycleAdapter;
    /**
     * Path of the last tapped file, shared by the click handler, the permission callback, the
     * share sheet and taskComplete.
     */
    private String name;
    /**
     * Bean from the last setHomeWorkInfo call. The re-upload button reads its deadline and id, and
     * does nothing while it is still null.
     */
    private HomeWorkInfoBean mHomeWork;

    @Override
    protected HomeWorkInfoPresenter onCreatePresenter() {
        return new HomeWorkInfoPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.clazz_activity_haveupload);
        Aria.download(this).register();
        // -10 is used when no id extra is present and is passed on unchanged.
        int homeWorkId = getIntent().getIntExtra("homeWorkId", -10);
        topbarview = getViewById(R.id.topbarview);
        topbarview.getCenterTextView().setText(getIntent().getStringExtra("title"));
        studentRemark = getViewById(R.id.clazz_student_remark);
        time = getViewById(R.id.clazz_time);
        jobName = getViewById(R.id.clazz_jobname);
        studentGrid = getViewById(R.id.clazz_student_grid);
        homeworkGrid = getViewById(R.id.clazz_teach_grid);
        TextView clazz_text = getViewById(R.id.clazz_text);
        clazz_text.setText("我上传的作业:");
        gridLayoutManager = new GridLayoutManager(this, 3);
        homeworkGrid.setNestedScrollingEnabled(false);
        homeworkGrid.setLayoutManager(gridLayoutManager);
        gridLayoutManagers = new GridLayoutManager(this, 3);
        studentGrid.setNestedScrollingEnabled(false);
        studentGrid.setLayoutManager(gridLayoutManagers);

        // The re-upload view stays visible here, unlike in HaveReadActivity, which hides it.
        mAgainUploadTxt = getViewById(R.id.clazz_again_upload);
        mPresenter.getHomeWorkInfo(homeWorkId);
    }

    @Override
    protected void setListener() {
        topbarview.setListener((v, action, extra) -> {
            if (action == TopBarView.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        mAgainUploadTxt.setOnClickListener(new View.OnClickListener() {//重新上传
            @Override
            public void onClick(View view) {
                // Deadlines are compared in seconds, so the current millisecond time is divided by
                // 1000. Example: a deadline of 1700000000 with now at 1700000500 seconds counts as
                // passed and shows the toast. A deadline of 0 means none and always allows
                // re-upload.
                if (mHomeWork == null) {
                    return;
                }
                if (mHomeWork.getDeadline_at() <= (System.currentTimeMillis()/1000) && mHomeWork.getDeadline_at()!=0){
                    showShortToast("作业截止时间已过");
                }else {
                    Intent intent = new Intent(HaveUploadActivity.this,NotUploadActivity.class);
                    intent.putExtra("title","重新上传");
                    intent.putExtra("homeWorkId",mHomeWork.getId());
                    // Request code 2001 is matched in onActivityResult to learn whether the new
                    // upload succeeded.
                    startActivityForResult(intent,2001);
                }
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
        this.mHomeWork = mHomeWorkBean;
        studentRemark.setFullString(mHomeWorkBean.getHomework_remark());
        jobName.setText(mHomeWorkBean.getHomework_name());
        if (mHomeWorkBean.getDeadline_at() == 0) {
            time.setText("无");
        } else {
            time.setText(TimeChangeUtils.newInstance().getIntTime(mHomeWorkBean.getDeadline_at()));
        }
        // The student grid's adapter gets last argument 2 and the homework grid's gets 1; only the
        // latter is kept, for its click listener.
        studentGrid.setAdapter(new GridRecycleAdapter(this, mHomeWorkBean, gridLayoutManagers, 2));
        gridRecycleAdapter = new GridRecycleAdapter(this, mHomeWorkBean, gridLayoutManager, 1);
        homeworkGrid.setAdapter(gridRecycleAdapter);
        gridRecycleAdapter.setItemClickListener((view, positions, mHomeworkFileBean) -> {
            // The file name comes from the bean, so the joined path is checked with isInTempDir
            // before it is stored or used as a download target.
            String filePath = Environment.getExternalStorageDirectory().getPath() + "/hqs/temp/" + mHomeworkFileBean.getName();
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
                        // An existing copy goes straight to the open-or-share sheet, while a
                        // missing PDF is downloaded first; a missing file of another type gets no
                        // response.
                        if (tempFile.exists()) {
                            showShareOrOpenDialog(name);
                        } else {
                            if (mHomeworkFileBean.getExt().equals("pdf")) {
                                showLoadV("正在打开...");
                                // Aria 3.8 only writes into an existing folder
                                new File(name).getParentFile().mkdirs();
                                Aria.download(HaveUploadActivity.this).load(mHomeworkFileBean.getPc_upload()).setFilePath(name).create();
                            }
                        }
                    }
                }
            }, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission
                    .WRITE_EXTERNAL_STORAGE);

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful re-upload passes RESULT_OK to this screen's caller and closes it; a
        // cancelled or other result leaves the screen open.
        if(requestCode == 2001 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Builds a bottom sheet with 打开 (open) at position 0, 分享 (share) at position 1 and a 取消
     * (cancel) button. Open uses the name field and share uses path; both call sites pass the same
     * value for these.
     */
    private void showShareOrOpenDialog(String path){
        List<String> mStrings = new ArrayList<>();
        mStrings.add("打开");
        mStrings.add("分享");
        StyledDialog.buildBottomItemDialog(mStrings, "取消", new MyItemDialogListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                if(position == 0){
                    OpenFileUtils.getInstance().openPDFReader(HaveUploadActivity.this, name);
                }else if(position == 1){
                    shareFile(path);
                }
            }
        }).show();
    }

    /**
     * Shares the file to WeChat through JShareInterface with share type 7, titled with the part
     * after the last slash. For example, a path ending in /hqs/temp/a.pdf gives the title a.pdf.
     * Each outcome only shows a toast.
     */
    private void shareFile(String filePath) {
        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(7);
        shareParams.setTitle(filePath.substring(filePath.lastIndexOf("/") + 1));
        shareParams.setFilePath(filePath);
        JShareInterface.share(Wechat.Name, shareParams, new PlatActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                showShortToast("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, int i1, Throwable throwable) {
                showShortToast("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                showShortToast("分享取消");
            }
        });
    }

    /**
     * Canonicalizes both paths so . and .. parts are resolved, then requires the path to start
     * with the temp folder plus a separator, which keeps hqs/temp2 from matching. An IOException
     * counts as outside.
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
        // name stays null until a file has been tapped, so a completion with no tap behind it only
        // reports failure.
        if (name == null) {
            showShortToast("打开失败");
            return;
        }
        showShareOrOpenDialog(name);
    }

    @Download.onTaskFail
    void TaskFail(DownloadTask task) {
        closeLoadV();
        showShortToast("打开失败");
    }
}
