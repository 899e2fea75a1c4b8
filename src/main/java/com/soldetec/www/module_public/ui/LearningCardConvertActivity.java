/*
 * Redeems a learning card from its code number and password. Sellers are fetched as soon as the
 * views are bound. Focusing the seller field opens a pick dialog, and the choice goes to the
 * presenter and fills the field. Convert checks that both fields are filled before calling the
 * presenter. needChooseAddress leads to the address picker, and the picked address appears in a
 * confirm dialog whose confirm tries again with the address id. convertSuccess sets RESULT_OK so
 * the calling list reloads.
 */
package com.soldetec.www.module_public.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.moduel_order.view.SellerPickDialog;
import com.soldetec.www.module_public.R;
import com.soldetec.www.module_public.dialog.BJYDialogFactory;
import com.soldetec.www.module_public.dialog.CommonChangeAddressDialog;
import com.soldetec.www.module_public.dialog.CommonMDDialog;
import com.soldetec.www.module_public.mvp.controller.LearningCardConvertContract;
import com.soldetec.www.module_public.mvp.presenter.LearningCardConvertPresenter;
import com.wb.baselib.adapter.CommonRecyclerAdapter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.AddressBean;
import com.wb.baselib.bean.SellerBean;
import com.wb.baselib.utils.StringUtils;
import com.wb.baselib.view.TopBarView;

import java.util.List;

public class LearningCardConvertActivity extends MvpActivity<LearningCardConvertContract.ILearningCardConvertPresenter> implements LearningCardConvertContract.ILearningCardConvertView {

    /**
     * Public so LearningCardActivity can start this screen for a result and match its return.
     */
    public static final int REQUEST_CONVERT_LEARNING_CARD = 0x01;
    /**
     * Request code for the address picker, checked in onActivityResult.
     */
    private static final int REQ_SELECT_ADDRESS = 122;

    private EditText mCodeNumberEdit;
    private EditText mPasswordEdit;
    private EditText mSaleEdit;
    private TextView mConvertTxt;
    private TopBarView mTopBarView;

    /**
     * Built on the first needChooseAddress call and reused after that.
     */
    CommonMDDialog selectAddressDialog;
    /**
     * Rebuilt on each address result; the field always holds the latest dialog so its listener can
     * dismiss it.
     */
    CommonChangeAddressDialog commonChangeAddressDialog;

