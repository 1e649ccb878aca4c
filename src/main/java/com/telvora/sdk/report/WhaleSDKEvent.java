/*
 * Fixed set of analytics events for the login, one-click login and real-name screens. Each
 * constant carries the dotted event id and a Chinese description, read through the public final
 * fields, the pair a caller gives WhaleSDKReporter.trackEvent.
 */
package com.telvora.sdk.report;

/**
 * The analytics events the SDK screens send, each with its id and its description.
 */
public enum WhaleSDKEvent {
	/**
	 * Ids are dotted paths of area, screen and action. A sub-result extends its parent's id, as
	 * xg.login.jinshan.fail.accpwderr extends xg.login.jinshan.fail.
	 */
	XGLoginCLose("xg.login.close", "关闭登录"),
	XGLoginJinshan("xg.login.jinshan", "账号登录页展示"),
	XGPrivacyJinshanChecked("xg.login.jinshan.privacy.checked", "账号登录勾选用户协议&隐私"),
	XGLoginJinshanSubmit("xg.login.jinshan.submit", "账号登录提交"),
	XGLoginJinshanSuccess("xg.login.jinshan.success", "账号登录成功"),
	XGLoginJinshanFail("xg.login.jinshan.fail", "账号登录失败"),
	XGLoginJinshanFailAccPwdErr("xg.login.jinshan.fail.accpwderr", "账号或密码错误"),
	XGLoginMobileSendCaptcha("xg.login.mobile.sendcaptcha", "发送登录验证码"),
	XGLoginMobileCaptchaSubmit("xg.login.mobile.captcha.submit", "提交登录验证码"),
	XGLoginMobileCaptchaSuccess("xg.login.mobile.captcha.success", "验证码登录成功"),
	XGLoginMobileCaptchaFail("xg.login.mobile.captcha.fail", "验证码登录失败"),
	XGPrivacyMobileChecked("xg.login.mobile.privacy.checked", "验证码登录勾选用户协议&隐私"),
	XGLoginOneClick("xg.login.oneclick", "一键登录开始"),
	XGLoginOther("xg.login.oneclick.other", "一键登录页选择其他登录"),
	XGRegisterOneClickBegin("xg.register.oneclick.begin", "一键登录提交"),
	XGRegisterOneClickSuccess("xg.register.oneclick.success", "一键登录成功"),
	XGOIdentityBegin("xg.identity.begin", "实名认证开始"),
	XGOIdentityInfoSubmit("xg.identity.submit", "实名信息提交"),
	XGOIdentitySuccess("xg.identity.success", "实名认证成功"),
	XGOIdentityFail("xg.identity.fail", "实名认证失败");

	/**
	 * Renaming a constant leaves the sent strings unchanged; editing this string changes the
	 * event's key.
	 */
	public final String eventId;
	public final String eventDesc;

	WhaleSDKEvent(String eventId, String eventDesc) {
		this.eventId = eventId;
		this.eventDesc = eventDesc;
	}
}
