/*
 * Shows one homework item, with the teacher's files in one grid and the student's chosen images in
 * another, and uploads those images. setHomeWorkInfo fills the views from the presenter and wires
 * the grid clicks. Tapping a teacher PDF downloads it with Aria into a fixed temp folder when
 * needed, then offers open or WeChat share. Selected images gather in path, are compressed on an
 * IO thread on commit, and are sent as multipart parts with the homework and student ids.
 * setUploadSuccess posts a bus message so MyClazzActivity reloads. The name field carries the
 * chosen file path from the click handler into the download callbacks and the dialog.
 */
package com.soldetec.www.module_clazz.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.bumptech.glide.Glide;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyItemDialogListener;
import com.soldetec.www.module_clazz.R;
import com.soldetec.www.module_clazz.adapter.GridRecycleAdapter;
import com.soldetec.www.module_clazz.adapter.GridStudentAdapter;
import com.soldetec.www.module_clazz.bean.HomeWorkInfoBean;
import com.soldetec.www.module_clazz.bean.HomeworkFileBean;
import com.soldetec.www.module_clazz.mvp.contranct.HomeWorkInfoContranct;
import com.soldetec.www.module_clazz.mvp.presenter.HomeWorkInfoPresenter;
import com.soldetec.www.module_clazz.utils.TimeChangeUtils;
import com.timqi.collapsibletextview.CollapsibleTextView;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.permissions.PerMissionsManager;
import com.wb.baselib.permissions.interfaces.PerMissionCall;
import com.wb.baselib.utils.OpenFileUtils;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxMessageBean;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class NotUploadActivity extends MvpActivity<HomeWorkInfoPresenter> implements HomeWorkInfoContranct.HomeWorkInfoView {

    private TopBarView topbarview;
    private RecyclerView teacherGrid;
    private RecyclerView studentGrid;
    private GridLayoutManager gridLayoutManager;
    private GridRecycleAdapter gridTeacherAdapter;
    private GridStudentAdapter gridStudentAdapter;
    private CollapsibleTextView remark;
    private GridLayoutManager gridLayoutManagers;
    /**
     * Request code given to the image selector, and matched in onActivityResult so that only that
     * screen's results are read.
     */
    public static final int REQUEST_LIST_CODE = 0x0;
    /**
     * Local paths of the chosen images. The student adapter receives this same list, so additions
     * appear after notifyDataSetChanged, and a delete replaces it with the adapter's list.
     */
    private ArrayList<String> path = new ArrayList<>();
    private TextView uploadTime;
    private TextView jobName;
    /**
     * Homework id read from the intent; it is used both to fetch the detail and as the homework_id
     * form field.
     */
    private int id;
    /**
     * Absolute path of the most recently tapped teacher file. It is set before the permission
     * request and read later by the download callbacks and the open action.
     */
    private String name;
    private TextView commit;
    /**
     * Compressed files from the latest commit, cleared before each refill so an earlier attempt's
     * files are never sent again.
     */
    private ArrayList<File> newPath = new ArrayList<>();


    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.clazz_activity_notupload);
        //注册下载监听
        Aria.download(this).register();
        Intent intent = getIntent();
        // -10 is the value used when the intent has no "homeWorkId" extra, and it is passed to the
        // presenter unchanged.
        id = intent.getIntExtra("homeWorkId", -10);
        topbarview = getViewById(R.id.topbarview);
        topbarview.getCenterTextView().setText(getIntent().getStringExtra("title"));
        LinearLayout linearLayout = getViewById(R.id.clazz_name_title);
        jobName = getViewById(R.id.clazz_jobname);
        teacherGrid = getViewById(R.id.clazz_teach_grid);
        studentGrid = getViewById(R.id.clazz_student_grid);
        remark = getViewById(R.id.clazz_student_remark);
        uploadTime = getViewById(R.id.clazz_time);
        commit = getViewById(R.id.clazz_commit);
        linearLayout.setVisibility(View.VISIBLE);
        initImageLoader();
        gridLayoutManager = new GridLayoutManager(this, 3);
        teacherGrid.setNestedScrollingEnabled(false);
        teacherGrid.setLayoutManager(gridLayoutManager);
        gridLayoutManagers = new GridLayoutManager(NotUploadActivity.this, 3);
        studentGrid.setNestedScrollingEnabled(false);
        studentGrid.setLayoutManager(gridLayoutManagers);
        // Both grids use three columns. The student adapter also receives its layout manager and
        // the shared path list.
        gridStudentAdapter = new GridStudentAdapter(NotUploadActivity.this, path, gridLayoutManagers);
        studentGrid.setAdapter(gridStudentAdapter);
        gridStudentAdapter.setItemDeleteListener(new GridStudentAdapter.ItemDeleteListener() {
            @Override
            public void onItemDelete(View view, int position, List<String> list) {
                // From here on, commit and the size checks read the adapter's list. The cast
                // requires that list to be an ArrayList.
                path = (ArrayList<String>) list;
                gridStudentAdapter.notifyDataSetChanged();
            }
        });
        // The detail arrives in setHomeWorkInfo, which is where the teacher grid and its click
        // handling are set up.
        mPresenter.getHomeWorkInfo(id);
    }

    /**
     * 初始化图片加载器
     */
    private void initImageLoader() {
        // Sets the selector library's global image loader to Glide; this must be in place before
        // openImage launches the selector.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
    }


    /**
     * 初始化监听
     */
    @Override
    protected void setListener() {
        topbarview.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    NotUploadActivity.this.finish();
                }
            }
        });

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guard for an empty selection; without it an upload with no file parts would be
                // built.
                if (path == null || path.size() == 0) {
                    showShortToast("请选择需要上传的图片");
                    return;
                }
                showLoadV("上传中...");
                // observeOn(io) comes before map, so Luban's blocking compression runs off the
                // main thread. The second observeOn brings the result back to build the request
                // and call the presenter.
                Flowable.just(path)
                        .observeOn(Schedulers.io())
                        .map(new Function<List<String>, List<File>>() {
                                 @Override
                                 public List<File> apply(@NonNull List<String> strings) throws Exception {
                                     return Luban.with(NotUploadActivity.this).load(strings).get();
                                 }
                             }

                        ).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        newPath.clear();
                        newPath.addAll(files);
                        Map<String, RequestBody> requestBodyMap = new HashMap<>();
                        List<MultipartBody.Part> parts = filesToMultipartBodyParts(newPath);
                        // Form fields are sent as text/plain parts: the homework id and the
                        // logged-in user's uid.
                        requestBodyMap.put("homework_id", toRequestBodyOfText(id + ""));
                        requestBodyMap.put("student_id", toRequestBodyOfText(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid()));
                        mPresenter.uploadJob(requestBodyMap, parts);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Closes the dialog opened before compression, because on this path the
                        // presenter is never called.
                        closeLoadV();
                        showShortToast("图片处理失败");
                    }
                });
            }
        });
    }

    private void openImage() {
        PerMissionsManager.newInstance().getUserPerMissions(this, new PerMissionCall() {
                    @Override
                    public void userPerMissionStatus(boolean grantStatus) {
                        // A denied permission does nothing here; the selector opens only when the
                        // permission is granted.
                        if (grantStatus) {
                            // Multi-select with a camera button and at most 9 images per pick. The
                            // combined limit with earlier picks is enforced in onActivityResult.
                            ISListConfig config = new ISListConfig.Builder().multiSelect(true)
                                    // 是否记住上次选中记录
                                    .rememberSelected(false)
                                    // “确定”按钮背景色
                                    .btnBgColor(Color.parseColor("#f53131"))
                                    // “确定”按钮文字颜色
                                    .btnTextColor(Color.parseColor("#FFFFFF"))
                                    // 状态栏颜色
                                    .statusBarColor(Color.parseColor("#f53131"))
                                    //标题
                                    .title("图片")
                                    .titleColor(Color.WHITE)
                                    // 是否现实相机按钮
                                    .needCamera(true)
                                    // 标题背景色
                                    .titleBgColor(Color.parseColor("#f53131"))
                                    // 最大选择图片数量
                                    .maxNum(9)
                                    .build();
                            ISNav.getInstance().toListActivity(NotUploadActivity.this, config, REQUEST_LIST_CODE);
                        }
                    }
                }
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.CAMERA);
    }

    @Override
    public void showToastMsg(String msg) {
        showLongToast(msg);
    }

    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    protected HomeWorkInfoPresenter onCreatePresenter() {
        return new HomeWorkInfoPresenter(this);
    }

    @Override
    public void setHomeWorkInfo(HomeWorkInfoBean homeWorkInfoBean) {
        // A new teacher adapter is built for each detail response, using the bean and the value 1,
        // and then gets the click listener below.
        gridTeacherAdapter = new GridRecycleAdapter(this, homeWorkInfoBean, gridLayoutManager, 1);
        teacherGrid.setAdapter(gridTeacherAdapter);
        remark.setFullString(homeWorkInfoBean.getHomework_remark());
        // A deadline of 0 is shown as "无"; any other value is formatted by TimeChangeUtils.
        if (homeWorkInfoBean.getDeadline_at() == 0) {
            uploadTime.setText("无");
        } else {
            uploadTime.setText(TimeChangeUtils.newInstance().getIntTime(homeWorkInfoBean.getDeadline_at()));
        }
        jobName.setText(homeWorkInfoBean.getHomework_name());
        gridTeacherAdapter.setItemClickListener(new GridRecycleAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, HomeworkFileBean data) {
                String tempDir = Environment.getExternalStorageDirectory() + "/hqs/temp/";
                // Example: name "a" with ext "pdf" gives <external storage>/hqs/temp/a.pdf.
                String target = tempDir + data.getName() + "." + data.getExt();
                // Rejects targets whose resolved path leaves the temp folder. For example, a name
                // of "../x" resolves to <external storage>/hqs/x, so a toast is shown and no
                // download is started.
                if (!isInsideFolder(tempDir, target)) {
                    showToastMsg("文件损坏或不存在!");
                    return;
                }
                name = target;
                PerMissionsManager.newInstance().getUserPerMissions(NotUploadActivity.this, new PerMissionCall() {
                            @Override
                            public void userPerMissionStatus(boolean statusBoolean) {
                                if (statusBoolean) {
                                    // Only PDF targets are handled; any other extension ends with
                                    // the same toast as a missing file.
                                    if (!name.endsWith(".pdf")) {
                                        showToastMsg("文件损坏或不存在!");
                                        return;
                                    }
                                    // A file already on disk goes straight to the dialog.
                                    // Otherwise a download starts, and taskComplete later shows
                                    // the same dialog.
                                    if (new File(name).exists())
                                        showShareOrOpenDialog(name);
                                    else {
                                        if (data.getExt().equals("pdf")) {
                                            showLoadV("正在下载...");
                                            //添加任务
                                            // Aria 3.8 only writes into an existing folder
                                            new File(name).getParentFile().mkdirs();
                                            // Downloads from the file's pc_upload address to the
                                            // path in name; completion or failure arrives through
                                            // the listener proxy.
                                            Aria.download(NotUploadActivity.this)
                                                    .load(data.getPc_upload())     //任务的下载地址
                                                    .setFilePath(name) //文件保存路径
                                                    .create();   //启动下载
                                        }
                                    }
                                }

                            }
                        }
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE);

            }
        });
        gridStudentAdapter.setNewWorkListener(new GridStudentAdapter.OnNewWorkClickListener() {
            @Override
            public void onNewWorkClick() {
                // Checks only the current count before opening the selector; the total after
                // picking is checked in onActivityResult.
                if (path.size() > 9) {
                    showShortToast("最多上传9张图片");
                    return;
                }
                openImage();
            }
        });
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The separator is appended
     * so that a sibling such as "/temp2/x" does not pass as being inside "/temp". An IOException
     * counts as outside.
     */
    private boolean isInsideFolder(String folder, String filePath) {
        try {
            String base = new File(folder).getCanonicalPath() + File.separator;
            return new File(filePath).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Item 0 opens the PDF and item 1 shares it. The cancel button is passed separately, so it has
     * no position.
     */
    private void showShareOrOpenDialog(final String fileName) {
        ArrayList<String> items = new ArrayList<>();
        items.add("打开");
        items.add("分享");
        StyledDialog.buildBottomItemDialog(items, "取消", new MyItemDialogListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                if (position == 0) {
                    // Opens the path stored in name; in every call shown here, fileName and name
                    // hold the same path.
                    OpenFileUtils.getInstance().openPDFReader(NotUploadActivity.this, name);
                } else if (position == 1) {
                    shareFile(fileName);
                }
            }
        }).show();
    }

    private void shareFile(String file) {
        ShareParams params = new ShareParams();
        params.setShareType(7);
        int index = file.lastIndexOf("/");
        // 从路径中取出文件名
        final String userInputFileName = file.substring(index + 1);
        // 构建分享参数
        params.setTitle(userInputFileName);
        params.setFilePath(file);
        // Shares to the WeChat platform through JShare, and the listener shows one toast for
        // success, error or cancel.
        JShareInterface.share(Wechat.Name, params, new PlatActionListener() {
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

    @Override
    public void setUploadSuccess(String message) {
        showShortToast(message);
        setResult(RESULT_OK);
        RxBus.getIntanceBus().post(new RxMessageBean(1331, null, null));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //识别码识别
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<String> pathList = data.getStringArrayListExtra("result");
                // Example: with 7 images already chosen, a pick of 3 gives 10, so the whole pick
                // is dropped with a toast and nothing is added.
                if (pathList.size() + path.size() > 9) {
                    showShortToast("最多上传9张图片");
                    return;
                }
                path.addAll(pathList);
                gridStudentAdapter.notifyDataSetChanged();


            }
        }
    }

    /**
     * 创建text类型RequestBody
     *
     * @param text String字符串
     * @return 一个String的RequestBody
     */
    public RequestBody toRequestBodyOfText(String text) {
        return RequestBody.create(MediaType.parse("text/plain"), text);
    }

    /**
     * 将files转换成requestBody放到part中去 服务端根据 "file[]" 为key 确定服务端收到的files是啥
     *
     * @param files files
     * @return List<Part>
     */
    private List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file[]", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * 任务完成
     */
    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        // Closes the "正在下载..." dialog shown when the download began, then offers open or share for
        // the path in name.
        closeLoadV();
        if (name == null) {
            showShortToast("打开失败");
            return;
        }
        showShareOrOpenDialog(name);
    }

    /**
     * 下载失败
     */
    @Download.onTaskFail
    void TaskFail(DownloadTask task) {
        // Closes the download dialog; the partial target is not removed here, so the exists check
        // decides what happens on the next tap.
        closeLoadV();
        showShortToast("打开失败");
    }
}
