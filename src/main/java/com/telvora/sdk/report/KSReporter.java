/*
 * Turns SDK lifecycle, login, account and payment hooks into monitoring events and hands them to
 * KSCallbackWrapper. Each hook picks a fixed event key, a result code (none for Begin hooks), an
 * optional message and key/value pairs, and funnels them through the varargs trackXGMonitorEvent,
 * which builds a JSONObject, appends the passport id and app id, and forwards it. A separate path,
 * trackWhaleSdkEvent, enriches caller-supplied JSON with the user id, client version and a login
 * channel before forwarding. The only mutable instance state is the login type set through
 * setLoginType, which the three login-result hooks copy into their payload, so it must be set
 * before those hooks fire.
 */
package com.telvora.sdk.report;

import android.text.TextUtils;

import com.telvora.sdk.callback.KSCallbackWrapper;
import com.telvora.sdk.config.KingSoftConfig;
import com.telvora.sdk.log.KLog;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.module.pay.PayRequest;
import com.telvora.sdk.utils.AndroidUtil;
import com.telvora.sdk.utils.StringUtil;

import org.json.JSONObject;

/**
 * The success, failure and cancel hooks of one stage share a single Result key and differ only in
 * the result code, while the Begin hook uses its own key. For example, ksSmsLoginSuccess,
 * ksSmsLoginFail and ksSmsLoginCancel all send ksSmsLoginResult, with result 0, 1 or 2.
 */
public class KSReporter implements IKSMonitor {
	
    private static final String TAG = "KSReporter";
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a partly constructed object.
     */
    private static volatile KSReporter instance;
	
    /**
     * Payload field names used as keys in the values pairs; the receiver sees these exact strings,
     * so renaming one changes the reported field.
     */
    private static final String XG_TRADE_NO = "tradeno";
    private static final String KS_TRADE_NO = "kstradeno";
    private static final String TP_3_CHAN = "tp3chan";
    private static final String CODE = "code";
    private static final String PASSPORT_ID = "passportid";
    private static final String KSAPPID = "ksappid";
    private static final String LOGIN_TYPE = "logintype";
    private static final String PAID_AMOUNT = "paidamount";
	
    /**
     * Outcome codes sent as the result argument of trackXGMonitorEvent, as strings rather than
     * numbers.
     */
    public static final String  RESULT_SUCCESS = "0";
    public static final String  RESULT_FAILURE = "1";
    public static final String  RESULT_CANCELLED = "2";
	
    /**
     * Field names that trackWhaleSdkEvent adds to every payload it forwards.
     */
    private final String OPEN_ID = "vopenid";
    private final String CLIENT_VERSION = "clientversion";
    private final String LOGIN_CHANNEL = "loginchannel";

    public static final String ALI_PAY = "alipay";
    public static final String WECHAT_PAY = "wechatpay";
    public static final String QQ_PAY = "qq";
    public static final String JD_PAY = "jd";
    public static final String HUABEI_PAY = "huabei";
    public static final String SANDBOX_PAY = "sandbox";

    /**
     * Read by ksLoginSuccess, ksLoginFail and ksLoginCancel. It stays CONFIG until setLoginType is
     * called and keeps its last value across logins, because nothing in this class resets it.
     */
    private KSReportLoginType currentLoginType = KSReportLoginType.CONFIG;
	
    /**
     * The unlocked first check skips locking once the instance exists. The second check inside the
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static KSReporter getInstance() {
        if(instance == null) {
            synchronized (KSReporter.class) {
                if(instance == null) {
                    instance = new KSReporter();
                }
            }
        }
        return instance;
    }
	
    public KSReporter() {}
	
    /**
     * Call before the login outcome is reported so the logintype field names the right method. A
     * null here makes the login-result hooks throw on toString while building their arguments,
     * which happens before the try in trackXGMonitorEvent and so reaches their caller.
     */
    public void setLoginType(KSReportLoginType trackLoginType) {
		
        currentLoginType = trackLoginType;
    }
	
