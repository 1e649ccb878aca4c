/*
 * Shows a confirmation screen for a sandbox payment built from the current PayRequest, and turns
 * the finish tap into an order request through PayPresenter. The presenter gets this dialog as its
 * IPayView, so its results come back through createOrderSuccess, createQrCodeOrderSuccess or
 * createOrderFail. Closing the dialog instead reports a cancel. Views are bound in setLayout and
 * filled in initView.
 */
package com.telvora.sdkview.module.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.callback.KSCallbackWrapper;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.module.pay.KPayParamsUtil;
import com.telvora.sdk.module.pay.PayRequest;
import com.telvora.sdk.network.entity.CreateOrderResponse;
import com.telvora.sdk.network.entity.CreateQrCodeOrderResponse;
import com.telvora.sdk.report.KSReporter;
import com.telvora.sdk.utils.ToastUtil;
import com.telvora.sdkview.R;
import com.telvora.sdkview.module.base.BaseDialog;
import com.telvora.sdkview.module.presenter.PayPresenter;
import com.telvora.sdkview.module.view.IPayView;

public class SandBoxPayConfirmDialog extends BaseDialog implements IPayView {
    public Button bt_finish;
    public TextView tv_productName;
    public TextView tv_productPrice;
    public TextView tv_productDesc;
    public TextView tv_actionBarTitle;
    public TextView tv_account;
    /**
     * The product details shown here, and the ids used in the cancel and success reports, come
     * from this request, not from the bundle.
     */
    private PayRequest mPayRequest = PayRequest.getPayRequest();
    private PayPresenter payPresenter;
    private int paymentType;

    public SandBoxPayConfirmDialog(Activity activity, Bundle bundle) {
        super(activity, bundle);
        // getInt returns 0 when the bundle has no paymentType entry; the value goes unchanged to
        // the presenter on finish.
        paymentType = bundle.getInt("paymentType");
        payPresenter = new PayPresenter(activity, mPayRequest, this);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.dialog_sandbox_pay);
        // Binding must follow setContentView, since the binding looks its views up in the window's
        // content.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.img_back).setVisibility(View.GONE);
        // Closing dismisses the dialog first, then reports a sandbox cancel and sends PAY_CANCEL
        // with the request's trade number through the callback wrapper.
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                KSReporter.getInstance().ksThirdPayCancel("sandbox", mPayRequest.getTradeNo(), mPayRequest.getOrderId());
                KSCallbackWrapper.getInstance().onPayClosed(KPayParamsUtil.PAY_CANCEL, mPayRequest.getTradeNo(), "Pay canceled");
            }
        });
        tv_actionBarTitle.setText("沙箱支付结果");
        // Each line fills a format string resource with one request value; the price goes through
        // String.valueOf, so it shows as that number's plain text.
        tv_productName.setText(String.format(mActivity.getString(R.string.tv_product_name_info), mPayRequest.getProductName()));
        tv_productPrice.setText(String.format(mActivity.getString(R.string.tv_product_price_info), String.valueOf(mPayRequest.getPrice())));
        tv_productDesc.setText(String.format(mActivity.getString(R.string.tv_product_desc_info), mPayRequest.getProductDec()));
        tv_account.setText(String.format(mActivity.getString(R.string.tv_product_account), KingSoftAccountData.getInstance().getPassportId()));
    }

    public void onClickFinish() {
        // Every dialog window is closed before the order request is sent, so the outcome reaches
        // the user by callback and toast rather than in this dialog.
        DialogManager.closeAllWindows();
        payPresenter.crateOrderByPaymentType(paymentType, "SANDBOX");
    }

    @Override
    public void createOrderSuccess(int code, CreateOrderResponse response) {
        // The report uses the trade and order numbers from the server response, while the success
        // callback passes the ones held in mPayRequest.
        KSReporter.getInstance().ksThirdPaySuccess("sandbox",response.getTradeNo(),response.getOrderId());
        KSCallbackWrapper.getInstance().onPaySuccess(KPayParamsUtil.PAY_SUCCESS, mPayRequest.getOrderId(), mPayRequest.getTradeNo(), "");
        ToastUtil.showToast(mActivity, "支付成功");
    }

    @Override
    public void confirmSandBoxOrder(int code, String msg, CreateOrderResponse response) {

    }

    @Override
    public void createQrCodeOrderSuccess(int code, CreateQrCodeOrderResponse response) {
        // The QR-code order path reports success the same way as createOrderSuccess.
        KSReporter.getInstance().ksThirdPaySuccess("sandbox",response.getTradeNo(),response.getOrderId());
        KSCallbackWrapper.getInstance().onPaySuccess(KPayParamsUtil.PAY_SUCCESS, mPayRequest.getOrderId(), mPayRequest.getTradeNo(), "");
        ToastUtil.showToast(mActivity, "支付成功");
    }

    @Override
    public void createOrderFail(int code, String msg) {
        // Shows the presenter's message using DialogManager's context instead of mActivity.
        ToastUtil.showToast(DialogManager.getContext(), msg);
    }
}
