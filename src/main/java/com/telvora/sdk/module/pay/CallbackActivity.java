/*
 * Receives the mobile QQ Open API response for a QQ payment and forwards the outcome to the
 * reporter and SDK callbacks. It then shows the result text in a dialog whose dismissal closes the
 * activity. The order data comes from the static PayRequest.getPayRequest(), not from the incoming
 * intent. That request must therefore be set before the payment response arrives.
 */
package com.telvora.sdk.module.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.telvora.sdk.callback.KSCallbackWrapper;
import com.telvora.sdk.report.KSReporter;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

public class CallbackActivity extends Activity implements IOpenApiListener {

    private static final String TAG = "CallbackActivity";
    // mqq AppID
    String appId = "YOUR_QQ_APP_ID";
    IOpenApi openApi;

    private Activity mActivity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // The Open API handle is built here and reused by onNewIntent, which relies on onCreate
        // having run first.
        openApi = OpenApiFactory.getInstance(this, appId);
        openApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery before the new intent is
        // handled.
        setIntent(intent);

        openApi.handleIntent(intent, this);
    }

    @Override
    public void onOpenResponse(BaseResponse resp) {
        // A null response shows no dialog, so the activity stays open.
        if (resp == null) {
            return;
        }

        // Responses that are not a PayResponse skip all callbacks and only show this default text.
        String result = "response is not PayResponse.";

        if (resp instanceof PayResponse) {
            PayResponse response = (PayResponse) resp;
            result = " apiName:" + response.apiName +
                    " serialnumber:" + response.serialNumber +
                    " isSucess:" + response.isSuccess() +
                    " retCode:" + response.retCode +
                    " retMsg:" + response.retMsg;
            if(response.isSuccess()){
                // On success the server notice goes out first, using the response's toString as
                // the raw result, then the report and the success callback.
                PayNoticeResult.sendRechargeResult(mActivity, response.toString(), PayRequest.getPayRequest());
                KSReporter.getInstance().ksThirdPaySuccess("qq", PayRequest.getPayRequest().getTradeNo(), PayRequest.getPayRequest().getOrderId());
                KSCallbackWrapper.getInstance().onPaySuccess(KPayParamsUtil.PAY_SUCCESS, PayRequest.getPayRequest().getOrderId(),
                    PayRequest.getPayRequest().getTradeNo(), PayRequest.getPayRequest().getExt());
                // Payment details are appended to the dialog text only when the payment was not
                // made through WeChat.
                if(!response.isPayByWeChat()){
                    result +=  " transactionId:" + response.transactionId +
                            " payTime:" + response.payTime +
                            " callbackUrl:" + response.callbackUrl +
                            " totalFee:" + response.totalFee +
                            " spData:" + response.spData;
                }
            }else{
                KSReporter.getInstance().ksThirdPayFail(KPayParamsUtil.PAY_FAIL, response.retMsg, "qq", PayRequest.getPayRequest().getTradeNo(), PayRequest.getPayRequest().getOrderId());
                KSCallbackWrapper.getInstance().onPayFail(KPayParamsUtil.PAY_FAIL, PayRequest.getPayRequest().getOrderId(),
                    PayRequest.getPayRequest().getTradeNo(), PayRequest.getPayRequest().getExt());
            }

        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The page finishes when the message is closed, so the message's window is not leaked.
        builder.setTitle("Callback from mqq demo").setMessage(result).setOnDismissListener(dialog -> mActivity.finish()).create().show();
    }

}
