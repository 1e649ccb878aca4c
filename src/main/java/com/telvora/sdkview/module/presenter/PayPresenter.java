/*
 * Creates payment orders for a PayRequest and starts the matching payment client, then lets the
 * screen check an order's status. crateOrderByPaymentType chooses between a normal order and a
 * QR-code order based on the payment type and whether the device is an emulator. A successful
 * order writes its order id and trade number into the shared mPayRequest and passes the response
 * to IPayView. The per-client launch methods then take that CreateOrderResponse and read its extra
 * payload. queryOrderStatus checks a trade number on its own. Every network call runs on an IO
 * thread, answers on the main thread, and is tracked in a CompositeDisposable that dispose clears.
 */
package com.telvora.sdkview.module.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telvora.sdk.DialogManager;
import com.telvora.sdk.config.KingSoftConfig;
import com.telvora.sdk.module.bean.QueryOrderStatusReq;
import com.telvora.sdk.module.bean.QueryOrderStatusRsp;
import com.telvora.sdk.module.model.PayModel;
import com.telvora.sdk.module.model.XGService;
import com.telvora.sdk.module.pay.AliPayCall;
import com.telvora.sdk.module.pay.JingdongPayCallActivity;
import com.telvora.sdk.module.pay.KPayParamsUtil;
import com.telvora.sdk.module.pay.PayRequest;
import com.telvora.sdk.module.pay.PayUtil;
import com.telvora.sdk.module.pay.QQPayCall;
import com.telvora.sdk.network.entity.CreateOrderResponse;
import com.telvora.sdk.network.entity.CreateQrCodeOrderResponse;
import com.telvora.sdk.network.entity.WeChatExtraBean;
import com.telvora.sdk.report.KSReporter;
import com.telvora.sdk.utils.AndroidUtil;
import com.telvora.sdk.utils.DeviceUtils;
import com.telvora.sdk.utils.ToastUtil;
import com.telvora.sdkview.module.view.IPayView;
import com.telvora.sdkview.module.view.activity.WeChatWebPayActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 支付
 */
public class PayPresenter {

    private Activity mActivity;
    private PayModel mPayModel;
    /**
     * Shared and mutated request: order creation sets its channel id and sometimes its request
     * source, and a successful order adds the order id and trade number. aliPay, jingDongPay and
     * huabePay then pass it on, so they should run after a successful order.
     */
    private PayRequest mPayRequest;
    private IPayView mPayView;
    private CompositeDisposable compositeDisposable;
    /**
     * Used only by queryOrderStatus.
     */
    private final XGService xgService = new XGService();

