/*
 * Receives results that the mobile QQ openpay API delivers back to the app and reports payment
 * outcomes to KSCallbackWrapper. The order details come from the pending order held by
 * PayRequest.getPayRequest(). A fresh launch and a re-delivered intent both go through
 * openApi.handleIntent, which calls onOpenResponse. The activity finishes itself after handling
 * any response that is not null.
 */
package com.syverio.client.jinshan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telvora.sdk.callback.KSCallbackWrapper;
import com.telvora.sdk.module.pay.KPayParamsUtil;
import com.telvora.sdk.module.pay.PayNoticeResult;
import com.telvora.sdk.module.pay.PayRequest;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

public class CallbackActivity extends Activity implements IOpenApiListener {

    /**
     * The app id passed to OpenApiFactory when the API instance is created.
     */
    String appId = "YOUR_QQ_APP_ID";

    IOpenApi openApi ;
    private Activity mActivity =null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        //获取openapi实例，由于在支付及分享过程中，手Q会调回来CallbackActivity,因此也要在该activity初始化OpenApi
        openApi = OpenApiFactory.getInstance(this, appId);
        openApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent rather than the one that launched
        // the activity.
        setIntent(intent);
        // Uses the openApi instance created in onCreate.
        openApi.handleIntent(intent, this);
    }


    @Override
    public void onOpenResponse(BaseResponse response) {
        // A null response returns without calling finish(), so the activity stays open.
        if (null == response) {
            return;
        }
        // Responses other than pay responses are ignored, but the activity still finishes.
        if (response instanceof PayResponse){
            PayResponse  resp = (PayResponse)response;

            if(resp.isSuccess()){

                // On success the raw response text is sent as the recharge notice before success
                // is reported. A failure skips the notice and only reports PAY_FAIL.
                PayNoticeResult.sendRechargeResult(mActivity, response.toString(), PayRequest.getPayRequest());
                KSCallbackWrapper.getInstance().onPaySuccess(KPayParamsUtil.PAY_SUCCESS, PayRequest.getPayRequest().getOrderId(), PayRequest.getPayRequest().getTradeNo(), PayRequest.getPayRequest().getExt());
            }else{
                KSCallbackWrapper.getInstance().onPayFail(KPayParamsUtil.PAY_FAIL, PayRequest.getPayRequest().getOrderId(), PayRequest.getPayRequest().getTradeNo(), PayRequest.getPayRequest().getExt());
            }
        }
        finish();
    }
}
