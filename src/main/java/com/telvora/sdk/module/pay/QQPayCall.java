/*
 * Validates a QQ wallet order from a JSON extra and launches it through the mobile QQ Open API.
 * Failures before launch go to onPayFail using the static PayRequest.getPayRequest(). Every path
 * after the null-activity check, including a successful launch, ends with
 * DialogManager.closeAllWindows(). Only the launch happens here; no payment result is read in this
 * class.
 */
package com.telvora.sdk.module.pay;

import android.app.Activity;
import android.widget.Toast;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.callback.KSCallbackWrapper;
import com.telvora.sdk.utils.CommonMethod;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;

import org.json.JSONException;
import org.json.JSONObject;

public class QQPayCall {

    private static QQPayCall qqPayCall;

    /**
     * Replaced on each call with a handle for that order's appId.
     */
    private IOpenApi openApi;

    private QQPayCall() {
    }

    /**
     * Same lazy creation under the class lock as AliPayCall, giving one shared instance.
     */
    public static QQPayCall getInstance() {
        synchronized (QQPayCall.class) {
            if (null == qqPayCall) {
                synchronized (QQPayCall.class) {
                    qqPayCall = new QQPayCall();
                }
            }
        }
        return qqPayCall;
    }

    public void call(final Activity activity, String extra) {
        // A null activity returns silently: no callback fires and the windows stay open.
        if (activity == null) {
            return;
        }
        String appId;
        String serialNumber;
        String callbackScheme;
        String tokenId;
        String pubAcc;
        String pubAccHint;
        String nonce;
        String timeStamp;
        String bargainorId;
        String sig;
        String sigType;
        // All eleven keys are required strings; any missing key fails the payment before QQ is
        // checked.
        try {
            JSONObject object = new JSONObject(extra);
            appId = object.getString("appId");
            serialNumber = object.getString("serialNumber");
            callbackScheme = object.getString("callbackScheme");
            tokenId = object.getString("tokenId");
            pubAcc = object.getString("pubAcc");
            pubAccHint = object.getString("pubAccHint");
            nonce = object.getString("nonce");
            timeStamp = object.getString("timeStamp");
            bargainorId = object.getString("bargainorId");
            sig = object.getString("sig");
            sigType = object.getString("sigType");
        } catch (JSONException e) {
            e.printStackTrace();
            KSCallbackWrapper.getInstance().onPayFail(KPayParamsUtil.PAY_FAIL, PayRequest.getPayRequest().getOrderId(),
                PayRequest.getPayRequest().getTradeNo(), PayRequest.getPayRequest().getExt());
            DialogManager.closeAllWindows();
            return;
        }

        openApi = OpenApiFactory.getInstance(activity, appId);

        if (!openApi.isMobileQQInstalled()) {
            // The toast and the failure callback run on the UI thread, while closeAllWindows below
            // runs right away on the calling thread, so windows may close before the toast
            // appears.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String _text = CommonMethod.getString(activity, "COM_KINGSOFT_QQ_IS_NOT_INSTALL");
                    CommonMethod.runOnUiToast(activity, _text, Toast.LENGTH_SHORT);
                    KSCallbackWrapper.getInstance().onPayFail(KPayParamsUtil.PAY_FAIL, PayRequest.getPayRequest().getOrderId(),
                        PayRequest.getPayRequest().getTradeNo(), PayRequest.getPayRequest().getExt());
                }
            });
            DialogManager.closeAllWindows();
            return;
        }
        // The same failure path applies when the installed QQ does not support the pay API.
        if (!openApi.isMobileQQSupportApi("pay")) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String _text = CommonMethod.getString(activity, "COM_KINGSOFT_QQ_IS_NOT_SUPPORT");
                    CommonMethod.runOnUiToast(activity, _text, Toast.LENGTH_SHORT);
                    KSCallbackWrapper.getInstance().onPayFail(KPayParamsUtil.PAY_FAIL, PayRequest.getPayRequest().getOrderId(),
                        PayRequest.getPayRequest().getTradeNo(), PayRequest.getPayRequest().getExt());
                }
            });
            DialogManager.closeAllWindows();
            return;
        }
        final PayApi api = new PayApi();
        api.appId = appId;
        api.serialNumber = serialNumber;
        api.callbackScheme = callbackScheme;
        api.tokenId = tokenId;
        api.pubAcc = pubAcc;
        api.pubAccHint = pubAccHint;
        api.nonce = nonce;
        // timeStamp arrives as a string and is converted to the long that PayApi stores; for
        // example "42" becomes 42L.
        api.timeStamp = Long.parseLong(timeStamp);
        api.bargainorId = bargainorId;
        api.sig = sig;
        api.sigType = sigType;

        // checkParams gates the launch; a false result fails the payment without contacting QQ.
        boolean ret = api.checkParams();
        if (ret) {
            openApi.execApi(api);
        } else {
            KSCallbackWrapper.getInstance().onPayFail(KPayParamsUtil.PAY_FAIL, PayRequest.getPayRequest().getOrderId(),
                PayRequest.getPayRequest().getTradeNo(), PayRequest.getPayRequest().getExt());
        }
        DialogManager.closeAllWindows();
    }

}
