package com.telvora.sdk.config;

/**
 * The SDK's settings: the app id and key handed to init, the passport server's address, and the
 * passport config that init fetches (login and pay types, priorities, page addresses, switches).
 * The config fields are public and filled from the server's JSON by name.
 */
public class KingSoftConfig {
	private static KingSoftConfig instance;
	private static String appId;
	private static String appKey;
	private static String passportUrl = "";

	public boolean adultOnly;
	public boolean hideJinshanTitle;
	public boolean hideAgreement;
	public boolean registerEnabled = true;
	public boolean forceUpWeakPsw;
	public boolean enableWeChatSDKPay;
	public boolean showRetrieveAccount;
	public String retrieveAccountUrl;
	public boolean smsLoginOnlyPhone;
	public String signInUrl = "";
	public String forgetPasswordUrl;
	public String upgradePasswordUrl;
	public String cancelAccountUrl;
	public String loginType = "accountPassword";
	public String payType = "ali,wx,jd,qq,huabei";
	public boolean accountPwdLoginPriority = true;
	public boolean smsLoginPriority;
	public boolean enableAccountLogin = true;
	public boolean activationEnabled;

	public static synchronized KingSoftConfig getInstance() {
		if (instance == null) {
			instance = new KingSoftConfig();
		}
		return instance;
	}

	/**
	 * Replaces the fetched config, keeping the app id, key and server address.
	 */
	public static synchronized void setInstance(KingSoftConfig config) {
		if (config != null) {
			instance = config;
		}
	}

	public static String getAppId() {
		return appId;
	}

	public static void setAppId(String id) {
		appId = id;
	}

	public static void setAppKey(String key) {
		appKey = key;
	}

	/**
	 * Base address of the passport and pay server, without a trailing slash. It is a setting: the
	 * game's init "extra" JSON gives it as "passportUrl".
	 */
	public static String getPassportUrl() {
		return passportUrl;
	}

	public static void setPassportUrl(String url) {
		passportUrl = url == null ? "" : url;
	}

	public String getLoginType() {
		return loginType == null ? "" : loginType;
	}

	public String getPayType() {
		return payType == null ? "" : payType;
	}

	public boolean isAccountPwdLoginPriority() {
		return accountPwdLoginPriority;
	}

	public boolean isSmsLoginPriority() {
		return smsLoginPriority;
	}

	public boolean isEnableAccountLogin() {
		return enableAccountLogin;
	}
}
