/*
 * Payment-selection screen: it reads the pending PayRequest and shows the masked account, product,
 * price and order id. The user picks one of up to five payment methods, which the SDK config
 * enables. Picking a radio button stores a numeric payment code in paymentType, and confirming
 * asks PayPresenter to create an order for that code. The presenter answers through the IPayView
 * callbacks, and each of them hides the loading dialog that confirming opened. A normal order goes
 * back to the presenter's per-method pay call, a QR order opens QrCodePayDialog, and a sandbox
 * order moves on to SandBoxPaySuccessActivity.
 */
package com.telvora.sdkview.module.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.callback.KSCallbackWrapper;
import com.telvora.sdk.config.KingSoftConfig;
import com.telvora.sdk.module.dataresult.KingSoftAccount;
import com.telvora.sdk.module.pay.KPayParamsUtil;
import com.telvora.sdk.module.pay.PayRequest;
import com.telvora.sdk.network.entity.CreateOrderResponse;
import com.telvora.sdk.network.entity.CreateQrCodeOrderResponse;
import com.telvora.sdk.report.KSReporter;
import com.telvora.sdk.utils.ConfuseAccountUtils;
import com.telvora.sdk.utils.DialogUtil;
import com.telvora.sdk.utils.StringUtil;
import com.telvora.sdk.utils.ToastUtil;
import com.telvora.sdkview.R;
import com.telvora.sdkview.module.base.BaseActivity;
import com.telvora.sdkview.module.presenter.PayPresenter;
import com.telvora.sdkview.module.view.IPayView;
import com.telvora.sdkview.module.view.dialog.QrCodePayDialog;

/**
 * <p>支付界面</p>
 */
public class PayActivity extends BaseActivity implements IPayView {
    ImageView img_close;

    ImageView img_back;

    TextView ks_actionbar_title;
    TextView tv_account;

    TextView tv_productName;

    TextView tv_price;

    TextView tv_orderId;

    TextView tv_desc;

    RadioButton rb_wechatPay;

    RadioButton rb_aliPay;
    RadioButton rb_qqPay;
    RadioButton rb_jdPay;
    RadioButton rb_hbtPay;

    RadioGroup rg_pay;

    private PayRequest payRequest;
    private PayPresenter payPresenter;
    private SpannableString priceSpanString;
    private String confuseAccountId;
    private String productName;
    private String productPrice;
    private String productDec;
    /**
     * Starts at the code the listener assigns for rb_aliPay, so confirming without touching the
     * group requests that code.
     */
    int paymentType = 376;

    @Override
    protected void initViews() {
        setContentView(R.layout.ks_activity_pay);
        // Fills the view fields through PayActivity_ViewBinding; everything later that touches a
        // view, including setRadioGroupListener in initData, depends on this having run first.
        ButterKnife.bind(this);
        // Registers this activity with DialogManager, the same manager whose closeAllWindows runs
        // in onClose.
        DialogManager.addActivity(this);
        img_back.setVisibility(View.GONE);
        ks_actionbar_title.setText(R.string.ks_Congratulation_title);
        KSReporter.getInstance().ksOpenSelectPayPage();
    }

