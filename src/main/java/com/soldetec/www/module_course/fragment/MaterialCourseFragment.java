/*
 * Shows a course's material list and lets the user open or share each item, first downloading it
 * with Aria when it is not yet on external storage. An item click passes a purchase check and a
 * storage-permission request, then maps the item's genre to a MIME type. Images open straight from
 * their URL in a photo viewer, and other known types open through an ACTION_VIEW intent. The share
 * button checks purchase, then sends files under 10 MB to WeChat through JShare. When a download
 * is needed, name, type and isShare record the pending action, and taskComplete, reached through
 * the Aria listener, reads them to open or share the saved file.
 */
package com.soldetec.www.module_course.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.adapter.MaterialAdapter;
import com.soldetec.www.module_course.bean.MyMaterialBean;
import com.soldetec.www.module_course.ui.CourseInfoActivity;
import com.wb.baselib.base.fragment.LazyFragment;
import com.wb.baselib.permissions.PerMissionsManager;
import com.wb.baselib.permissions.interfaces.PerMissionCall;
import com.wb.baselib.utils.FileProvider7;
import com.wb.baselib.utils.OpenFileUtils;
import com.wb.photoLib.LookPhotoActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MaterialCourseFragment extends LazyFragment {
    private ListView listView;
    private List<MyMaterialBean> myMaterialBeans;
    private MaterialAdapter adapter;
    /**
     * Full path of the file last chosen for opening or sharing. It is set before any download
     * starts so taskComplete knows which file arrived. Only one pending file is tracked, so a
     * later request replaces an earlier one.
     */
    private String name;
    /**
     * MIME type chosen in openWithOtherApp; taskComplete skips opening while it is still null.
     */
    private String type;
    private String mTitle;
    private View emptyView;
    /**
     * The cast requires the caller's list to be an ArrayList; any other List implementation throws
     * ClassCastException here.
     */
    public static MaterialCourseFragment newInstance(List<MyMaterialBean> myMaterialBeans, String title) {

        Bundle args = new Bundle();
        MaterialCourseFragment fragment = new MaterialCourseFragment();
        args.putParcelableArrayList("myMaterialData", (ArrayList<? extends Parcelable>) myMaterialBeans);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.course_fragment_list);

        // Registers this fragment with Aria so taskComplete and taskFail receive download events;
        // onDestroyViewLazy unregisters it.
        Aria.download(this).register();
        myMaterialBeans = getArguments().getParcelableArrayList("myMaterialData");
        mTitle = getArguments().getString("title");
        listView = (ListView) getViewById(R.id.listview);
        emptyView = getViewById(R.id.empty_view);
        // A null or empty list only reveals the empty view and builds no adapter, so refresh
        // creates the adapter later if data arrives.
        if (myMaterialBeans == null || myMaterialBeans.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            initAdapter();
        }

        setListener();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        Aria.download(this).unRegister();
    }

    private void initAdapter() {
        // Builds the adapter once and keeps it on later calls, which is why refresh must push new
        // data with setData.
        if (adapter == null) {
            adapter = new MaterialAdapter(getContext(), myMaterialBeans);
            adapter.setOnShareClickListener(new MaterialAdapter.OnShareClickListener() {
                @Override
                public void onShareClick(int pos, MyMaterialBean bean) {
                    share(bean);
                }
            });
            listView.setAdapter(adapter);
        }
    }

    private void share(MyMaterialBean bean) {
        // Under CourseInfoActivity, sharing stops unless checkBuy passes; under any other host it
        // proceeds.
        if (mActivity instanceof CourseInfoActivity && !((CourseInfoActivity) mActivity).checkBuy()) {
            return;
        }
        String path = materialPath(bean.getTitle());
        if (path == null) {
            showShortToast("打开失败");
            return;
        }
        name = path;
        File file = new File(name);
        // An existing file is shared at once. Otherwise isShare marks the download so taskComplete
        // shares the file instead of opening it.
        if (file.exists()) {
            shareFile(name);
        } else {
            showLoadDiaLog("正在下载...");
            isShare = true;
            Aria.download(MaterialCourseFragment.this)
                    .load(bean.getFileUrl())     //读取下载地址
                    .setFilePath(name) //设置文件保存的完整路径
                    .create();   //启动下载
        }
    }

    /**
     * Builds the save path as the trimmed title under hqs/material on external storage, and
     * returns it only if its canonical form stays inside that folder. For the title " a.pdf " the
     * result ends in /hqs/material/a.pdf. For "../a.pdf" the canonical path ends in /hqs/a.pdf,
     * fails the prefix test and yields null. An empty title also yields null, because its
     * canonical path is the folder itself, without the trailing separator.
     */
    private String materialPath(String title) {
        String path = Environment.getExternalStorageDirectory() + "/hqs/material/" + title.trim();
        File base = new File(Environment.getExternalStorageDirectory() + "/hqs/material");
        base.mkdirs(); // Aria 3.8 checks that the folder is writable before it downloads
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            if (new File(path).getCanonicalPath().startsWith(basePath)) {
                return path;
            }
        } catch (IOException e) {
            Log.e("materialPath: ", e.toString());
        }
        return null;
    }

    private void shareFile(String name) {
        File file = new File(name);
        //10M以上的文件不分享
        if (file.length() >= 10 * 1024 * 1024) {
            showShortToast("无法分享10M以上的文件，请登陆PC查看");
            return;
        }
        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(7);
        // The share title is the text after the last slash; for example, /x/hqs/material/a.pdf
        // gives a.pdf.
        shareParams.setTitle(name.substring(name.lastIndexOf("/") + 1));
        shareParams.setFilePath(name);
        JShareInterface.share(Wechat.Name, shareParams, new PlatActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // JShare answers asynchronously, so isAdded skips the toast if the fragment was
                // detached in the meantime.
                if (isAdded()) {
                    showShortToast("分享成功");
                }
            }

            @Override
            public void onError(Platform platform, int i, int i1, Throwable throwable) {
                if (isAdded()) {
                    showShortToast("分享失败");
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (isAdded()) {
                    showShortToast("分享取消");
                }
            }
        });


    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This is the same purchase gate as in share: a failed checkBuy under
                // CourseInfoActivity ignores the click.
                if (mActivity instanceof CourseInfoActivity && !((CourseInfoActivity) mActivity).checkBuy()) {
                    return;
                }
                openWithOtherApp(position);
            }
        });
    }

    /**
     * True when the pending download was started for sharing and false when it was started for
     * opening; it is set just before each download call.
     */
    private boolean isShare = false;

    private void openWithOtherApp(final int position) {
        // The work runs only inside the permission callback and only when storage access is
        // granted; a denial does nothing.
        PerMissionsManager.newInstance().getUserPerMissions(getActivity(), new PerMissionCall() {
            @Override
            public void userPerMissionStatus(boolean b) {
                if (b) {
                    String fileEnds = myMaterialBeans.get(position).getGenre();
                    type = "*/*";
                    for (int i = 0; i < OpenFileUtils.getInstance().MIME_MapTable.length; i++) {
                        if (fileEnds.equals(OpenFileUtils.getInstance().MIME_MapTable[i][0])) {
                            type = OpenFileUtils.getInstance().MIME_MapTable[i][1];
                            break;
                        }
                    }
                    //如果是图片的格式,
                    if (fileEnds.equals("gif") || fileEnds.equals("jpeg") || fileEnds.equals("jpg") || fileEnds.equals("bmp") || fileEnds.equals("png")) {
                        // Images are not downloaded; the viewer gets the remote URL as a one-item
                        // list, starting at page 0.
                        ArrayList<String> list = new ArrayList<>();
                        list.add(myMaterialBeans.get(position).getFileUrl());
                        Intent intent = new Intent();
                        intent.setClass(getContext(), LookPhotoActivity.class);
                        intent.putExtra("PAGE_NO", 0);
                        intent.putExtra("IMAGE_TAG", list);
                        startActivity(intent);
                        return;
                    }
                    //type为匹配不到对应的文件类型时，进行提示请登陆PC查看
                    if ("*/*".equals(type)) {
                        showShortToast("亲,请登录PC查看");
                    } else {
                        String path = materialPath(myMaterialBeans.get(position).getTitle());
                        if (path == null) {
                            showShortToast("打开失败");
                            return;
                        }
                        name = path;
                        File file = new File(name);
                        if (file.exists()) {
                            openFiles(name, type);
                        } else {
                            // Reset here so that a share left pending earlier does not make
                            // taskComplete share this file.
                            isShare = false;
                            showLoadDiaLog("正在下载...");
                            Aria.download(MaterialCourseFragment.this)
                                    .load(myMaterialBeans.get(position).getFileUrl())     //读取下载地址
                                    .setFilePath(name) //设置文件保存的完整路径
                                    .create();   //启动下载
                        }
                    }
                }
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        hidLoadDiaLog();
        if (name == null) {
            return;
        }
        //下载完成后分享或打开文件
        if (isShare) {
            shareFile(name);
        } else {
            if (type == null) {
                return;
            }
            openFiles(name, type);
        }

    }

    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        // Every failure ends in the same "open failed" toast, even for a download started to
        // share.
        hidLoadDiaLog();
        //显示下载失败
        showShortToast("打开失败");
    }

    @Override
    public boolean isLazyFragment() {
        // Besides reporting lazy loading, this also registers with Aria, as onCreateViewLazy does.
        Aria.download(this).register();
        return true;
    }

    /**
     * 调用系统API，打开已下载的文件
     *
     * @param filePath 当前文件位置
     */
    public void openFiles(final String filePath, final String type) {
        File file = new File(filePath);
        // When the file does not exist, nothing happens and no message is shown.
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // For video or audio types, two extra int flags are added before FileProvider7
            // receives the intent, type and file.
            if (type.contains("video") || type.contains("audio")) {
                intent.putExtra("oneshot", 0);
                intent.putExtra("configchange", 0);
            }
            Log.e("openFiles: ", file.getPath());
            FileProvider7.setIntentDataAndType(getActivity(), intent, type, file, false);
            // A failed start, such as ActivityNotFoundException when no app handles the type, is
            // logged and shown as a toast.
            try {
                startActivity(intent);
            } catch (Exception e) {
                Log.e("openFiles: ", e.toString());
                showShortToast("打开失败");
            }
        }
    }

    public void refresh() {
        // Returns at once while isInit is false; the rest relies on emptyView, listView and the
        // arguments that onCreateViewLazy sets up.
        if (!isInit) return;
        myMaterialBeans = getArguments().getParcelableArrayList("myMaterialData");
        if (myMaterialBeans == null || myMaterialBeans.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            // Unlike the first load, refresh also hides the empty view, since data may arrive
            // after an empty start.
            emptyView.setVisibility(View.GONE);
            initAdapter();
            adapter.setData(myMaterialBeans);
        }
    }
}
