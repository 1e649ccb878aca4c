/*
 * Starts Alipay payments on a background thread and turns the Alipay result status into reporter
 * events and SDK callbacks. ALIPay takes the order string from the payInfo field of a JSON extra
 * and calls PayTask.pay. ALIPayV2 passes the whole extra to PayTask.payV2 and reports under the
 * huabei channel instead of alipay. Both read order ids from the given PayRequest. Both also post
 * the raw result to the server through PayNoticeResult, on success and on the pending status.
 */
package com.telvora.sdk.module.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.telvora.sdk.callback.KSCallbackWrapper;
import com.telvora.sdk.report.KSReporter;
import com.telvora.sdk.utils.CommonMethod;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AliPayCall {
    
    private static AliPayCall aliPayCall;

    private AliPayCall (){}

    /**
     * Creates the instance lazily while holding the class lock, so concurrent first calls still
     * share one object.
     */
    public static AliPayCall getInstance(){
        synchronized (AliPayCall.class) {
            if (null == aliPayCall){
                synchronized (AliPayCall.class) {
                    aliPayCall = new AliPayCall();
                }
            }
        }

        return aliPayCall;
    }

    /**
     * Only payInfo is read from extra. A missing key or malformed JSON reports a failure and fires
     * onPayFail on the caller's thread, before any thread starts.
     */
    public void ALIPay(final Activity mActivity, final PayRequest payRequest, String extra){
        JSONObject object = null;
        final String payInfo;
        try {
            object = new JSONObject(extra);
            payInfo = object.getString("payInfo");
        } catch (JSONException e) {
            e.printStackTrace();
            KSReporter.getInstance().ksThirdPayFail(KPayParamsUtil.PAY_FAIL, "ALIPAY payInfo is missing", "alipay", payRequest.getTradeNo(), payRequest.getOrderId());
            KSCallbackWrapper.getInstance().onPayFail(KPayParamsUtil.PAY_FAIL,
                payRequest.getOrderId(), payRequest.getTradeNo(), payRequest.getExt());
            return;
        }
        // The payment call and every outcome callback below run on this new thread, not on the
        // caller's thread.
        Thread payThread = new Thread() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                String result = alipay.pay(payInfo, true);
                Result resultObj = Result.getResult(result);

                // A null parse result is reported with code -1 rather than PAY_FAIL, so listeners
                // that compare against PAY_FAIL will not match it.
                if (resultObj == null) {
                   KSReporter.getInstance().ksThirdPayFail(KPayParamsUtil.PAY_FAIL, "ALIPAY resultObj is null", "alipay", payRequest.getTradeNo(), payRequest.getOrderId());
                   KSCallbackWrapper.getInstance().onPayFail(-1,
                        payRequest.getOrderId(), payRequest.getTradeNo(), payRequest.getExt());
                    return;
               }

                String resultStatus = resultObj.getResultStatus();

                if (TextUtils.equals(resultStatus, "9000")) {
                    KSReporter.getInstance().ksThirdPaySuccess("alipay", payRequest.getTradeNo(), payRequest.getOrderId());
                    KSCallbackWrapper.getInstance().onPaySuccess(KPayParamsUtil.PAY_SUCCESS,
                        payRequest.getOrderId(), payRequest.getTradeNo(), payRequest.getExt());
                    // 判断resultStatus 为9000则代表支付成功
                    PayNoticeResult.sendRechargeResult(mActivity, resultObj.getResult(), payRequest);
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    // 判断resultStatus 为“8000”则代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                    PayNoticeResult.sendRechargeResult(mActivity, resultObj.getResult(), payRequest);
                    // The pending branch neither reports nor fires a pay callback; the user only
                    // sees a long toast. The toast goes through runOnUiToast because this is a
                    // worker thread.
                    CommonMethod.runOnUiToast(mActivity, CommonMethod.getString(mActivity, "ks_pay_waiting"), Toast.LENGTH_LONG);
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    // 判断resultStatus 为“6001”代表交易取消
                    KSReporter.getInstance().ksThirdPayCancel("alipay", payRequest.getTradeNo(), payRequest.getOrderId());
                    // Cancel goes to onPayClosed with only the trade number and ext; the order id
                    // is not passed.
                    KSCallbackWrapper.getInstance().onPayClosed(KPayParamsUtil.PAY_CANCEL, payRequest.getTradeNo(),
                        payRequest.getExt());
                } else {
                    // Any other status, including a null one that TextUtils.equals matches against
                    // none of the codes, is reported with the raw status text in the message.
                    KSReporter.getInstance().ksThirdPayFail(KPayParamsUtil.PAY_FAIL, "resultStatus is " + resultStatus, "alipay", payRequest.getTradeNo(), payRequest.getOrderId());
                    KSCallbackWrapper.getInstance().onPayFail(KPayParamsUtil.PAY_FAIL,
                        payRequest.getOrderId(), payRequest.getTradeNo(), payRequest.getExt());
                }
            }
        };
        payThread.start();
    }

    /**
     * Unlike ALIPay, the whole extra string is the order info and no JSON parsing happens. The
     * result comes back as a map wrapped in AlipayResult. Status codes are handled the same way as
     * in ALIPay but reported under the huabei channel.
     */
    public void ALIPayV2(final Activity mActivity, final PayRequest payRequest, final String extra) {
        Log.i("tag", "ALIPayV2--->extra:" + extra);
        Thread payThread = new Thread() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(extra, true);
                AlipayResult alipayResult = new AlipayResult(result);

                // A null status matches none of the codes below and ends in the failure branch.
                String resultStatus = alipayResult.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    KSReporter.getInstance().ksThirdPaySuccess("huabei", payRequest.getTradeNo(), payRequest.getOrderId());
                    KSCallbackWrapper.getInstance().onPaySuccess(KPayParamsUtil.PAY_SUCCESS,
                        payRequest.getOrderId(), payRequest.getTradeNo(), payRequest.getExt());
                    PayNoticeResult.sendRechargeResult(mActivity, alipayResult.getResult(), payRequest);
                    Log.i("AliPayCall", "pay success");
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    PayNoticeResult.sendRechargeResult(mActivity, alipayResult.getResult(), payRequest);
                    CommonMethod.runOnUiToast(mActivity, CommonMethod.getString(mActivity, "ks_pay_waiting"), Toast.LENGTH_LONG);
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    KSReporter.getInstance().ksThirdPayCancel("huabei", payRequest.getTradeNo(), payRequest.getOrderId());
                    KSCallbackWrapper.getInstance().onPayClosed(KPayParamsUtil.PAY_CANCEL, payRequest.getTradeNo(),
                        payRequest.getExt());
                } else {
                    KSReporter.getInstance().ksThirdPayFail(KPayParamsUtil.PAY_FAIL, "resultStatus is " + resultStatus, "huabei", payRequest.getTradeNo(), payRequest.getOrderId());
                    KSCallbackWrapper.getInstance().onPayFail(KPayParamsUtil.PAY_FAIL,
                        payRequest.getOrderId(), payRequest.getTradeNo(), payRequest.getExt());
                }
            }
        };
        payThread.start();
    }

}
