/*
 * Hosts a JD payment from start to finish. It reads the order and a JSON extra from its launching
 * intent and hands the merchant fields to JDPayAuthor. The result delivered to onActivityResult is
 * mapped onto reporter events and SDK callbacks before the activity finishes. The PayRequest kept
 * in mPayRequest supplies the order and trade numbers for every later callback.
 */
package com.telvora.sdk.module.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quanotor.author.JDPayAuthor;
import com.telvora.sdk.callback.KSCallbackWrapper;
import com.telvora.sdk.report.KSReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class JingdongPayCallActivity extends Activity {

    private String mExtra;
    private PayRequest mPayRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras come from the launching intent: payRequest must be the serialized PayRequest
        // and extra a JSON string.
        mPayRequest = (PayRequest)getIntent().getSerializableExtra("payRequest");
        mExtra = getIntent().getExtras().getString("extra");
        call(mPayRequest,mExtra);
    }

    /**
     * All four keys must be present. If any is missing, the failure callback gets the JSON error
     * message in place of the order ext, and the activity finishes without starting JD pay.
     */
    public void call(PayRequest mPayRequest,String mExtra) {
        String orderId;
        String merchant;
        String appId;
        String signData;
        try {
            JSONObject jdPayObject = new JSONObject(mExtra);
            orderId = jdPayObject.getString("orderId");
            merchant = jdPayObject.getString("merchant");
            appId = jdPayObject.getString("appId");
            signData = jdPayObject.getString("signData");
        } catch (JSONException e) {
            KSCallbackWrapper.getInstance().onPayFail(KPayParamsUtil.PAY_FAIL, mPayRequest.getOrderId(),
                mPayRequest.getTradeNo(), e.getMessage());
            finish();
            return;
        }
        JDPayAuthor jdPayAuthor = new JDPayAuthor();
        // The outcome is not returned here; it is handled in onActivityResult, which checks for
        // JDPayAuthor.REQUEST_CODE.
        jdPayAuthor.author(this, orderId, merchant, appId, signData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == JDPayAuthor.REQUEST_CODE && resultCode == JDPayAuthor.RESULT_CODE && data != null) {
            String jdPayResult = data.getStringExtra(JDPayAuthor.JDPAY_RESULT);
            if (jdPayResult != null) {
                // An unparsable result leaves payStatus null, which matches no status and lands in
                // the final else branch as PAY_UNKNOWN.
                String payStatus = null;
                try {
                    JSONObject jdPayResultObject = new JSONObject(jdPayResult);
                    payStatus = jdPayResultObject.getString("payStatus");
                } catch (JSONException e) {
                }
                if (TextUtils.equals("JDP_PAY_SUCCESS", payStatus)) {
                    KSReporter.getInstance().ksThirdPaySuccess("jd", mPayRequest.getTradeNo(), mPayRequest.getOrderId());
                    // Unlike the other callers, the fourth callback argument here is the JD status
                    // text rather than the order ext.
                    KSCallbackWrapper.getInstance().onPaySuccess(KPayParamsUtil.PAY_SUCCESS, mPayRequest.getOrderId(), mPayRequest.getTradeNo(),
                        payStatus);
                    PayNoticeResult.sendRechargeResult(this, jdPayResult, mPayRequest);
                } else if (TextUtils.equals("JDP_PAY_CANCEL", payStatus)) {
                    KSReporter.getInstance().ksThirdPayCancel("jd", mPayRequest.getTradeNo(), mPayRequest.getOrderId());
                    // A JD cancel is reported as a failure callback carrying PAY_CANCEL, not
                    // through onPayClosed.
                    KSCallbackWrapper.getInstance().onPayFail(KPayParamsUtil.PAY_CANCEL, mPayRequest.getOrderId(),
                        mPayRequest.getTradeNo(), payStatus);
                } else if (TextUtils.equals("JDP_PAY_NOTHING", payStatus)) {
                    // JDP_PAY_NOTHING fires the unknown-result callback without any reporter
                    // event.
                    KSCallbackWrapper.getInstance().onPayFail(KPayParamsUtil.PAY_UNKNOWN,
                        mPayRequest.getOrderId(), mPayRequest.getTradeNo(), payStatus);
                } else {
                    KSReporter.getInstance().ksThirdPayFail(KPayParamsUtil.PAY_FAIL, payStatus, "jd", mPayRequest.getTradeNo(), mPayRequest.getOrderId());
                    KSCallbackWrapper.getInstance().onPayFail(KPayParamsUtil.PAY_UNKNOWN, mPayRequest.getOrderId(),
                        mPayRequest.getTradeNo(), payStatus);
                }
            } else {
                KSReporter.getInstance().ksThirdPayFail(KPayParamsUtil.PAY_FAIL, "Pay result unknown", "jd", mPayRequest.getTradeNo(), mPayRequest.getOrderId());
                KSCallbackWrapper.getInstance().onPayFail(KPayParamsUtil.PAY_FAIL, mPayRequest.getOrderId(),
                    mPayRequest.getTradeNo(), "JDPayAuthor.JDPAY_RESULT is null");
            }
        }else if (requestCode == JDPayAuthor.REQUEST_CODE) {
            // The JD request code with any other result code, or with no data, counts as an
            // unknown result.
            KSReporter.getInstance().ksThirdPayFail(KPayParamsUtil.PAY_FAIL, "Pay result unknown", "jd", mPayRequest.getTradeNo(), mPayRequest.getOrderId());
            KSCallbackWrapper.getInstance().onPayFail(KPayParamsUtil.PAY_UNKNOWN, mPayRequest.getOrderId(),
                mPayRequest.getTradeNo(), "Pay result unknown");
        }
        // The activity finishes after every result, including request codes it does not handle.
        finish();
    }

}