    @Override
    protected void initData() {
        // The presenter is built even when no request is pending; the field reads below are then
        // skipped and choiceView returns early.
        payRequest = PayRequest.getPayRequest();
        payPresenter = new PayPresenter(this, payRequest, this);
        if (payRequest != null) {
            productName = payRequest.getProductName();
            productPrice = String.valueOf(payRequest.getPrice());
            productDec = payRequest.getProductDec();
            // The account id is only ever displayed after passing through ConfuseAccountUtils.
            confuseAccountId = ConfuseAccountUtils.encryptPassportId(KingSoftAccount.getInstance(PayActivity.this).getPassportId());
        }
        setRadioGroupListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the decor view's system UI flags to none on every resume, so bars hidden by
        // earlier flags are shown again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    @Override
    protected void choiceView() {
        if (payRequest == null) {
            return;
        }
        // A request that fails the presenter's check closes the screen before any label is filled.
        if (!payPresenter.checkPayRequest(payRequest)) {
            finish();
            return;
        }
        tv_account.setText(confuseAccountId);
        tv_productName.setText(productName);
        String priceStr = String.format(getString(R.string.ks_price), productPrice);
        priceSpanString = new SpannableString(priceStr);
        // The formatted price must contain ¥, since indexOf gives -1 otherwise and setSpan rejects
        // a negative start. For a string such as "¥6", range [0,1) gets the 70px span and [1,2)
        // the 100px span, so the sign is drawn smaller than the amount.
        priceSpanString.setSpan(new AbsoluteSizeSpan(70), priceStr.indexOf("¥"), priceStr.indexOf("¥") + 1, 0);
        priceSpanString.setSpan(new AbsoluteSizeSpan(100), priceStr.indexOf("¥") + 1, priceStr.length(), 0);
        tv_price.setText(priceSpanString);
        tv_desc.setText(productDec);
        // The order id is written only while the label is empty, so a later call of choiceView
        // keeps the text already shown.
        if (StringUtil.isEmpty(tv_orderId.getText().toString())) {
            tv_orderId.setText(payRequest.getOrderId());
        }
        // Each method is shown only if the config pay-type string contains its substring ("ali",
        // "wx", "jd", "qq", "huabei"). The checks are independent, so any mix can be visible. For
        // example, "ali,wx" leaves rb_aliPay and rb_wechatPay visible and the other three gone.
        if(KingSoftConfig.getInstance().getPayType().contains("ali")){
            rb_aliPay.setVisibility(View.VISIBLE);
        } else {
            rb_aliPay.setVisibility(View.GONE);
        }
        if(KingSoftConfig.getInstance().getPayType().contains("wx")){
            rb_wechatPay.setVisibility(View.VISIBLE);
        } else {
            rb_wechatPay.setVisibility(View.GONE);
        }
        if(KingSoftConfig.getInstance().getPayType().contains("jd")){
            rb_jdPay.setVisibility(View.VISIBLE);
        } else {
            rb_jdPay.setVisibility(View.GONE);
        }
        if(KingSoftConfig.getInstance().getPayType().contains("qq")){
            rb_qqPay.setVisibility(View.VISIBLE);
        } else {
            rb_qqPay.setVisibility(View.GONE);
        }
        if(KingSoftConfig.getInstance().getPayType().contains("huabei")){
            rb_hbtPay.setVisibility(View.VISIBLE);
        } else {
            rb_hbtPay.setVisibility(View.GONE);
        }

    }

    /**
     * 点击关闭
     */
    public void onClose() {
        // Closes every registered SDK window before reporting; the back key reports the same
        // cancel code through dispatchKeyEvent.
        DialogManager.closeAllWindows();
        // Reports close code 5003 with the trade number, when there is a request to close.
        if (payRequest != null) {
            KSCallbackWrapper.getInstance().onPayClosed(KPayParamsUtil.PAY_CANCEL_DETAIL_CLOSE, payRequest.getTradeNo(), "Pay canceled");
        }
    }

    /**
     * 点击确认支付按钮 先创建订单
     */
    public void onClickConfirmPay() {
        // Validation runs again on tap; a failing request returns quietly, before any loading
        // dialog appears.
        if (!payPresenter.checkPayRequest(payRequest)) {
            return;
        }
        // This loading dialog stays up until one of the four IPayView callbacks below hides it.
        DialogUtil.showLoading(this, getString(R.string.ks_order_creating), false);
        KSReporter.getInstance().ksPayCreateOrderBegin(payRequest.getTradeNo());
        // Reads paymentType at tap time, so the latest selection is used; the presenter hands the
        // code back in its callback.
        payPresenter.crateOrderByPaymentType(paymentType);
    }

    public void setRadioGroupListener(){
        rg_pay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to its payment code; an id outside these five leaves the
                // previous code in place.
                if(checkedId == R.id.rb_aliPay){
                    paymentType = 376;
                } else if(checkedId == R.id.rb_wechatPay){
                    paymentType = 401;
                } else if(checkedId == R.id.rb_hbtPay){
                    paymentType = 415;
                } else if(checkedId == R.id.rb_qqPay){
                    paymentType = 405;
                } else if(checkedId == R.id.rb_jdPay){
                    paymentType = 391;
                }
            }
        });
    }



    /**
     * 创建订单成功
     *
     * @param paymentType 支付类型
     * @param response    创建订单的响应
     */
    @Override
    public void createOrderSuccess(int paymentType, CreateOrderResponse response) {
        DialogUtil.hideLoading(PayActivity.this);
        KSReporter.getInstance().ksPayCreateOrderSuccess(response.getTradeNo(), response.getOrderId());
        // Dispatches on the code the presenter passes back, which shadows the field. A code
        // outside these five only hides loading and reports order creation, with no pay call.
        switch (paymentType) {
            case 376:
                payPresenter.aliPay(response);
                break;
            case 401:
                payPresenter.wxPay(response);
                break;
            case 391:
                payPresenter.jingDongPay(response);
                break;
            case 405:
                payPresenter.qqPay(response);
                break;
            case 415:
                payPresenter.huabePay(response);
                break;
        }
    }

    /**
     * 创建二维码订单成功
     *
     * @param paymentType 支付类型
     * @param response    创建二维码订单的响应
     */
    @Override
    public void createQrCodeOrderSuccess(int paymentType, CreateQrCodeOrderResponse response) {
        DialogUtil.hideLoading(PayActivity.this);
        KSReporter.getInstance().ksPayCreateOrderSuccess(response.getTradeNo(), response.getOrderId());
        // The dialog receives the QR content, order id and trade number only through these three
        // bundle keys.
        Bundle bundle = new Bundle();
        bundle.putString("bitmap", response.getQrCode());
        bundle.putString("orderId", response.getOrderId());
        bundle.putString("tradeNo", response.getTradeNo());
        new QrCodePayDialog(PayActivity.this, bundle).show();
    }

    /**
     * 沙盒环境支付成功
     *
     * @param paymentType 支付类型
     * @param response    创建订单的响应
     */
    @Override
    public void confirmSandBoxOrder(int paymentType, String uin, CreateOrderResponse response) {
        DialogUtil.hideLoading(PayActivity.this);
        KSReporter.getInstance().ksPayCreateOrderSuccess(response.getTradeNo(), response.getOrderId());
        // The code travels as the "paymentType" extra, which SandBoxPaySuccessActivity reads with
        // a default of 0. This screen then finishes, so back does not return to it.
        Intent intent = new Intent(PayActivity.this, SandBoxPaySuccessActivity.class);
        intent.putExtra("paymentType", paymentType);
        startActivity(intent);
        finish();
    }

    /**
     * 创建订单失败
     *
     * @param errorCode 错误码
     * @param failMsg   失败信息
     */
    @Override
    public void createOrderFail(int errorCode, String failMsg) {
        DialogUtil.hideLoading(PayActivity.this);
        // Shows the message, reports the failure, and sends a pay-fail callback with an empty
        // second argument. The screen stays open, so the user can pick again and retry.
        ToastUtil.showToast(this, failMsg);
        KSReporter.getInstance().ksPayCreateOrderFail(errorCode, failMsg, payRequest.getTradeNo());
        KSCallbackWrapper.getInstance().onPayFail(KPayParamsUtil.PAY_FAIL, "", payRequest.getTradeNo(), failMsg);
    }

    /**
     * 监听手机返回按键
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // 判断是否是按下Back键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && payRequest != null) {
            // Only the ACTION_DOWN half of a back press reports, so one press sends one cancel.
            // The event still goes on to super, so default back handling follows.
            KSCallbackWrapper.getInstance().onPayClosed(KPayParamsUtil.PAY_CANCEL_DETAIL_CLOSE, payRequest.getTradeNo(), "Pay canceled");
        }
        Log.i("syverio", "XGUnityActivity dispatchKeyEvent is called");
        return super.dispatchKeyEvent(event);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter dispose of its work once this screen is destroyed.
        payPresenter.dispose();
    }
}
