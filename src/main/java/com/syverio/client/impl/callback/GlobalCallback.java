/*
 * Subclass of IKSCallback that routes the passport SDK's callbacks. Login, logout and cancel go to
 * the AccountCallback; payment results go to the JinshanChannelPayCallback; SDK log lines go to
 * XGLog by level; tracking events go to SYVERIO or XGMonitor. The handlers use both targets
 * directly, so setAccountCallBack must run before any login callback and setChannelPayCallback
 * before any payment result. Register, share and exit events are handled locally, or not at all.
 */
package com.syverio.client.impl.callback;

import com.telvora.sdk.callback.IKSCallback;
import com.telvora.sdk.module.pay.KPayParamsUtil;
import com.syverio.client.api.SYVERIO;
import com.syverio.client.api.utils.XGLog;
import com.syverio.client.core.report.XGMonitor;

import org.json.JSONObject;

public class GlobalCallback extends IKSCallback {
    private AccountCallback accountCallback;

    private JinshanChannelPayCallback payCallback;

    @Override
    public void onLoginToPassportSuccess(String token) {
        // The token argument is not used, because AccountCallback reads the token and uid from
        // KingSoftAccountData itself.
        accountCallback.onloginSuccess();
    }

    @Override
    public void onLoginToPassportFail(String errorCode, String error) {
        // The SDK's errorCode and error are dropped here.
        accountCallback.onloginFaile();
    }

    @Override
    public void onLoginToPassportCancel() {
        accountCallback.onloginCancel();
    }

    @Override
    public void onLogoutSuccess() {
        accountCallback.onLogoutSuccess();
    }

    /**
     * Register and share results are received but deliberately do nothing.
     */
    @Override
    public void onRegisterToPassportSuccess(String token) {

    }

    @Override
    public void onRegisterToPassportFail(String errorCode, String error) {

    }


    @Override
    public void onShareSuccess(String platform) {
    }

    @Override
    public void onShareFail(String errorCode, String error) {
    }

    @Override
    public void onModifyPassportInformationSuccess() {
        XGLog.d("onModifyPassportInformationSuccess。");

    }


    @Override
    protected void onKsLog(int level, String msg) {
        // SDK level 60 maps to error, 50 to warn and 30 to debug. Any other level, for example 40,
        // is logged at info.
        switch (level) {
            case 60:
                XGLog.e(msg);
                break;
            case 50:
                XGLog.w(msg);
                break;
            case 30:
                XGLog.d(msg);
                break;
            default:
                XGLog.i(msg);
                break;
        }
    }

    @Override
    public void trackWhaleSdkEvent(String eventId, String eventType, JSONObject props) {
        // Passes the SDK's id, type and props on to SYVERIO, with 0 as the third argument.
        SYVERIO.getInstance().onEvent(eventId, eventType, 0, props);
    }

    @Override
    public void trackXGMonitorEvent(String eventId, String eventType, String step, JSONObject props) {
        XGMonitor.getInstance().xgTrace(eventId, eventType, step, props);
    }

    public void setAccountCallBack(AccountCallback accountCallback) {
        this.accountCallback = accountCallback;
    }
    /**
     * Each call replaces the previous target, and every pay handler below uses whichever one was
     * set last.
     */
    public void setChannelPayCallback(JinshanChannelPayCallback channelPayCallback) {
        payCallback = channelPayCallback;
    }
    public JinshanChannelPayCallback getPayCallback(){
        return payCallback;
    }

    @Override
    public void onExit() {
        // Prefers the game's exit callback. If getting or calling it throws anything, the game
        // activity and the activities below it in its task that share its affinity are finished
        // instead.
        try {
            SYVERIO.getInstance().getExitCallBack().doExit();
        }catch (Throwable e){
            SYVERIO.getInstance().getGameActivity().finishAffinity();
        }
    }

    @Override
    public void onPayClosed(int resultCode, String resultMsg, String orderNo) {
        // Each pay handler lets the base class run first and then forwards the outcome to the
        // current pay callback.
        super.onPayClosed(resultCode, resultMsg, orderNo);
        XGLog.d("onPayClosed::code="+resultCode + ",msg=" + orderNo);
        payCallback.onPayCancel(resultCode);
    }

    @Override
    public void onPayFail(int retcode, String retmsg, String orderNo, String receipt) {
        super.onPayFail(retcode, retmsg, orderNo, receipt);
        // Only retcode picks the branch: PAY_CANCEL leads to cancel, PAY_UNKNOWN to onPayOther,
        // and PAY_FAIL or any other code to fail.
        if(retcode == KPayParamsUtil.PAY_FAIL){
            payCallback.onPayFail(retcode);
        }else if( retcode == KPayParamsUtil.PAY_CANCEL){
            payCallback.onPayCancel(retcode);
        }else if(retcode == KPayParamsUtil.PAY_UNKNOWN ){
            payCallback.onPayOther(retcode);
        }else{
            payCallback.onPayFail(retcode);
        }
    }

    @Override
    public void onPaySuccess(int retcode, String retmsg, String orderNo, String receipt) {
        super.onPaySuccess(retcode, retmsg, orderNo, receipt);
        payCallback.onPaySuccess(retcode);
    }

}
