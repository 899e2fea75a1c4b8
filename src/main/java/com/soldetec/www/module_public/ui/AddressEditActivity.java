/*
 * Adds a shipping address, or edits the one passed as the "address" extra: receiver, phone, region (picked
 * with AddressPickTask) and the street. The saved address goes back as the "address" extra with RESULT_OK.
 */
package com.soldetec.www.module_public.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soldetec.www.module_public.R;
import com.soldetec.www.module_public.mvp.controller.AddressEditContact;
import com.soldetec.www.module_public.mvp.presenter.AddressEditPresenter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.AddressBean;
import com.wb.baselib.utils.AddressPickTask;
import com.wb.baselib.view.TopBarView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * The presenter holds the address and region state. This screen reads the typed fields, asks the
 * presenter to act, and shows what the presenter sends back through the view methods.
 */
public class AddressEditActivity extends MvpActivity<AddressEditPresenter> implements AddressEditContact.IAddressEditView {

    private TopBarView mTopBarView;
    private EditText mNameEt;
    private EditText mPhoneEt;
    private TextView mRegionTv;
    private EditText mDetailEt;
    private View mSaveView;

    @Override
    protected AddressEditPresenter onCreatePresenter() {
        return new AddressEditPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_address_edit);
        mTopBarView = getViewById(R.id.topbarview);
        mNameEt = getViewById(R.id.et_name);
        mPhoneEt = getViewById(R.id.et_phone);
        mRegionTv = getViewById(R.id.tv_region);
        mDetailEt = getViewById(R.id.et_detail);
        mSaveView = getViewById(R.id.tv_save);
    }

    @Override
    protected void setListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == TopBarView.ACTION_LEFT_BUTTON) finish();
            }
        });
        mRegionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the region does not open the picker here. It asks the presenter, and
                // showAddressPick is the view method where the picker is built.
                mPresenter.handleAddressPick();
            }
        });
        mSaveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mNameEt.getText().toString().trim();
                String phone = mPhoneEt.getText().toString().trim();
                String detail = mDetailEt.getText().toString().trim();
                // The three text fields are trimmed before this check, so whitespace-only input
                // counts as missing. The region text is checked exactly as it is displayed.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(detail)
                        || TextUtils.isEmpty(mRegionTv.getText())) {
                    showShortToast("请填写完整的收货信息");
                    return;
                }
                // Only the typed fields are passed. The region has to be held by the presenter
                // already, from handleAddressPicked or handleExtra.
                mPresenter.handleSaveAddress(name, phone, detail);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // AddressActivity opens this screen for a new address without the extra. In that case
        // getParcelableExtra returns null, and handleExtra receives null.
        mPresenter.handleExtra((AddressBean) getIntent().getParcelableExtra("address"));
    }

    @Override
    public void showAddressPick(String province, String city, String area) {
        AddressPickTask task = new AddressPickTask(this);
        // Neither the province nor the county level is hidden, so the picker offers all three
        // levels.
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                showShortToast("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province p, City c, County county) {
                // The county may be null, in which case its name and id are passed as empty
                // strings. The province and city are passed as given.
                mPresenter.handleAddressPicked(p.getAreaName(), p.getAreaId(), c.getAreaName(), c.getAreaId(),
                        county == null ? "" : county.getAreaName(), county == null ? "" : county.getAreaId());
            }
        });
        // The three names given to showAddressPick are passed on as the task's parameters.
        task.execute(province, city, area);
    }

    @Override
    public void showAddress(AddressBean address) {
        mNameEt.setText(address.getUser_name());
        mPhoneEt.setText(address.getMobile());
        // The street box is filled from getConsignee, while the receiver box is filled from
        // getUser_name.
        mDetailEt.setText(address.getConsignee());
        // The three region names are joined with no separator. Example: levels A, B and C show as
        // "ABC".
        showFullAddress(address.getRegion_lv1() + address.getRegion_lv2() + address.getRegion_lv3());
    }

    @Override
    public void showFullAddress(String fullAddress) {
        mRegionTv.setText(fullAddress);
    }

    @Override
    public void finishSave(AddressBean address) {
        // AddressActivity either puts this address back into the edited row or, after an add,
        // reloads its list.
        setResult(Activity.RESULT_OK, new Intent().putExtra("address", address));
        finish();
    }
}
