/*
 * The user's shipping addresses (route /public/address): the list with the default first, add, edit, set
 * default and delete. Started with the select_address extra, a tap on an address hands it back to the caller
 * as the Parcelable extra "address" with RESULT_OK.
 */
package com.soldetec.www.module_public.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.module_public.R;
import com.soldetec.www.module_public.adapter.AddressAdapter;
import com.soldetec.www.module_public.mvp.controller.AddressContact;
import com.soldetec.www.module_public.mvp.presenter.AddressPresenter;
import com.wb.baselib.adapter.CommonRecyclerAdapter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.AddressBean;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import java.util.List;

/**
 * The route path lets ARouter start this screen by path instead of by class.
 */
@Route(path = "/public/address")
public class AddressActivity extends MvpActivity<AddressPresenter> implements AddressContact.IAddressView {

    /**
     * The request code tells onActivityResult how the edit screen was opened. REQ_ADD reloads the
     * whole list, while REQ_EDIT patches one row.
     */
    private static final int REQ_ADD = 1;
    private static final int REQ_EDIT = 2;

    private TopBarView mTopBarView;
    private MultipleStatusView mStatusView;
    private RecyclerView mRecyclerView;
    private View mAddView;
    private AddressAdapter mAdapter;
    /**
     * The row the edit screen was opened for, read back in onActivityResult. Only the most recent
     * edit is remembered.
     */
    private int mEditPosition;

    @Override
    protected AddressPresenter onCreatePresenter() {
        return new AddressPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_address);
        mTopBarView = getViewById(R.id.topbarview);
        mStatusView = getViewById(R.id.multiplestatusview);
        mRecyclerView = getViewById(R.id.recyclerView);
        mAddView = getViewById(R.id.tv_add_address);
        mAdapter = new AddressAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the left button is handled; other top bar actions are ignored.
                if (action == TopBarView.ACTION_LEFT_BUTTON) finish();
            }
        });
        mAddView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(AddressActivity.this, AddressEditActivity.class), REQ_ADD);
            }
        });
        mAdapter.setOnAddressListener(new AddressAdapter.OnAddressListener() {
            @Override
            public void onSetDefaultClick(int position, AddressBean addressBean) {
                // The presenter gets the id for the request and the position, so setAddressDefault
                // and deleteAddress can update that one row without reloading the list.
                mPresenter.handleSetDefault(addressBean.getId(), position);
            }

            @Override
            public void onDeleteClick(int position, AddressBean addressBean) {
                mPresenter.handleDelete(addressBean.getId(), position);
            }

            @Override
            public void onEditClick(int position, AddressBean addressBean) {
                // The position is stored before the edit screen starts, so the returned address
                // can replace the same row.
                mEditPosition = position;
                Intent intent = new Intent(AddressActivity.this, AddressEditActivity.class);
                intent.putExtra("address", addressBean);
                startActivityForResult(intent, REQ_EDIT);
            }
        });
        // Selection mode depends only on the extra being present; its string value is never read.
        // Without the extra, no item click listener is set here.
        if (getIntent().getStringExtra("select_address") != null) {
            mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<AddressBean>() {
                @Override
                public void onItemClick(int position, View view, AddressBean addressBean) {
                    // The chosen address goes back under the same "address" key that
                    // AddressEditActivity uses for its result.
                    setResult(Activity.RESULT_OK, new Intent().putExtra("address", addressBean));
                    finish();
                }
            });
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The loading view appears only on this first load. The reload after an add keeps the
        // current list shown until dataSuccess arrives.
        mStatusView.showLoading();
        mPresenter.getAddressList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the add or edit screen was left without RESULT_OK, the list is not touched.
        if (resultCode != Activity.RESULT_OK) return;
        // An edited address comes back in the result and replaces the remembered row in place. An
        // added one is not patched in, so the whole list is fetched again.
        if (requestCode == REQ_EDIT && data != null) {
            mAdapter.handleChanged(mEditPosition, (AddressBean) data.getParcelableExtra("address"));
        } else if (requestCode == REQ_ADD) {
            mPresenter.getAddressList();
        }
    }

    @Override
    public void dataSuccess(List<AddressBean> address) {
        // The status view switches to content before the adapter is filled, so the rows appear in
        // the content view once it is shown.
        mStatusView.showContent();
        mAdapter.addAll(address, true);
    }

    @Override
    public void setAddressDefault(int position) {
        mAdapter.setDefault(position);
    }

    @Override
    public void deleteAddress(int position) {
        // The empty view is shown only when mAdapter.delete returns true. Otherwise the status
        // view stays as it was.
        if (mAdapter.delete(position)) {
            showNoData();
        }
    }

    @Override
    public void showNoData() {
        mStatusView.showEmpty();
    }

    @Override
    public void showErrorData() {
        mStatusView.showError();
    }
}
