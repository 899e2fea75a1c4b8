/*
 * Lists three account actions (change the bound phone, change the password and cancel the account)
 * in a RecyclerView, and sends each tap to its screen. onCreate sets the layout, then calls
 * initView to bind the title bar and the list, then calls setListener to configure the title, the
 * divider and an inline adapter. That order matters because setListener uses the views that
 * initView found. The tapped row's position picks the target, and on destroy the activity
 * unsubscribes itself from the shared RxBus.
 */
package com.soldetec.www.module_usering.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_usering.R;
import com.scwang.smartrefresh.header.utils.DensityUtil;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.helper.PushHelper;
import com.wb.baselib.view.CommonLineDividerDecoration;
import com.wb.baselib.view.TopBarView;

public class AccountSecurityActivity extends BaseActivity {


    /**
     * Row positions in the titles array; the click switch compares the bound position against
     * these, so reordering titles means updating these values too.
     */
    private static final int TYPE_CHANGE_PHONE = 0;
    private static final int TYPE_CHANGE_PWD = 1;

    private TopBarView topbarview;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_account_security);
        initView(savedInstanceState);
        setListener();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topbarview = (TopBarView) findViewById(R.id.topbarview);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    protected void setListener() {
        topbarview.getCenterTextView().setText("账户与安全");
        // Clears the right-hand text so the title bar shows only the back control and the title.
        topbarview.getRightTextView().setText("");
        topbarview.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Any title-bar action goes back, not just the left button.
                onBackPressed();
            }
        });

        // Array order sets both the row text and the position each click handler sees; its three
        // entries make getItemCount return 3.
        final String[] titles = {"更换绑定手机号", "修改密码", "注销账户"};
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        CommonLineDividerDecoration decoration = new CommonLineDividerDecoration(this, LinearLayoutManager.VERTICAL);
        int color = ContextCompat.getColor(this, R.color.base_color_eaeaea);
        // The divider is 0.5dp converted to pixels, which gives about 1px on a screen with density
        // 2.0.
        decoration.setLineColor(color).setLineWidthPx(DensityUtil.dp2px(0.5f));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(AccountSecurityActivity.this).inflate(R.layout.user_recyclet_item_account_security, parent, false);
                // ViewHolder is abstract, so an empty anonymous subclass is enough here; the row
                // view itself is the only thing the adapter needs.
                return new RecyclerView.ViewHolder(itemView) {
                };
            }

            // The inflated row root is cast straight to TextView, so the row layout's root must
            // stay a TextView or binding throws ClassCastException.
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                ((TextView) (holder.itemView)).setText(titles[position]);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured when the row is bound, which matches the row
                        // because the list never changes. For example, position 2 matches neither
                        // constant and falls to default, which opens the cancellation screen.
                        switch (position) {
                            case TYPE_CHANGE_PHONE:
                                startActivity(new Intent(AccountSecurityActivity.this, ChangePhoneVerifiedActivity.class));
                                break;
                            case TYPE_CHANGE_PWD:
                                // Routes to the password screen through ARouter with the integer
                                // extra login=3; the target screen reads that extra to decide how
                                // it behaves.
                                ARouter.getInstance().build("/public/PwdSetActivity").withInt("login", 3).navigation();
                                break;
                            default:
                                startActivity(new Intent(AccountSecurityActivity.this, UnRegiestActivity.class));
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return titles.length;
            }
        });

    }


    @Override
    public void onDestroy() {
        // Unsubscribes this activity from RxBus before the base class finishes tearing down.
        RxBus.getIntanceBus().unSubscribe(this);
        super.onDestroy();
    }

    private void updateAlias() {
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() != null) {
            PushHelper.setAlias(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        } else {
            PushHelper.deleteAlias();
        }
    }
}
