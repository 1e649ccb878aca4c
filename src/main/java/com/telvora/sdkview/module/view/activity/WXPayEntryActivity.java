/*
 * Receives the WeChat SDK's result for a payment, forwards it to the SDK callback wrapper, and
 * then closes itself. onCreate and onNewIntent both hand the incoming intent to the IWXAPI, which
 * calls back onResp. onResp reads the trade and order numbers from the shared PayRequest and
 * reports a cancel, a success or a failure.
 */
package com.telvora.sdkview.module.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telvora.sdk.callback.KSCallbackWrapper;
import com.telvora.sdk.log.KLog;
import com.telvora.sdk.module.pay.KPayParamsUtil;
import com.telvora.sdk.module.pay.PayRequest;
import com.telvora.sdk.report.KSReporter;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() current when the activity is reused. The new intent then
        // goes to the same api object that onCreate created.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // (0:成功 -1:支付错误 -2:用户取消 其他:未知错误)
        KLog.i("微信支付 onResp: resp.errCode = " + resp.errCode + " (0:成功 " +
                "-1:支付错误 -2:用户取消 " +
                "其他:未知错误) ");

        // Only pay responses are mapped to a callback. Any other response type goes straight on to
        // finish() below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    KSCallbackWrapper.getInstance().onPayClosed(resp.errCode, PayRequest.getPayRequest().getTradeNo(), resp.errStr);
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    // 充值成功上传信息
                    KSReporter.getInstance().ksThirdPaySuccess("wechatpay",
                            PayRequest.getPayRequest().getTradeNo(), PayRequest.getPayRequest().getOrderId());

                    // Unlike the cancel and fail branches, success passes empty trade and order
                    // numbers to the callback. Those numbers went to the reporter above instead.
                    KSCallbackWrapper.getInstance().onPaySuccess(KPayParamsUtil.PAY_SUCCESS,"",  "", resp.errStr);
                    break;
                // Any code other than user cancel or OK, e.g. -1, lands here and is reported as a
                // failure with that raw code.
                default:
                    KSCallbackWrapper.getInstance().onPayFail(resp.errCode, PayRequest.getPayRequest().getTradeNo(), PayRequest.getPayRequest().getOrderId(), resp.errStr);
                    break;
            }
        }

        // finish runs after every response, whatever its type or code, so the activity does not
        // stay on screen after the callback.
        finish();
    }
}
