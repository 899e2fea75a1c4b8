/*
 * Lets the user choose between Alipay and WeChat for the order whose number arrives in the
 * "orderNum" extra, and starts payment with that provider. The choice lives in currentPayType,
 * which the two option rows rewrite and the submit button reads to call payZfb or payWx on the
 * presenter. The presenter answers through SuccessZfb or SuccessWx with signed parameters, which
 * go to the matching pay manager. The activity closes on cancel, on a successful Alipay result, or
 * when a 901 RxLoginBean reaches the subscriber registered in initView, which first posts a 909
 * event.
 */
package com.soldetec.www.moduel_order.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.www.paylibs.alipay.AliPayConfig;
import com.baijiayun.www.paylibs.alipay.AliPayManager;
import com.baijiayun.www.paylibs.alipay.call.AliPayStatusCall;
import com.baijiayun.www.paylibs.wxpay.WxPayConfig;
import com.baijiayun.www.paylibs.wxpay.WxPayManager;
import com.hss01248.dialog.StyledDialog;
import com.soldetec.www.moduel_order.R;
import com.soldetec.www.moduel_order.bean.WxPayBean;
import com.soldetec.www.moduel_order.bean.ZfbPayBean;
import com.soldetec.www.moduel_order.mvp.contranct.PayOrderContranct;
import com.soldetec.www.moduel_order.mvp.presenter.PayOrderPresenter;
import com.wb.baselib.event.RxBus;
import com.wb.rxbus.taskBean.RxLoginBean;

import io.reactivex.functions.Consumer;

@Route(path = "/order/pay")
public class PayOrderActivity extends Activity implements PayOrderContranct.PayOrderView {