    @Override
    protected LearningCardConvertContract.ILearningCardConvertPresenter onCreatePresenter() {
        return new LearningCardConvertPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_learning_card_convert);
        mCodeNumberEdit = (EditText) getViewById(R.id.code_number_edit);
        mPasswordEdit = (EditText) getViewById(R.id.pwd_edit);
        mSaleEdit = (EditText) getViewById(R.id.sale_number_edit);
        mConvertTxt = (TextView) getViewById(R.id.convert_txt);
        mTopBarView = (TopBarView) getViewById(R.id.topbarview);
        // Runs during initView, so the seller request starts before the listeners are set.
        mPresenter.getSellerList();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                onBackPressed();
            }
        });

        mConvertTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                convertLearingCard();
            }
        });

        // The dialog opens when the field gains focus, not on a tap. While it keeps focus, another
        // tap does not open the dialog again until focus leaves and comes back.
        mSaleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mPresenter.showSaleDialog();
                }
            }
        });
    }

    @Override
    public void convertSuccess() {
        // setResult comes before finish so the caller receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        showToastMsg("兑换成功！");
        finish();
    }

    @Override
    public void needChooseAddress() {
        if (selectAddressDialog == null) {
            selectAddressDialog = BJYDialogFactory.buildMDDialog(LearningCardConvertActivity.this)
                    .setTitleTxt(R.string.common_tip)
                    .setContentTxt(R.string.user_learning_card_address_tip)
                    .setPositiveTxt(R.string.user_set_address)
                    .setNegativeTxt(R.string.user_give_up_convert)
                    .setOnPositiveClickListener(new CommonMDDialog.OnPositiveClickListener() {
                        @Override
                        public void positiveClick() {
                            // Dismissed before routing, so the dialog is not left open under the
                            // picker.
                            selectAddressDialog.dismiss();
                            // Opens the address screen for a result under REQ_SELECT_ADDRESS, with
                            // the select_address extra set.
                            ARouter.getInstance().build("/public/address").withString("select_address", "anyString").navigation(LearningCardConvertActivity.this, REQ_SELECT_ADDRESS);
                        }
                    });
        }
        selectAddressDialog.show();
    }

    @Override
    public void showSaleDialog(List<SellerBean> data, SellerBean defaultSeller) {
        // A new dialog is made on each call; it is final so the item listener can dismiss it.
        final SellerPickDialog sellerPickDialog = new SellerPickDialog(this);
        sellerPickDialog
                .setSeller(data, defaultSeller)
                .setOnSellerPickListener(new CommonRecyclerAdapter.OnItemClickListener<SellerBean>() {
                    @Override
                    public void onItemClick(int position, View view, SellerBean bean) {
                        // The presenter hears of the choice first; then the dialog closes and the
                        // field shows the seller's name.
                        mPresenter.handleSelectSeller(bean);

                        sellerPickDialog.dismiss();

                        LearningCardConvertActivity.this.showSeller(bean);
                    }
                })
                .show();

    }

    @Override
    public void showSeller(SellerBean bean) {
        mSaleEdit.setText(bean.getName());
    }

    private void convertLearingCard() {
        String code = mCodeNumberEdit.getText().toString().trim();
        String password = mPasswordEdit.getText().toString().trim();

        // Both values are trimmed first, so input made only of spaces counts as empty.
        if (StringUtils.isEmpty(code) || StringUtils.isEmpty(password)) {
            showToastMsg(getString(R.string.public_learning_card_redemption_toast));
            return;
        }

        // The first attempt carries no address id; the address flow below uses
        // convertLearningCardAndAddress.
        mPresenter.convertLearningCard(code, password);
    }

    @Override
    public void showToastMsg(String content) {
        showShortToast(content);
    }

    @Override
    public void showLoadV(String content) {
        showLoadDiaLog(content);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 选择地址
        if (requestCode == REQ_SELECT_ADDRESS && resultCode == Activity.RESULT_OK) {
            // The picked address comes from the "address" extra. If it is null, no dialog opens
            // and nothing is converted.
            final AddressBean address = data.getParcelableExtra("address");
            if (address != null) {

                commonChangeAddressDialog = new CommonChangeAddressDialog(this)
                        .setTitleTxt(R.string.common_tip)
                        .setContentTxt(R.string.user_learning_card_address_tip)
                        .setPositiveTxt(R.string.common_confirm)
                        .setNegativeTxt(R.string.user_give_up_convert)
                        // 地址信息
                        .setReceiver(address.getUser_name())
                        .setAddress(address.getFullAddress())
                        .setPhone(address.getMobile())
                        .setOnChangeAddressClickListener(new CommonChangeAddressDialog.OnChangeAddressClickListener() {
                            @Override
                            public void changeAddressClick() {
                                commonChangeAddressDialog.dismiss();
                                // Changing the address reopens the picker under the same request
                                // code. Its result comes back into this method, which builds a
                                // fresh confirm dialog.
                                ARouter.getInstance().build("/public/address").withString("select_address", "anyString").navigation(LearningCardConvertActivity.this, REQ_SELECT_ADDRESS);
                            }
                        })
                        .setOnPositiveClickListener(new CommonChangeAddressDialog.OnPositiveClickListener() {
                            @Override
                            public void positiveClick() {
                                // The fields are read again at confirm time, so edits made while
                                // choosing an address are used, with the same empty check as
                                // convertLearingCard.
                                String code = mCodeNumberEdit.getText().toString().trim();
                                String password = mPasswordEdit.getText().toString().trim();

                                if (StringUtils.isEmpty(code) || StringUtils.isEmpty(password)) {
                                    showToastMsg(getString(R.string.public_learning_card_redemption_toast));
                                    return;
                                }

                                // The numeric address id is sent as a string along with the
                                // trimmed code and password (and the picked seller, if any).
                                mPresenter.convertLearningCardAndAddress(code, password, String.valueOf(address.getId()));
                            }
                        });

                commonChangeAddressDialog.show();

            }
        }

    }
}