    public PayPresenter(Activity activity, PayRequest payRequest, IPayView payView) {
        mActivity = activity;
        mPayModel = new PayModel(activity);
        mPayRequest = payRequest;
        mPayView = payView;
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * 检查支付信息
     *
     * @param payRequest
     * @return false=校验失败，true=校验成功
     */
    public boolean checkPayRequest(PayRequest payRequest) {
        // This validates the argument, not the mPayRequest field; each failure shows a toast and
        // returns false.
        if (payRequest == null) {
            // 提示：支付信息有点问题
            ToastUtil.showToast(mActivity, mActivity.getString(2131361920), Toast.LENGTH_SHORT);
            return false;
        }
        if (!payRequest.check()) {
            ToastUtil.showToast(mActivity, mActivity.getString(2131361916), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    public void crateOrderByPaymentType(int paymentType) {
        // No order token is passed.
        crateOrderByPaymentType(paymentType, null);
    }

    /**
     * @param paymentType 支付渠道
     * @param orderToken
     */
    public void crateOrderByPaymentType(int paymentType, String orderToken) {
        // Dispatch by type. Unlisted types create a normal order. 416 always creates a QR order.
        // On an emulator, 401 creates a QR order typed 401. On a device, 401 may mark the request
        // source, then falls into the next case and creates a normal order typed 401. 376 creates
        // a QR order typed 416 on an emulator, or a normal order typed 376 otherwise.
        switch (paymentType) {
            default:
                createOrder(paymentType, orderToken);
                break;
            case 416: { // 扫码支付
                createQrCodeOrder(416, orderToken);
                break;
            }
            case 401: // 微信支付
                if (DeviceUtils.isEmulator(mActivity)) { // 判断是否是模拟器
                    createQrCodeOrder(401, orderToken);
                    break;
                }
                if (KingSoftConfig.getInstance().enableWeChatSDKPay) {
                    // Set on the shared request before createOrder sends it.
                    mPayRequest.setRequestSource("APP");// 标记是APP，不传默认为web
                }
                // fall through
            case 376: {
                if (DeviceUtils.isEmulator(mActivity)) { // 模拟器下改用扫码支付
                    // On an emulator the order is created with type 416, not the incoming type.
                    createQrCodeOrder(416, orderToken);
                } else {
                    createOrder(paymentType, orderToken);
                }
                break;
            }
        }
    }


    /**
     * 除扫码之外的正常支付
     *
     * @param paymentType //支付渠道类型
     */
    private void createOrder(final int paymentType, String orderToken) {
        // The channel id is the type as a decimal string; for example, 376 becomes "376".
        mPayRequest.setChannelId(String.valueOf(paymentType));
        Disposable disposable = mPayModel.createOrder(mPayRequest, orderToken).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((CreateOrderResponse response) -> {
                    // Code 823 is checked before isSuccess, so that response always goes to
                    // confirmSandBoxOrder whatever isSuccess would say.
                    if (response.getCode() == 823) {
                        mPayView.confirmSandBoxOrder(paymentType, response.getMsg(), response);
                    } else if (response.isSuccess()) {
                        // These ids are stored before the view is told, so launch methods that
                        // pass mPayRequest carry them.
                        mPayRequest.setOrderId(response.getOrderId());
                        mPayRequest.setTradeNo(response.getTradeNo());
                        mPayView.createOrderSuccess(paymentType, response);
                    } else {
                        mPayView.createOrderFail(response.getCode(), response.getMsg());
                    }
                }, e -> {
                    e.printStackTrace();
                    // Errors reach the view as code 2000 with a resource string.
                    mPayView.createOrderFail(2000, mActivity.getString(2131361961));
                });
        compositeDisposable.add(disposable);
    }

    /**
     * 创建扫码二维码
     *
     */
    private void createQrCodeOrder(final int paymentType, String orderToken) {
        // Loading is shown here and hidden in both the success and the error path.
        mPayView.showLoading();
        mPayRequest.setChannelId(String.valueOf(paymentType));
        Disposable disposable = mPayModel.createQrCodeOrder(mPayRequest, orderToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CreateQrCodeOrderResponse>() {
                    @Override
                    public void accept(CreateQrCodeOrderResponse response) {
                        mPayView.hideLoading();
                        if (response.getCode() == 823) {
                            mPayView.confirmSandBoxOrder(paymentType, response.getMsg(), response);
                        } else if (response.isSuccess()) {
                            mPayRequest.setOrderId(response.getOrderId());
                            mPayRequest.setTradeNo(response.getTradeNo());
                            mPayView.createQrCodeOrderSuccess(paymentType, response);
                        } else {
                            // 创建订单失败
                            mPayView.createOrderFail(response.getCode(), response.getMsg());
                        }

                    }
                }, e -> {
                    e.printStackTrace();
                    mPayView.hideLoading();
                    mPayView.createOrderFail(2000, mActivity.getString(2131361961));
                });
        compositeDisposable.add(disposable);
    }


    /**
     * 微信支付
     */
    public void wxPay(CreateOrderResponse response) {
        // The start is reported before the availability check, so an unavailable client records a
        // start followed by a failure.
        KSReporter.getInstance().ksThirdPayBegin("wechatpay", response.getTradeNo(), response.getOrderId());
        // 1、判断微信是否可用
        if (!PayUtil.isWeiXinAvailable(mActivity)) {
            // 提示：用户未安装微信
            ToastUtil.showToast(mActivity, 2131361887);
            KSReporter.getInstance().ksThirdPayFail(KPayParamsUtil.PAY_FAIL, mActivity.getString(2131361887), "wechatpay", response.getTradeNo(), response.getOrderId());
            return;
        }

        // 2、调起微信支付
        if (KingSoftConfig.getInstance().enableWeChatSDKPay) {
            // The extra field is JSON; its app id, merchant id, prepay id, nonce, sign and
            // timestamp fill the WeChat PayReq. registerApp runs with the same app id before
            // sendReq.
            WeChatExtraBean weChatExtraBean = new Gson().fromJson(response.getExtra(), WeChatExtraBean.class);
            DialogManager.closeAllWindows();
            IWXAPI mWxApi = WXAPIFactory.createWXAPI(mActivity, null);
            mWxApi.registerApp(weChatExtraBean.getAppid());
            PayReq request = new PayReq();
            request.appId = weChatExtraBean.getAppid();
            request.partnerId = weChatExtraBean.getMch_id();
            request.prepayId = weChatExtraBean.getPrepay_id();
            request.nonceStr = weChatExtraBean.getNonce_str();
            request.sign = weChatExtraBean.getSign();
            // The package value is a fixed literal, not taken from the response.
            request.packageValue = "Sign=WXPay";
            request.timeStamp = weChatExtraBean.getTimestamp();
            mWxApi.sendReq(request);
        } else {
            // The web path receives the raw extra string under the key "extra".
            AndroidUtil.intent(mActivity, WeChatWebPayActivity.class, "extra", response.getExtra());//调起微信web支付
        }
        DialogManager.closeAllWindows();
        ToastUtil.showToast(mActivity, 2131361971);
    }


    public void aliPay(CreateOrderResponse response) {
        KSReporter.getInstance().ksThirdPayBegin("alipay", response.getTradeNo(), response.getOrderId());
        // 检查客户端是否可用
        if (!PayUtil.isAliPayAvailable(mActivity)) {
            // 支付宝不可用，提示并上报失败
            ToastUtil.showToast(mActivity, 2131361885);
            // Reports the failure with the code from KPayParamsUtil and the payment tags used for
            // the start report.
            KSReporter.getInstance().ksThirdPayFail(KPayParamsUtil.PAY_FAIL, mActivity.getString(2131361887), "alipay", response.getTradeNo(), response.getOrderId());
            return;
        }
        // 调起支付宝支付
        AliPayCall.getInstance().ALIPay(mActivity, mPayRequest, response.getExtra());
        ToastUtil.showToast(mActivity, 2131361967);
        DialogManager.closeAllWindows();
    }

    public void qqPay(CreateOrderResponse response) {
        KSReporter.getInstance().ksThirdPayBegin("qq", response.getTradeNo(), response.getOrderId());
        // 检查客户端是否可用
        if (!PayUtil.isQQAvailable(mActivity)) {
            // QQ不可用，提示并上报失败
            ToastUtil.showToast(mActivity, 2131361835);
            KSReporter.getInstance().ksThirdPayFail(KPayParamsUtil.PAY_FAIL, mActivity.getString(2131361887), "qq", response.getTradeNo(), response.getOrderId());
            return;
        }

        // Only the extra payload is passed here, not mPayRequest.
        QQPayCall.getInstance().call(mActivity, response.getExtra());
        ToastUtil.showToast(mActivity, 2131361970);
    }

    public void jingDongPay(CreateOrderResponse response) {
        KSReporter.getInstance().ksThirdPayBegin("jd", response.getTradeNo(), response.getOrderId());
        // 检查客户端是否可用
        if (!PayUtil.isJingDongAvailable(mActivity)) {
            // 京东不可用，提示并上报失败
            ToastUtil.showToast(mActivity, 2131361886);
            KSReporter.getInstance().ksThirdPayFail(KPayParamsUtil.PAY_FAIL, mActivity.getString(2131361887), "jd", response.getTradeNo(), response.getOrderId());
            return;
        }
        // 打开京东支付页面
        Intent intent = new Intent(mActivity, JingdongPayCallActivity.class);
        // The payment screen gets the shared request, the extra payload and the current time in
        // milliseconds.
        Bundle bundle = new Bundle();
        bundle.putSerializable("payRequest", mPayRequest);
        bundle.putString("extra", response.getExtra());
        bundle.putLong("time", System.currentTimeMillis());
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
        ToastUtil.showToast(mActivity, 2131361969);
        DialogManager.closeAllWindows();
    }

    public void huabePay(CreateOrderResponse response) {
        KSReporter.getInstance().ksThirdPayBegin("huabei", response.getTradeNo(), response.getOrderId());
        // Uses the V2 entry of AliPayCall, with the shared request and the extra payload.
        AliPayCall.getInstance().ALIPayV2(mActivity, mPayRequest, response.getExtra());
        ToastUtil.showToast(mActivity, 2131361968);
        DialogManager.closeAllWindows();
    }

    /**
     * 查询第三方订单状态
     */
    public void queryOrderStatus(String tradeNo, OnQueryOrderCallback callback) {
        mPayView.showLoading();
        QueryOrderStatusReq statusReq = new QueryOrderStatusReq();
        // Only the trade number is set on the query.
        statusReq.setTradeNo(tradeNo);
        Disposable disposable = xgService.queryOrder(statusReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<QueryOrderStatusRsp>() {
                    @Override
                    public void accept(QueryOrderStatusRsp resp) {
                        mPayView.hideLoading();
                        // Success needs a non-null response, non-null data and a status of exactly
                        // "2". Any other status, missing data or a thrown error calls onPyaFail.
                        if (resp != null && resp.getData() != null && "2".equals(resp.getData().getStatus())) {
                            // 状态为 "2" 表示支付成功
                            if (callback != null) {
                                callback.onPaySuccess();
                            }
                        } else {
                            if (callback != null) {
                                callback.onPyaFail();
                            }
                        }
                    }
                }, e -> {
                    e.printStackTrace();
                    mPayView.hideLoading();
                    if (callback != null) {
                        callback.onPyaFail();
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Result hook for queryOrderStatus; exactly one method is called per query when a callback is
     * given.
     */
    public interface OnQueryOrderCallback {
        void onPaySuccess();

        void onPyaFail();
    }

    /**
     * Drops the requests still running, so no answer reaches a closed screen.
     */
    public void dispose() {
        // Cancels pending order and query calls but keeps the container usable.
        compositeDisposable.clear();
    }
}