    /**
     * Adds the open id, client version and the fixed login channel "ks" to the given JSON,
     * creating an empty object when it is null, then forwards it. A non-null caller object is
     * modified in place. Any exception, including one from the forward call, is printed and
     * swallowed.
     */
    public void trackWhaleSdkEvent(String category, String action, JSONObject json) {
		
        try {
            if (json == null) {
                json = new JSONObject();
            }
			
            json.put(OPEN_ID, KingSoftAccountData.getInstance().getUid());
            json.put(CLIENT_VERSION, AndroidUtil.getVersionName());
            json.put(LOGIN_CHANNEL, "ks");
			
            KSCallbackWrapper.getInstance().trackWhaleSdkEvent(category, action, json);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
	
    /**
     * Reports an event with no result, message or extra fields, as the Begin hooks do.
     */
    public void trackXGMonitorEvent(String key) {
        trackXGMonitorEvent(key, null);
    }
	
    /**
     * Resolves to the varargs form with message null and an empty values array, so only the
     * passport id and app id fields can appear.
     */
    public void trackXGMonitorEvent(String key, String result) {
        trackXGMonitorEvent(key, result, null);
    }
	
    // values holds alternating key/value pairs that are added to the event payload
    public void trackXGMonitorEvent(String key, String result, String message, String... values) {
		
        // Any failure from here to the forward call is caught below and only logged, so an error
        // while building or sending never propagates to the caller.
        try {
            JSONObject object = new JSONObject();
			
            // With fewer than two values nothing is added, so a single stray value is ignored.
            // With an odd count of three or more, reading values[i + 1] on the last step throws;
            // the catch logs it and the event is not sent.
            if(values != null && values.length >= 2) {
				
                for(int i = 0; i < values.length; i += 2) {
					
                    final String k = values[i];
                    final String v = values[i + 1];
					
                    // Pairs whose key or value is null or empty are left out, so a null kstradeno
                    // omits that field instead of sending an empty one. If a key repeats, the
                    // later value wins.
                    if(!TextUtils.isEmpty(k) && !TextUtils.isEmpty(v)) {
						
                        object.put(k, v);
                    }
                }
            }
			
            // Added after the caller's pairs, so these overwrite any passportid or ksappid passed
            // in values. Each is left out when it is empty.
            if(StringUtil.isNotEmpty(KingSoftAccountData.getInstance().getPassportId())) {
                object.put(PASSPORT_ID, KingSoftAccountData.getInstance().getPassportId());
            }
			
            if(StringUtil.isNotEmpty(KingSoftConfig.getAppId())) {
                object.put(KSAPPID, KingSoftConfig.getAppId());
            }
			
            // Worked example: ksGetConfigFail(500, "timeout") arrives here as key
            // ksGetConfigResult, result "1", message "timeout" and payload {"code":"500"}, plus
            // passportid and ksappid when they are set.
            KSCallbackWrapper.getInstance().trackXGMonitorEvent(key, result, message, object);
			
        } catch (Throwable throwable) {
			
            KLog.i("trackXGMonitorEvent error:" + throwable.getMessage());
        }
    }
	
	
    @Override
    public void ksLaunch() {
		
        trackXGMonitorEvent("ksLaunch");
    }
	
    @Override
    public void ksInitBegin() {
		
        trackXGMonitorEvent("ksInitBegin");
    }
	
    @Override
    public void ksGetConfigBegin() {
		
        trackXGMonitorEvent("ksGetConfigBegin");
    }
	
    @Override
    public void ksGetConfigSuccess() {
		
        trackXGMonitorEvent("ksGetConfigResult", RESULT_SUCCESS);
    }
	
    @Override
    public void ksGetConfigFail(int code, String message) {
		
        // String.valueOf on an int never yields an empty string, so the code field always survives
        // the empty-value filter on failure events.
        trackXGMonitorEvent("ksGetConfigResult", RESULT_FAILURE, message, CODE, String.valueOf(code));
    }
	
    @Override
    public void ksInitSuccess() {
		
        trackXGMonitorEvent("ksInitResult", RESULT_SUCCESS);
    }
	
    @Override
    public void ksInitFail(int code, String message) {
		
        trackXGMonitorEvent("ksInitResult", RESULT_FAILURE, message, CODE, String.valueOf(code));
    }
	
    @Override
    public void ksLoginBegin() {
		
        trackXGMonitorEvent("ksLoginBegin");
    }
	
    @Override
    public void ksLoginByTokenBegin() {
		
        trackXGMonitorEvent("ksLoginByTokenBegin");
    }
	

    @Override
    public void ksOpenLoginPage() {
		
        trackXGMonitorEvent("ksOpenLoginPage");
    }

    @Override
    public void ksSmsLoginBegin() {
		
        trackXGMonitorEvent("ksSmsLoginBegin");
    }
	
    @Override
    public void ksRequestLoginSmsBegin() {
		
        // The event key differs from the method name: requesting the login SMS is reported as
        // ksSmsLoginSendSmsBegin, and its outcomes below as ksSmsLoginSendSmsResult.
        trackXGMonitorEvent("ksSmsLoginSendSmsBegin");
    }
	
    @Override
    public void ksRequestLoginSmsSuccess() {
		
        trackXGMonitorEvent("ksSmsLoginSendSmsResult", RESULT_SUCCESS);
    }
	
    @Override
    public void ksRequestLoginSmsFail(int code, String message) {
		
        trackXGMonitorEvent("ksSmsLoginSendSmsResult", RESULT_FAILURE, message, CODE, String.valueOf(code));
    }
	
    @Override
    public void ksVerifyLoginSmsBegin() {
		
        trackXGMonitorEvent("ksSmsLoginVerifySmsBegin");
    }
	
    @Override
    public void ksVerifyLoginSmsSuccess() {
		
        trackXGMonitorEvent("ksSmsLoginVerifySmsResult", RESULT_SUCCESS);
    }
	
    @Override
    public void ksVerifyLoginSmsFail(int code, String message) {
		
        trackXGMonitorEvent("ksSmsLoginVerifySmsResult", RESULT_FAILURE, message, CODE, String.valueOf(code));
    }
	
    @Override
    public void ksSmsLoginSuccess() {
		
        trackXGMonitorEvent("ksSmsLoginResult", RESULT_SUCCESS);
    }
	
    @Override
    public void ksSmsLoginFail(int code, String message) {
		
        trackXGMonitorEvent("ksSmsLoginResult", RESULT_FAILURE, message, CODE, String.valueOf(code));
    }
	
    @Override
    public void ksSmsLoginCancel() {
		
        trackXGMonitorEvent("ksSmsLoginResult", RESULT_CANCELLED);
    }
	
    @Override
    public void ksAccountLoginBegin() {
		
        trackXGMonitorEvent("ksAccountLoginBegin");
    }
	
    @Override
    public void ksVerifyAccountPwsBegin() {
		
        // Password verification during account login is reported under the
        // ksAccountLoginValidatePwd keys.
        trackXGMonitorEvent("ksAccountLoginValidatePwdBegin");
    }
	
    @Override
    public void ksVerifyAccountPwsSuccess() {
		
        trackXGMonitorEvent("ksAccountLoginValidatePwdResult", RESULT_SUCCESS);
    }
	
    @Override
    public void ksVerifyAccountPwsFail(int code, String message) {
		
        trackXGMonitorEvent("ksAccountLoginValidatePwdResult", RESULT_FAILURE, message, CODE, String.valueOf(code));
    }

    @Override
    public void ksAccountLoginSuccess() {
		
        trackXGMonitorEvent("ksAccountLoginResult", RESULT_SUCCESS);
    }

    @Override
    public void ksAccountLoginFail(int code, String message) {
		
        trackXGMonitorEvent("ksAccountLoginResult", RESULT_FAILURE, message, CODE, String.valueOf(code));
    }
	
    @Override
    public void ksAccountLoginCancel() {
		
        trackXGMonitorEvent("ksAccountLoginResult", RESULT_CANCELLED);
    }
	
    @Override
    public void ksForgotPwdBegin() {
		
        trackXGMonitorEvent("ksForgotPwdBegin");
    }
	
    @Override
    public void ksForgotPwdSendSmsBegin() {
		
        trackXGMonitorEvent("ksForgotPwdSendSmsBegin");
    }
	
    @Override
    public void ksForgotPwdSendSmsSuccess() {
		
        trackXGMonitorEvent("ksForgotPwdSendSmsResult", RESULT_SUCCESS);
    }
	
    @Override
    public void ksForgotPwdSendSmsFail(int code, String message) {
		
        trackXGMonitorEvent("ksForgotPwdSendSmsResult", RESULT_FAILURE, message, CODE, String.valueOf(code));
    }
	
    @Override
    public void ksForgotPwdSendSmsCancel() {
		
        trackXGMonitorEvent("ksForgotPwdSendSmsResult", RESULT_CANCELLED);
    }
	
    @Override
    public void ksForgotPwdVerifySmsPswBegin() {
		
        // Reported under ksForgotPwdVerifySmsPwd keys, spelled Pwd although the method names say
        // Psw.
        trackXGMonitorEvent("ksForgotPwdVerifySmsPwdBegin");
    }
	
    @Override
    public void ksForgotPwdVerifySmsPswSuccess() {
		
        trackXGMonitorEvent("ksForgotPwdVerifySmsPwdResult", RESULT_SUCCESS);
    }
	
    @Override
    public void ksForgotPwdVerifySmsPswFail(int code, String message) {
		
        trackXGMonitorEvent("ksForgotPwdVerifySmsPwdResult", RESULT_FAILURE, message, CODE, String.valueOf(code));
    }
	
    @Override
    public void ksForgotPwdVerifySmsPswCancel() {
		
        trackXGMonitorEvent("ksForgotPwdVerifySmsPwdResult", RESULT_CANCELLED);
    }
	
    @Override
    public void ksLoginByTokenSuccess() {
		
        trackXGMonitorEvent("ksLoginByTokenResult", RESULT_SUCCESS);
    }
	
    @Override
    public void ksLoginByTokenFail(int code, String message) {
		
        trackXGMonitorEvent("ksLoginByTokenResult", RESULT_FAILURE, message, CODE, String.valueOf(code));
    }
	
    @Override
    public void ksForgotPwdSuccess() {
		
        trackXGMonitorEvent("ksForgotPwdResult", RESULT_SUCCESS);
    }
	
    @Override
    public void ksForgotPwdFail(int code, String message) {
		
        trackXGMonitorEvent("ksForgotPwdResult", RESULT_FAILURE, message, CODE, String.valueOf(code));
    }
	
    @Override
    public void ksForgotPwdCancel() {
		
        trackXGMonitorEvent("ksForgotPwdResult", RESULT_CANCELLED);
    }

    @Override
    public void ksLoginSuccess() {
		
        // Success and cancel send a fixed message along with logintype, which is read from
        // currentLoginType at the moment of the call.
        trackXGMonitorEvent("ksLoginResult", RESULT_SUCCESS, "用户登录成功", LOGIN_TYPE, currentLoginType.toString());
    }
	
    @Override
    public void ksLoginFail(String code, String message) {
		
        // Unlike the other failure hooks, the code here is already a String and is passed as is,
        // so a null or empty code drops the code field while logintype is still sent.
        trackXGMonitorEvent("ksLoginResult", RESULT_FAILURE, message, CODE, code, LOGIN_TYPE, currentLoginType.toString());
    }
	
    @Override
    public void ksLoginCancel() {
		
        trackXGMonitorEvent("ksLoginResult", RESULT_CANCELLED, "用户取消登录", LOGIN_TYPE, currentLoginType.toString());
    }
	
    @Override
    public void ksIDAuthBegin() {
		
        trackXGMonitorEvent("ksIDAuthBegin");
    }

    @Override
    public void ksOpenIDAuthPage() {
		
        trackXGMonitorEvent("ksOpenIDAuthPage");
    }

    @Override
    public void ksIDAuthSuccess() {
		
        trackXGMonitorEvent("ksIDAuthResult", RESULT_SUCCESS);
    }

    @Override
    public void ksIDAuthFail(int code, String message) {
		
        trackXGMonitorEvent("ksIDAuthResult", RESULT_FAILURE, message, CODE, String.valueOf(code));
    }

    @Override
    public void ksIDAuthCancel() {
		
        trackXGMonitorEvent("ksIDAuthResult", RESULT_CANCELLED);
    }
	
    @Override
    public void ksBindPhoneBegin() {
		
        trackXGMonitorEvent("ksBindPhoneBegin");
    }

    @Override
    public void ksBindPhoneSuccess() {
		
        trackXGMonitorEvent("ksBindPhoneResult", RESULT_SUCCESS);
    }

    @Override
    public void ksBindPhoneFail(int code, String message) {
		
        trackXGMonitorEvent("ksBindPhoneResult", RESULT_FAILURE, message, CODE, String.valueOf(code));
    }

    @Override
    public void ksBindPhoneCancel() {
		
        trackXGMonitorEvent("ksBindPhoneResult", RESULT_CANCELLED);
    }

    @Override
    public void ksOpenSelectPayPage() {
		
        trackXGMonitorEvent("ksOpenSelectPayPage");
    }

    @Override
    public void ksPayCreateOrderBegin(String xg_trade_no) {
		
        // The amount is read from the current PayRequest each time a pay hook runs, so it reflects
        // whichever request is current when the hook fires. The begin hook passes a null result
        // and message.
        trackXGMonitorEvent("ksPayCreateOrderBegin", null, null, XG_TRADE_NO, xg_trade_no, PAID_AMOUNT, String.valueOf(PayRequest.getPayRequest().getPrice()));
    }
	
    @Override
    public void ksPayCreateOrderSuccess(String xg_trade_no, String ks_trade_no) {
		
        trackXGMonitorEvent("ksPayCreateOrderResult", RESULT_SUCCESS, "创建订单成功", XG_TRADE_NO, xg_trade_no, KS_TRADE_NO, ks_trade_no, PAID_AMOUNT, String.valueOf(PayRequest.getPayRequest().getPrice()));
    }
	
    @Override
    public void ksPayCreateOrderFail(int code, String message, String xg_trade_no) {
		
        trackXGMonitorEvent("ksPayCreateOrderResult", RESULT_FAILURE, message, CODE, String.valueOf(code), XG_TRADE_NO, xg_trade_no, PAID_AMOUNT, String.valueOf(PayRequest.getPayRequest().getPrice()));
    }

    @Override
    public void ksThirdPayBegin(String third_channel, String xg_trade_no, String ks_trade_no) {
		
        trackXGMonitorEvent("ksThirdPayBegin", null, null, TP_3_CHAN, third_channel);
    }

    @Override
    public void ksThirdPaySuccess(String third_channel, String xg_trade_no, String ks_trade_no) {
		
        // All three channel-pay outcomes share the ksThirdPayResult key and differ only by result
        // code.
        trackXGMonitorEvent("ksThirdPayResult", RESULT_SUCCESS, "用户支付成功", XG_TRADE_NO, xg_trade_no, KS_TRADE_NO, ks_trade_no, PAID_AMOUNT, String.valueOf(PayRequest.getPayRequest().getPrice()));
    }

    @Override
    public void ksThirdPayFail(int code, String msg, String third_channel, String xg_trade_no, String ks_trade_no) {
		
        trackXGMonitorEvent("ksThirdPayResult", RESULT_FAILURE, msg, CODE, String.valueOf(code), XG_TRADE_NO, xg_trade_no, KS_TRADE_NO, ks_trade_no, TP_3_CHAN, third_channel, PAID_AMOUNT, String.valueOf(PayRequest.getPayRequest().getPrice()));
    }

    @Override
    public void ksThirdPayCancel(String third_channel, String xg_trade_no, String ks_trade_no) {
		
        trackXGMonitorEvent("ksThirdPayResult", RESULT_CANCELLED, "用户取消支付", XG_TRADE_NO, xg_trade_no, KS_TRADE_NO, ks_trade_no, TP_3_CHAN, third_channel, PAID_AMOUNT, String.valueOf(PayRequest.getPayRequest().getPrice()));
    }

    @Override
    public void ksPayBegin(String xg_trade_no) {
		
        trackXGMonitorEvent("ksPayBegin", null, null, XG_TRADE_NO, xg_trade_no, PAID_AMOUNT, String.valueOf(PayRequest.getPayRequest().getPrice()));
    }
	
    @Override
    public void ksPaySuccess(String xg_trade_no, String ks_trade_no) {
		
        // The overall pay outcome has its own ksPayResult key, separate from the channel-level
        // ksThirdPayResult events, and uses the same success, failure and cancel codes.
        trackXGMonitorEvent("ksPayResult", RESULT_SUCCESS, "用户支付成功", XG_TRADE_NO, xg_trade_no, KS_TRADE_NO, ks_trade_no, PAID_AMOUNT, String.valueOf(PayRequest.getPayRequest().getPrice()));
    }
	
    @Override
    public void ksPayFail(int code, String msg, String xg_trade_no, String ks_trade_no) {
		
        trackXGMonitorEvent("ksPayResult", RESULT_FAILURE, msg, CODE, String.valueOf(code), XG_TRADE_NO, xg_trade_no, KS_TRADE_NO, ks_trade_no, PAID_AMOUNT, String.valueOf(PayRequest.getPayRequest().getPrice()));
    }
	
    @Override
    public void ksPayCancel(String xg_trade_no, String ks_trade_no) {
		
        trackXGMonitorEvent("ksPayResult", RESULT_CANCELLED, "用户取消支付", XG_TRADE_NO, xg_trade_no, KS_TRADE_NO, ks_trade_no, PAID_AMOUNT, String.valueOf(PayRequest.getPayRequest().getPrice()));
    }
}