    private ImageView cancelIv,wx_img,ali_img;
    private TextView post_order_tv;
    private CheckedTextView tv_ali,tv_wx;
    /**
     * "2" means Alipay and every other value means WeChat; initView always overwrites this from
     * the launching intent.
     */
    private String currentPayType = "2";
    /**
     * Holds only the most recent loading dialog, so hidLoadDiaLog can close just that one.
     */
    private  Dialog mDiaLog;
    private String orderNum;
    private PayOrderPresenter mPresenter;
    private LinearLayout alpay_ll,wxpay_ll;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = onCreatePresenter();
        initView(savedInstanceState);
        setListener();
    }

    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.order_pay_layout);
        // Anchors the window to the bottom edge at full width, so the activity shows as a bottom
        // panel over the previous screen.
        getWindow().setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        orderNum = getIntent().getStringExtra("orderNum");
        // A missing "PayType" extra gives 0, which becomes "0" and so selects WeChat; only 2
        // selects Alipay.
        int type = getIntent().getIntExtra("PayType",0);
        if (type == 2){
            currentPayType = "2";
        }else {
            currentPayType = type+"";
        }
        cancelIv = getViewById(R.id.iv_cancel);
        post_order_tv = getViewById(R.id.post_order_tv);
        alpay_ll = getViewById(R.id.alpay_ll);
        wxpay_ll = getViewById(R.id.wxpay_ll);
        wx_img = getViewById(R.id.wx_img);
        ali_img = getViewById(R.id.ali_img);
        tv_ali = getViewById(R.id.tv_ali);
        tv_wx = getViewById(R.id.tv_wx);
        // A color state list lets each label's text color follow its checked state when the rows
        // are toggled below.
        tv_wx.setTextColor(ContextCompat.getColorStateList(this,R.color.order_pay_selector));
        tv_ali.setTextColor(ContextCompat.getColorStateList(this,R.color.order_pay_selector));
        // These defaults never last, because the branch at the end of initView sets all four views
        // again from currentPayType.
        wx_img.setSelected(true);
        ali_img.setSelected(false);
        tv_wx.setChecked(true);
        tv_ali.setSelected(false);
        // On a 901 event the screen posts 909 and closes itself, so other parts of the app can
        // tell that payment ended here.
        RxBus.getIntanceBus().registerRxBus(this, RxLoginBean.class,new Consumer<RxLoginBean>() {

            @Override
            public void accept(RxLoginBean rxLoginBean) throws Exception {
                if (rxLoginBean.getLoginType() == 901){
                    Log.e("pay: ","901");
                    RxBus.getIntanceBus().post(new RxLoginBean(909));
                    finish();
                }
            }
        });
        // Brings the icons and labels in line with the type taken from the intent, e.g. PayType 2
        // marks Alipay and PayType 1 marks WeChat.
        if (currentPayType.equals("2")){
            wx_img.setSelected(false);
            ali_img.setSelected(true);
            tv_wx.setChecked(false);
            tv_ali.setChecked(true);
        }else {
            wx_img.setSelected(true);
            ali_img.setSelected(false);
            tv_wx.setChecked(true);
            tv_ali.setChecked(false);
        }
    }

    @Override
    public void SuccessZfb(ZfbPayBean bean) {
        // Wraps the signed order string from the server response into an Alipay request whose
        // callback reports the result.
        AliPayConfig config = new AliPayConfig.Builder()
                .with(PayOrderActivity.this)
                .setSignedOrder(bean.getResponse())
                .setmCall(new AliPayStatusCall() {
                    @Override
                    public void getPayAliPayStatus(String msg,boolean status) {
                        // Only a successful payment posts 901, shows the message and closes; a
                        // failed or cancelled one leaves the screen open for another try.
                        if (status){
                            RxBus.getIntanceBus().post(new RxLoginBean(901));
                            showToastMsg(msg);
                            finish();
                        }
                    }
                })
                .builder();
        AliPayManager.getInstance().sendPay(config);
    }

    @Override
    public void SuccessWx(WxPayBean bean) {
        // Passes every field of the server's WeChat prepay response to the WeChat request
        // unchanged; no result is handled here, so the screen stays open until a 901 event or
        // cancel.
        WxPayConfig config = new WxPayConfig.Builder()
                .with(PayOrderActivity.this)
                .setAppId(bean.getAppid())
                .setNoncestr(bean.getNoncestr())
                .setPackagex(bean.getPackageX())
                .setPartnerid(bean.getPartnerid())
                .setPrepayid(bean.getPrepayid())
                .setSign(bean.getSign())
                .setTimestamp(bean.getTimestamp())
                .builder();
        WxPayManager.getInstance().sendPay(config);
    }

    protected PayOrderPresenter onCreatePresenter(){
        return new PayOrderPresenter(this);
    }

    protected void setListener(){
        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        post_order_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads currentPayType at click time, so whatever row was tapped last decides
                // which presenter call runs for orderNum.
                if (currentPayType.equals("2")){
                    mPresenter.payZfb(orderNum);
                }else {
                    mPresenter.payWx(orderNum);
                }
            }
        });
        alpay_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the type and checked states together, keeping the payment sent and the row
                // shown as selected the same.
                currentPayType = "2";
                wx_img.setSelected(false);
                ali_img.setSelected(true);
                tv_wx.setChecked(false);
                tv_ali.setChecked(true);
            }
        });
        wxpay_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentPayType = "1";
                wx_img.setSelected(true);
                ali_img.setSelected(false);
                tv_wx.setChecked(true);
                tv_ali.setChecked(false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Done on destroy so the bus subscription made in initView doesn't outlive the activity.
        RxBus.getIntanceBus().unSubscribe(this);
    }

    @Override
    public void showToastMsg(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }


    /**
     * Each call replaces mDiaLog with the newly shown loading dialog.
     */
    public void showLoadDiaLog(String msg){
        mDiaLog = StyledDialog.buildLoading(msg).show();
    }

    public void hidLoadDiaLog(){
        // closeLoadV may arrive before any loading dialog was shown, so a null reference is
        // skipped.
        if (mDiaLog == null){
            return;
        }
        if (mDiaLog.isShowing()){
            mDiaLog.dismiss();
        }
    }
    /**
     * Casts unchecked to the type of the variable it is assigned to; a view of another class fails
     * with ClassCastException there.
     */
    protected <VT extends View> VT getViewById(@IdRes int viewId) {
        return (VT) findViewById(viewId);
    }
}
