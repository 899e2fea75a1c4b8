/*
 * Shows a settings screen as one vertical list whose rows come from the titles array, with a
 * logout button below it. onCreate sets the layout, then initView builds the list and its
 * anonymous adapter, then setListener wires the top bar and the logout button. That order matters
 * because setListener uses views that initView looks up. Each row's adapter position is also its
 * TYPE_ constant, so binding and clicks branch on the position. The position decides whether a row
 * shows a text value, the eye-protection switch or nothing, and which screen or action a tap
 * opens. Clearing the cache asks for confirmation first, then rebinds the cache row so its size is
 * read again.
 */
package com.soldetec.www.module_usering.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.soldetec.www.module_usering.R;
import com.scwang.smartrefresh.header.utils.DensityUtil;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.helper.MaskViewHelper;
import com.wb.baselib.helper.PrivacyHelper;
import com.wb.baselib.helper.PushHelper;
import com.wb.baselib.helper.SpHelper;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.cache.GlideCatchUtil;
import com.wb.baselib.view.CommonLineDividerDecoration;
import com.wb.baselib.view.TopBarView;

@Route(path = "/user/set")
public class MySetActivity extends BaseActivity {
    /**
     * Row positions in the list; each value is also the index of that row's title in titles.
     * Reordering one without the other mislabels rows and sends taps to the wrong action.
     */
    private static final int TYPE_ACCOUNT = 0;
    private static final int TYPE_SUPERVISION = 1;
    private static final int TYPE_EYE_PROTECT = 2;
    private static final int TYPE_CLEAR_CACHE = 3;
    private static final int TYPE_FEED_BACK = 4;
    private static final int TYPE_ABOUT_WE = 5;
    private static final int TYPE_PRIVACY_POLICY = 6;
    private static final int TYPE_USER_AGREEMENT = 7;
    private static final int TYPE_VERSION = 8;
    private TopBarView topBarView;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private TextView logOut;

