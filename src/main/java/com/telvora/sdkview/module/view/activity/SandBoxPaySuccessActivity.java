/*
 * Sandbox confirmation screen opened from PayActivity after a sandbox order. It shows the masked
 * account and product details from the shared PayRequest. Its finish button asks PayPresenter to
 * create the order again, with the payment code from the intent plus a "SANDBOX" argument. Either
 * success callback reports pay success with the request's order id and trade number, then closes
 * every SDK window, while failure only shows a toast. Cancel and back both report a close, each
 * with a different code.
 */
package com.telvora.sdkview.module.view.activity;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.callback.KSCallbackWrapper;
import com.telvora.sdk.module.dataresult.KingSoftAccount;
import com.telvora.sdk.module.pay.KPayParamsUtil;
import com.telvora.sdk.module.pay.PayRequest;
import com.telvora.sdk.network.entity.CreateOrderResponse;
import com.telvora.sdk.network.entity.CreateQrCodeOrderResponse;
import com.telvora.sdk.report.KSReporter;
import com.telvora.sdk.utils.ConfuseAccountUtils;
import com.telvora.sdk.utils.DialogUtil;
import com.telvora.sdk.utils.ToastUtil;
import com.telvora.sdkview.R;
import com.telvora.sdkview.module.base.BaseActivity;
import com.telvora.sdkview.module.presenter.PayPresenter;
import com.telvora.sdkview.module.view.IPayView;

public class SandBoxPaySuccessActivity extends BaseActivity implements IPayView {


    public TextView tv_productName;

    public TextView tv_productPrice;

    public TextView tv_productDesc;
    public TextView tv_account;

    private PayRequest mPayRequest;
    private PayPresenter payPresenter;
    /**
     * Read from the "paymentType" extra, and 0 when the extra is missing.
     */
    private int paymentType;

    @Override
    protected void initViews() {
        setContentView(R.layout.ks_activity_sandbox_pay_success);
        ButterKnife.bind(this);
        // The request must be non-null here, because every label below dereferences it without a
        // check.
        mPayRequest = PayRequest.getPayRequest();
        payPresenter = new PayPresenter(this, mPayRequest, this);
        paymentType = getIntent().getIntExtra("paymentType", 0);
        // Uses the same masking path as PayActivity, so both screens show the account in one form.
        tv_account.setText(ConfuseAccountUtils.encryptPassportId(KingSoftAccount.getInstance(SandBoxPaySuccessActivity.this).getPassportId()));
        tv_productName.setText(mPayRequest.getProductName());
        tv_productPrice.setText(String.format(getString(R.string.ks_price), String.valueOf(mPayRequest.getPrice())));
        tv_productDesc.setText(mPayRequest.getProductDec());
        DialogManager.addActivity(this);
        // Reports the pay start under the label "sandbox" with the request's trade number.
        KSReporter.getInstance().ksThirdPayBegin("sandbox", mPayRequest.getTradeNo(), null);
    }


    @Override
    protected void onResume() {
        super.onResume();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * 确认支付订单
     */
    public void onClickFinish() {
        // Loading stays up until one of the four callbacks below hides it.
        DialogUtil.showLoading(this, getString(R.string.ks_order_creating), false);
        // Uses the presenter's two-argument overload with "SANDBOX"; the answer arrives in one of
        // the callbacks below.
        payPresenter.crateOrderByPaymentType(paymentType, "SANDBOX");
    }

    /**
     * 取消支付，关闭所有窗口
     */
    public void onClickCancel() {
        DialogManager.closeAllWindows();
        // Cancel reports PAY_CANCEL, while the back key below reports PAY_CANCEL_DETAIL_CLOSE.
        KSCallbackWrapper.getInstance().onPayClosed(KPayParamsUtil.PAY_CANCEL, mPayRequest.getTradeNo(), "Pay canceled");
    }

    /**
     * 创建订单成功
     *
     * @param paymentType 支付类型
     * @param response    创建订单的响应
     */
    @Override
    public void createOrderSuccess(int paymentType, CreateOrderResponse response) {
        // Success carries the order id and trade number of the original request, not of the
        // response, and is sent before loading is hidden and the windows close.
        KSCallbackWrapper.getInstance().onPaySuccess(KPayParamsUtil.PAY_SUCCESS, mPayRequest.getOrderId(), mPayRequest.getTradeNo(), "");
        DialogUtil.hideLoading(SandBoxPaySuccessActivity.this);
        // The toast is shown through DialogManager's context rather than this activity, which
        // closeAllWindows on the next line may end.
        ToastUtil.showToast(DialogManager.getContext(), "支付成功");
        DialogManager.closeAllWindows();
    }

    /**
     * 创建二维码订单成功
     *
     * @param paymentType 支付类型
     * @param response    创建二维码订单的响应
     */
    @Override
    public void createQrCodeOrderSuccess(int paymentType, CreateQrCodeOrderResponse response) {
        // Handled exactly as createOrderSuccess, so a QR response in sandbox is also reported as
        // paid.
        KSCallbackWrapper.getInstance().onPaySuccess(KPayParamsUtil.PAY_SUCCESS, mPayRequest.getOrderId(), mPayRequest.getTradeNo(), "");
        DialogUtil.hideLoading(SandBoxPaySuccessActivity.this);
        ToastUtil.showToast(DialogManager.getContext(), "支付成功");
        DialogManager.closeAllWindows();
    }

    /**
     * 沙盒环境支付成功
     *
     * @param paymentType 支付类型
     * @param response    创建订单的响应
     */
    @Override
    public void confirmSandBoxOrder(int paymentType, String uin, CreateOrderResponse response) {
        // Only hides loading; no callback is sent and the screen stays open.
        DialogUtil.hideLoading(SandBoxPaySuccessActivity.this);
    }

    /**
     * 创建订单失败
     *
     * @param errorCode 错误码
     * @param failMsg   失败信息
     */
    @Override
    public void createOrderFail(int errorCode, String failMsg) {
        DialogUtil.hideLoading(SandBoxPaySuccessActivity.this);
        // No failure callback is sent here, and the screen stays open for another try.
        ToastUtil.showToast(DialogManager.getContext(), failMsg);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // 判断是否是按下Back键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Reported only on ACTION_DOWN, so one back press sends one close; the event then goes
            // on to super.
            KSCallbackWrapper.getInstance().onPayClosed(KPayParamsUtil.PAY_CANCEL_DETAIL_CLOSE, mPayRequest.getTradeNo(), "Pay canceled");
        }
        Log.i("syverio", "SandBoxPaySuccessActivity dispatchKeyEvent is called");
        return super.dispatchKeyEvent(event);

    }
}
