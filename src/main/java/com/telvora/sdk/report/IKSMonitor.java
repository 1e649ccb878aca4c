/*
 * Declares the tracking hooks that an SDK calls as a user moves through launch, initialization,
 * configuration fetch, login by SMS, account password or token, password recovery, real-name
 * identity verification, phone binding and payment. Most stages have a Begin hook followed by
 * outcome hooks: Success, Fail with a code and message, and for some stages Cancel. Payment hooks
 * also carry the merchant trade number and, from order creation success onward, a second trade
 * number (kstradeno), so the events of one purchase can be tied together. KSReporter in this
 * package implements every hook by sending a monitoring event.
 */
package com.telvora.sdk.report;

/**
 * Declared without public, so only types in com.telvora.sdk.report can name or implement it, and
 * callers outside the package reach these hooks through the public KSReporter. Every failure hook
 * takes an int code except ksLoginFail, whose code is a String. Not every stage has every outcome:
 * configuration fetch, initialization, token login, the SMS request and verify steps, password
 * verification and order creation have no Cancel hook. The launch, login page, ID auth page and
 * pay panel hooks stand alone with no outcome.
 */
interface IKSMonitor {

    /**
     *  SDK初始化
     */
    void ksLaunch();
		
    /**
     *  初始化开始
     */
    void ksInitBegin();
	
    /**
     *  获取配置开始
     */
    void ksGetConfigBegin();
	
    /**
     *  获取配置成功
     */
    void ksGetConfigSuccess();
	
    /**
     *  获取配置失败
     */
    void ksGetConfigFail(int code, String message);
	
    /**
     *  初始化成功
     */
    void ksInitSuccess();
	
    /**
     *  初始化失败
     */
    void ksInitFail(int code, String message);
	
    /**
     *  登录开始
     */
    void ksLoginBegin();
	
    /**
     * 	使用token登录开始
     */
    void ksLoginByTokenBegin();
	
    /**
     * 	登录页面打开
     */
    void ksOpenLoginPage();
	
    /**
     *  短信登录开始
     */
    void ksSmsLoginBegin();
	
    /**
     *  请求登录短信开始
     */
    void ksRequestLoginSmsBegin();
	
    /**
     *  请求登录短信成功
     */
    void ksRequestLoginSmsSuccess();
	
    /**
     *  请求登录短信失败
     */
    void ksRequestLoginSmsFail(int code, String message);
	
    /**
     *  验证登录短信开始
     */
    void ksVerifyLoginSmsBegin();
	
    /**
     *  验证登录短信成功
     */
    void ksVerifyLoginSmsSuccess();
	
    /**
     *  验证登录短信失败
     */
    void ksVerifyLoginSmsFail(int code, String message);
	
    /**
     *  短信登录成功
     */
    void ksSmsLoginSuccess();
	
    /**
     *  短信登录失败
     */
    void ksSmsLoginFail(int code, String message);
	
    /**
     *  短信登录取消
     */
    void ksSmsLoginCancel();
	
    /**
     *  账号登录开始
     */
    void ksAccountLoginBegin();
	
    /**
     *  验证账号密码开始
     */
    void ksVerifyAccountPwsBegin();
	
    /**
     *  验证账号密码成功
     */
    void ksVerifyAccountPwsSuccess();
	
    /**
     *  验证账号密码失败
     */
    void ksVerifyAccountPwsFail(int code, String message);
	
    /**
     *  账号登录成功
     */
    void ksAccountLoginSuccess();
	
    /**
     *  账号登录失败
     */
    void ksAccountLoginFail(int code, String message);
	
    /**
     *  账号登录取消
     */
    void ksAccountLoginCancel();
	
    /**
     *  忘记密码开始
     */
    void ksForgotPwdBegin();
	
    /**
     *  请求短信开始
     */
    void ksForgotPwdSendSmsBegin();
	
    /**
     *  请求短信成功
     */
    void ksForgotPwdSendSmsSuccess();
	
    /**
     *  请求短信失败
     */
    void ksForgotPwdSendSmsFail(int code, String message);
	
    /**
     *  请求短信取消
     */
    void ksForgotPwdSendSmsCancel();
	
    /**
     *  验证短信和密码开始
     */
    void ksForgotPwdVerifySmsPswBegin();
	
    /**
     *  验证短信和密码成功
     */
    void ksForgotPwdVerifySmsPswSuccess();
	
    /**
     *  验证短信密码失败
     */
    void ksForgotPwdVerifySmsPswFail(int code, String message);
	
    /**
     *  验证短信密码取消
     */
    void ksForgotPwdVerifySmsPswCancel();
	
    /**
     *  忘记密码成功
     */
    void ksForgotPwdSuccess();
	
    /**
     *  忘记密码失败
     */
    void ksForgotPwdFail(int code, String message);
	
    /**
     *  忘记密码取消
     */
    void ksForgotPwdCancel();
	
    /**
     *  token登录成功
     */
    void ksLoginByTokenSuccess();
	
    /**
     *  token登录失败
     */
    void ksLoginByTokenFail(int code, String message);
	
    /**
     *  登录成功
     */
    void ksLoginSuccess();
	
    /**
     *  登录失败
     */
    void ksLoginFail(String code, String message);
	
    /**
     *  登录取消
     */
    void ksLoginCancel();
	
    /**
     *  实名认证开始
     */
    void ksIDAuthBegin();
	
    /**
     *  实名认证页面打开
     */
    void ksOpenIDAuthPage();
	
    /**
     *  实名认证成功
     */
    void ksIDAuthSuccess();
	
    /**
     *  实名认证失败
     */
    void ksIDAuthFail(int code, String message);
	
    /**
     *  实名认证取消
     */
    void ksIDAuthCancel();
	
    /**
     *  绑定手机号开始
     */
    void ksBindPhoneBegin();
	
    /**
     *  绑定手机号成功
     */
    void ksBindPhoneSuccess();
	
    /**
     *  绑定手机号失败
     */
    void ksBindPhoneFail(int code, String message);
	
    /**
     *  绑定手机号取消
     */
    void ksBindPhoneCancel();

    /**
     *  打开支付选择面板
     */
    void ksOpenSelectPayPage();
	
    /**
     *  创建订单开始
     */
    void ksPayCreateOrderBegin(String tradeNo);
	
    /**
     *  创建订单成功
     */
    void ksPayCreateOrderSuccess(String tradeNo, String kstradeno);
	
    /**
     *  创建订单失败
     */
    void ksPayCreateOrderFail(int code, String message, String tradeNo);
	
    /**
     *  渠道支付开始
     */
    void ksThirdPayBegin(String thirdPayChannel, String tradeNo, String kstradeno);
	
    /**
     *  渠道支付成功
     */
    void ksThirdPaySuccess(String thirdPayChannel, String tradeNo, String kstradeno);
	
    /**
     *  渠道支付失败
     */
    void ksThirdPayFail(int code, String msg, String thirdPayChannel, String tradeNo, String kstradeno);
	
    /**
     *  渠道支付取消
     */
    void ksThirdPayCancel(String thirdPayChannel, String tradeNo, String kstradeno);
	
    /**
     *  支付开始
     */
    void ksPayBegin(String tradeNo);
	
    /**
     *  支付成功
     */
    void ksPaySuccess(String tradeNo, String kstradeno);
	
    /**
     *  支付失败
     */
    void ksPayFail(int code, String msg, String tradeNo, String kstradeno);
	
    /**
     *  支付取消
     */
    void ksPayCancel(String tradeNo, String kstradeno);
}