    /**
     * One entry per row; getItemCount returns this length, so the nine entries give positions 0 to
     * 8, matching TYPE_ACCOUNT through TYPE_VERSION.
     */
    final String[] titles = new String[]{"账户与安全", "家长监管", "护眼模式", "清除缓存", "问题反馈", "关于我们", "隐私政策", "用户协议", "版本号"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_set);
        // initView must run before setListener, which dereferences topBarView and logOut assigned
        // there.
        initView(savedInstanceState);
        setListener();

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBarView = getViewById(R.id.topbarview);
        recyclerView = findViewById(R.id.recyclerView);
        logOut = getViewById(R.id.btn_logout);
        topBarView.getCenterTextView().setText("设置");
        topBarView.getRightTextView().setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        CommonLineDividerDecoration commonLineDividerDecoration = new CommonLineDividerDecoration(this, LinearLayoutManager.VERTICAL)
                .setLineColor(ContextCompat.getColor(this, R.color.base_color_eaeaea))
                .setLineWidthPx(DensityUtil.dp2px(0.5f))
                .setLinePaddingDp(15, 0, 15, 0);
        recyclerView.addItemDecoration(commonLineDividerDecoration);
        adapter = new RecyclerView.Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(MySetActivity.this).inflate(R.layout.user_recyclet_item_set, parent, false);
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
                // Holders are recycled between rows, so every bind first restores the default
                // look: text visible and switch hidden. Only then does the position-specific case
                // change it.
                holder.contentTv.setVisibility(View.VISIBLE);
                holder.contentTv.setText("");
                holder.switchCb.setVisibility(View.GONE);
                holder.titleTv.setText(titles[position]);
                switch (position) {
                    case TYPE_EYE_PROTECT:
                        holder.contentTv.setVisibility(View.GONE);
                        holder.switchCb.setVisibility(View.VISIBLE);
                        // The switch starts from the stored preference, so it shows the last saved
                        // state rather than whatever the recycled view held.
                        holder.switchCb.setChecked(SpHelper.isOpenProtectEyes(MySetActivity.this));
                        holder.switchCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    // Turning the switch on stores true only when the mask helper
                                    // reports success. Otherwise the box is unchecked again, which
                                    // calls this listener once more with false, runs the close
                                    // branch and stores false.
                                    if (MaskViewHelper.getInstance().open(MySetActivity.this)) {
                                        SpHelper.setProtectEyes(MySetActivity.this, true);
                                    } else {
                                        buttonView.setChecked(false);
                                    }
                                } else {
                                    MaskViewHelper.getInstance().close(MySetActivity.this);
                                    SpHelper.setProtectEyes(MySetActivity.this, false);
                                }
                            }
                        });
                        break;
                    case TYPE_CLEAR_CACHE:
                        // Read on every bind, which is how the shown size refreshes after
                        // clearCache calls notifyItemChanged for this row.
                        String cache = GlideCatchUtil.getInstance(MySetActivity.this).getCacheSize();
                        holder.contentTv.setText(cache);
                        break;
                    case TYPE_VERSION:
                        try {
                            // Shows the installed versionName of this package; if the lookup
                            // throws, the stack trace is printed and this row's text is not set.
                            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
                            String versionName = info.versionName;
                            holder.contentTv.setText(versionName);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                // position is captured as final in the listener. Rows without a case below, such
                // as the eye-protect and version rows, do nothing on tap.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (position) {
                            case TYPE_ACCOUNT:
                                startActivity(new Intent(MySetActivity.this, AccountSecurityActivity.class));
                                break;
                            case TYPE_CLEAR_CACHE:
                                clearCache();
                                break;
                            case TYPE_SUPERVISION:
                                startActivity(new Intent(MySetActivity.this, SupervisionActivity.class));
                                break;
                            case TYPE_FEED_BACK:
                                ToActivityUtil.newInsance().toNextActivity(MySetActivity.this, FeedBackactivity.class);
                                break;
                            case TYPE_ABOUT_WE:
                                ToActivityUtil.newInsance().toNextActivity(MySetActivity.this, AboutWeActivity.class);
                                break;
                            case TYPE_PRIVACY_POLICY:
                                // The privacy policy and user agreement rows use the same helper,
                                // told apart only by the "1" and "2" arguments.
                                PrivacyHelper.getInstance().jumpToPrivancy(MySetActivity.this, "1");
                                break;
                            case TYPE_USER_AGREEMENT:
                                PrivacyHelper.getInstance().jumpToPrivancy(MySetActivity.this, "2");
                                break;
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return titles.length;
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 2 closes the screen; any other top bar action is ignored here.
                if (action == TopBarView.ACTION_LEFT_BUTTON) { // 返回上一个页面
                    MySetActivity.this.finish();
                }
            }
        });

        logOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs out through the shared login helper, then closes this screen.
                AppLoginUserInfoUtils.getInstance().logout(MySetActivity.this);
                finish();
            }
        });
    }


    /**
     * 清除缓存
     */
    private void clearCache() {
        StyledDialog.buildIosAlert("", "确定清除本地缓存?", new MyDialogListener() {
            @Override
            public void onFirst() {
                // Confirming clears the image cache using the application context, then has the
                // adapter rebind row TYPE_CLEAR_CACHE. That rebind makes onBindViewHolder read and
                // show the new cache size.
                GlideManager.getInstance().clearCache(getApplicationContext());
                adapter.notifyItemChanged(TYPE_CLEAR_CACHE);
            }

            @Override
            public void onSecond() {
                StyledDialog.dismissLoading();
            }
        }).show();
    }

    /**
     * Holds the three views of one row; whether contentTv or switchCb is visible is decided on
     * each bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv, contentTv;
        AppCompatCheckBox switchCb;

        public ViewHolder(View view) {
            super(view);
            titleTv = view.findViewById(R.id.tv_title);
            contentTv = view.findViewById(R.id.tv_content);
            switchCb = view.findViewById(R.id.cb_switch);
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribes this activity from the shared bus before the base class teardown runs.
        RxBus.getIntanceBus().unSubscribe(this);
        super.onDestroy();
    }

    /**
     * 根据登录状态设置或删除推送别名
     */
    private void updateAlias() {
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() != null) {
            PushHelper.setAlias(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        } else {
            PushHelper.deleteAlias();
        }
    }
}
