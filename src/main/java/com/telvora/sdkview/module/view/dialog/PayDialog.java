/*
 * Shows the pending purchase (masked account id, product name, formatted price) and lets the
 * player pick a payment channel. Each pick becomes an order request through PayPresenter, and
 * PayPresenter answers through the IPayView methods here. A normal order is routed to the matching
 * presenter pay call by its payment code, a QR-code order is drawn as an image, a sandbox order
 * opens a confirmation dialog, and a failure is toasted, reported and sent to the game callback.
 * setLayout must run before initView because it binds the view fields, and initData must run
 * before initView because initView reads the presenter and the strings initData builds.
 */
package com.telvora.sdkview.module.view.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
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
import com.telvora.sdk.utils.ToastUtil;
import com.telvora.sdkview.R;
import com.telvora.sdkview.module.KSGameSdk;
import com.telvora.sdkview.module.base.BaseDialog;
import com.telvora.sdkview.module.presenter.PayPresenter;
import com.telvora.sdkview.module.view.IPayView;

import java.util.ArrayList;
import java.util.List;

public class PayDialog extends BaseDialog implements View.OnClickListener, IPayView {
    /**
     * The view fields stay package-private because PayDialog_ViewBinding assigns them directly;
     * they are null until setLayout binds them and again after unbind.
     */
    ImageView rightImageView;
    TextView tv_account;
    TextView tv_productName;
    TextView tv_price;
    TextView tv_orderId;
    ImageView ks_image_wxpay;
    ImageView ks_image_alipay;
    ImageView ks_image_qqpay;
    ImageView ks_image_jdpay;
    ImageView ks_image_hbpay;
    ImageView qrcodeView;
    TextView tv_app_tips;
    ImageView img_payType;
    /**
     * Built in initData even when there is no request, so onClick, the finish button and onStop
     * can always reach it.
     */
    private PayPresenter payPresenter;

    /**
     * Read once in initData and may be null; initView and the back button check for that before
     * using it.
     */
    private PayRequest payRequest;
    /**
     * A single span instance, created once and reused for the tip text of every QR-code order.
     */
    ForegroundColorSpan tipsColorSpan;

    private String productName;
    private String productPrice;
    private String productDec;
    private String confuseAccountId;
    private SpannableString priceSpanString;
    private String payTipsString = "";
    private SpannableString tipsSpanString;
    /**
     * Holds the five channel images in the order initView adds them, so disableImageView can dim
     * all but one.
     */
    private List<ImageView> payImageViewList = new ArrayList<>();

    /**
     * PayRemindDialog builds this dialog with a null bundle.
     */
    public PayDialog(Activity activity, Bundle bundle) {
        super(activity, bundle);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.ks_layout_pay_ft);
        // Binding right after setContentView makes every view field usable from here on; the
        // report that follows marks the channel selection page as opened.
        ButterKnife.bind(this);
        KSReporter.getInstance().ksOpenSelectPayPage();
    }

    @Override
    protected void initData() {
        payRequest = PayRequest.getPayRequest();
        // Context.getColor exists only from API 23 (M); older devices fall back to a red parsed
        // from a literal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tipsColorSpan = new ForegroundColorSpan(mActivity.getColor(R.color.pay_tips_red_color));
        } else {
            tipsColorSpan = new ForegroundColorSpan(Color.parseColor("#FF0000"));
        }
        payPresenter = new PayPresenter(mActivity, payRequest, this);
        if (payRequest != null) {
            productName = payRequest.getProductName();
            // initView sizes the price text around the first ¥ sign found in this formatted
            // string.
            productPrice = String.format(mActivity.getString(R.string.price), payRequest.getPrice());
            productDec = String.format(mActivity.getString(R.string.rechange_dec), payRequest.getProductDec());
            // The passport id goes through ConfuseAccountUtils.encryptPassportId, and only the
            // result is shown in tv_account.
            confuseAccountId = ConfuseAccountUtils.encryptPassportId(KingSoftAccount.getInstance(mActivity).getPassportId());
        }
    }

    @Override
    protected void initView() {
        payImageViewList.add(ks_image_wxpay);
        payImageViewList.add(ks_image_alipay);
        payImageViewList.add(ks_image_qqpay);
        payImageViewList.add(ks_image_jdpay);
        payImageViewList.add(ks_image_hbpay);

        rightImageView.setOnClickListener(this);
        ks_image_wxpay.setOnClickListener(this);
        ks_image_alipay.setOnClickListener(this);
        ks_image_qqpay.setOnClickListener(this);
        ks_image_jdpay.setOnClickListener(this);
        ks_image_hbpay.setOnClickListener(this);

        // The listeners are already attached here; without a request a channel tap only shows the
        // request check's tip.
        if (payRequest == null) {
            return;
        }
        // A request that fails the presenter's check closes the dialog before any text is filled
        // in.
        if (!payPresenter.checkPayRequest(payRequest)) {
            dismiss();
            return;
        }
        tv_account.setText(confuseAccountId);
        tv_productName.setText(productName);
        priceSpanString = new SpannableString(productPrice);
        // Two size spans: one over the ¥ sign itself, one from just after it to the end. For
        // "¥6.00", ¥ is at index 0, so the spans cover [0,1) and [1,5).
        priceSpanString.setSpan(new AbsoluteSizeSpan(30), productPrice.indexOf("¥"), productPrice.indexOf("¥") + 1, 0);
        priceSpanString.setSpan(new AbsoluteSizeSpan(30), productPrice.indexOf("¥") + 1, productPrice.length(), 0);
        tv_price.setText(priceSpanString);
        // Each channel image is visible only when the configured pay type string contains its key,
        // as a plain substring test; a value of "ali,wx" shows the alipay and wxpay images and
        // hides the other three.
        if (KingSoftConfig.getInstance().getPayType().contains("ali")) {
            ks_image_alipay.setVisibility(View.VISIBLE);
        } else {
            ks_image_alipay.setVisibility(View.GONE);
        }
        if (KingSoftConfig.getInstance().getPayType().contains("wx")) {
            ks_image_wxpay.setVisibility(View.VISIBLE);
        } else {
            ks_image_wxpay.setVisibility(View.GONE);
        }
        if (KingSoftConfig.getInstance().getPayType().contains("jd")) {
            ks_image_jdpay.setVisibility(View.VISIBLE);
        } else {
            ks_image_jdpay.setVisibility(View.GONE);
        }
        if (KingSoftConfig.getInstance().getPayType().contains("qq")) {
            ks_image_qqpay.setVisibility(View.VISIBLE);
        } else {
            ks_image_qqpay.setVisibility(View.GONE);
        }
        if (KingSoftConfig.getInstance().getPayType().contains("huabei")) {
            ks_image_hbpay.setVisibility(View.VISIBLE);
        } else {
            ks_image_hbpay.setVisibility(View.GONE);
        }

        // When Alipay is shown, opening the dialog starts an order with payment type 376 and
        // highlights that image.
        if (ks_image_alipay.getVisibility() == View.VISIBLE) {
            // callOnClick goes through onClick, so the automatic order passes the same request
            // check and begin report as a real tap.
            ks_image_alipay.callOnClick();
        }
    }

    @Override
    public void onClick(View view) {
        // Back closes every dialog and, when a request exists, tells the game that the payment for
        // its trade number ended as PAY_UNKNOWN.
        if (view.getId() == R.id.ks_image_return) {
            DialogManager.closeAllWindows();
            if (payRequest != null) {
                KSCallbackWrapper.getInstance().onPayFail(KPayParamsUtil.PAY_UNKNOWN, "", payRequest.getTradeNo(), "");
            }
        } else if (payPresenter.checkPayRequest(payRequest)) {
            // Every channel click first reports that order creation has begun and highlights the
            // chosen channel.
            KSReporter.getInstance().ksPayCreateOrderBegin(payRequest.getTradeNo());
            // The codes here (wx 401, ali 376, qq 405, jd 391, hb 415) are the ones
            // createOrderSuccess switches on, so a new channel needs a matching entry in both
            // places.
            if (view.getId() == R.id.ks_image_wxpay) {
                payPresenter.crateOrderByPaymentType(401);
                disableImageView(view.getId());
            } else if (view.getId() == R.id.ks_image_alipay) {
                payPresenter.crateOrderByPaymentType(376);
                disableImageView(view.getId());
            } else if (view.getId() == R.id.ks_image_qqpay) {
                payPresenter.crateOrderByPaymentType(405);
                disableImageView(view.getId());
            } else if (view.getId() == R.id.ks_image_jdpay) {
                payPresenter.crateOrderByPaymentType(391);
                disableImageView(view.getId());
            } else if (view.getId() == R.id.ks_image_hbpay) {
                payPresenter.crateOrderByPaymentType(415);
                disableImageView(view.getId());
            }
        }
    }

    /**
     * Keeps the chosen channel fully opaque and dims every other channel image to 30% alpha. An id
     * that is not in the list dims all five.
     */
    public void disableImageView(int viewId) {
        // The back image is not in the list; without this return, the loop would dim every
        // channel.
        if (viewId == R.id.ks_image_return) {
            return;
        }
        for (ImageView imageView : payImageViewList) {
            if (imageView.getId() == viewId) {
                imageView.setAlpha(1.0f);
            } else {
                imageView.setAlpha(0.3f);

            }
        }
    }

    /**
     * Reports the created order, then starts the presenter's pay flow that matches the payment
     * code. A code with no case is reported but starts no payment.
     */
    @Override
    public void createOrderSuccess(int payment, CreateOrderResponse createOrderResponse) {
        KSReporter.getInstance().ksPayCreateOrderSuccess(createOrderResponse.getTradeNo(), createOrderResponse.getOrderId());
        switch (payment) {
            case 376:
                payPresenter.aliPay(createOrderResponse);
                break;
            case 401:
                payPresenter.wxPay(createOrderResponse);
                break;
            case 391:
                payPresenter.jingDongPay(createOrderResponse);
                break;
            case 405:
                payPresenter.qqPay(createOrderResponse);
                break;
            case 415:
                payPresenter.huabePay(createOrderResponse);
                break;
        }
    }

    /**
     * The tip text and scan picture depend on the payment code (401 or 416), while the order id
     * and the QR bitmap are set for any code.
     */
    @Override
    public void createQrCodeOrderSuccess(int payment, CreateQrCodeOrderResponse qrCodeOrderResponse) {
        KSReporter.getInstance().ksPayCreateOrderSuccess(qrCodeOrderResponse.getTradeNo(), qrCodeOrderResponse.getOrderId());
        switch (payment) {
            case 401:
                img_payType.setImageResource(R.drawable.ks_wx_scan_pay);
                // The qrcode_tips template receives the app name, and tipsColorSpan colours the
                // text that runs up to the first 扫.
                payTipsString = String.format(mActivity.getString(R.string.qrcode_tips), "微信");
                tipsSpanString = new SpannableString(payTipsString);
                tipsSpanString.setSpan(tipsColorSpan, payTipsString.indexOf("用"), payTipsString.indexOf("扫"), 0);
                tv_app_tips.setText(tipsSpanString);
                break;
            case 416:
                payTipsString = String.format(mActivity.getString(R.string.qrcode_tips), "支付宝");
                tipsSpanString = new SpannableString(payTipsString);
                tipsSpanString.setSpan(tipsColorSpan, payTipsString.indexOf("用") + 1, payTipsString.indexOf("扫"), 0);
                tv_app_tips.setText(tipsSpanString);
                img_payType.setImageResource(R.drawable.ks_ali_scan_pay);
                break;
        }
        tv_orderId.setText(String.format("订单号：%s", qrCodeOrderResponse.getOrderId()));
        // The QR code arrives as a Base64 string of image bytes. If those bytes cannot be decoded,
        // decodeByteArray returns null and qrcodeView is left empty.
        byte[] data = Base64.decode(qrCodeOrderResponse.getQrCode(), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        qrcodeView.setImageBitmap(bitmap);
    }

    @Override
    public void confirmSandBoxOrder(int paymentType, String errorMsg, CreateOrderResponse createOrderResponse) {
        // The sandbox path counts as a created order for reporting. Only the payment type goes to
        // SandBoxPayConfirmDialog, which is shown on the SDK's current activity.
        KSReporter.getInstance().ksPayCreateOrderSuccess(createOrderResponse.getTradeNo(), createOrderResponse.getOrderId());
        Bundle bundle = new Bundle();
        bundle.putInt("paymentType", paymentType);
        new SandBoxPayConfirmDialog(KSGameSdk.getInstance().getActivity(), bundle).show();
    }

    /**
     * Shows the error text, reports the failure with its code, and tells the game PAY_FAIL for the
     * request's trade number; the dialog stays open so the player can try another channel.
     */
    @Override
    public void createOrderFail(int errorCode, String errorMsg) {
        ToastUtil.showToast(mActivity, errorMsg);
        KSReporter.getInstance().ksPayCreateOrderFail(errorCode, errorMsg, payRequest.getTradeNo());
        KSCallbackWrapper.getInstance().onPayFail(KPayParamsUtil.PAY_FAIL, "", payRequest.getTradeNo(), errorMsg);
    }

    /**
     * PayDialog_ViewBinding wires btn_finish to this method. It queries the order by the request's
     * ext value, and either answer notifies the game callback before closing all windows.
     */
    public void onClickFinishBtn() {
        payPresenter.queryOrderStatus(payRequest.getExt(), new PayPresenter.OnQueryOrderCallback() {
            @Override
            public void onPaySuccess() {
                // On success the game receives the request's own order id and trade number.
                KSCallbackWrapper.getInstance().onPaySuccess(KPayParamsUtil.PAY_SUCCESS, payRequest.getOrderId(), payRequest.getTradeNo(), "");
                DialogManager.closeAllWindows();
            }

            @Override
            public void onPyaFail() {
                KSCallbackWrapper.getInstance().onPayFail(KPayParamsUtil.PAY_FAIL, "", payRequest.getTradeNo(), "");
                DialogManager.closeAllWindows();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Calls the presenter's dispose whenever the dialog stops; payPresenter comes from
        // initData, so that must have run.
        payPresenter.dispose();
    }
}
