package com.telvora.sdk.module.dataresult;

import android.text.TextUtils;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.module.Presenter.GameLoginLogoutPresenter;
import com.telvora.sdk.module.database.DBManager;
import com.telvora.sdk.utils.SdkPreference;

/**
 * Both the passport server's login answer (filled from its JSON by field name) and the current
 * account of this process. A null uid means nobody is logged in. The account whose login last
 * reached the game is kept as the "last" one.
 */
public class KingSoftAccountData {
	private static KingSoftAccountData instance;
	private static KingSoftAccountData lastKSAccountData;

	private transient boolean nothing;
	private int code = -1;
	private String msg;
	private String captchaBase64;
	private String redirectBindPhoneUrl;
	private String registerToken;

	private String uid;
	private String token;
	private String passportId;
	private String fuzzyPassportId;
	private int accountType;
	private String expId;
	private boolean needUpPsw;
	private String upPswMsg;
	private boolean needVerifyIdCard;
	private boolean hasBindedPhone;
	private String fuzzyMobile;
	private String certification;
	private String idNumber;
	private int leftSeconds;
	private boolean needFaceDetect;
	private String faceDetectUrl;

	public static synchronized KingSoftAccountData getInstance() {
		if (instance == null) {
			instance = new KingSoftAccountData();
		}
		return instance;
	}

	public static synchronized void setInstance(KingSoftAccountData data) {
		instance = data;
	}

	/**
	 * The account whose login last reached the game; null after a logout.
	 */
	public static KingSoftAccountData getLastKSAccountData() {
		return lastKSAccountData;
	}

	/**
	 * The game now holds the current account: its login reached the game, or nobody after a
	 * logout. When that is another account than the last one, the last one's game session ends,
	 * reported with its own token. The current account is the last one from now on.
	 */
	public static synchronized void handedToGame() {
		KingSoftAccountData current = instance;
		if (lastKSAccountData != null && !TextUtils.equals(lastKSAccountData.uid, current == null ? null : current.uid)) {
			instance = lastKSAccountData;
			GameLoginLogoutPresenter.GetInstance().gameLogout();
			instance = current;
		}
		lastKSAccountData = current;
	}

	/**
	 * A placeholder that stands for no answer at all.
	 */
	public static KingSoftAccountData nothing() {
		KingSoftAccountData data = new KingSoftAccountData();
		data.nothing = true;
		return data;
	}

	public boolean isSuccess() {
		return !nothing && code == 0;
	}

	public boolean isNothing() {
		return nothing;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getCaptchaBase64() {
		return captchaBase64 == null ? "" : captchaBase64;
	}

	public String getRedirectBindPhoneUrl() {
		return redirectBindPhoneUrl;
	}

	/**
	 * With a refusal 701 (an SMS login of an account not yet registered): the token that
	 * registers it.
	 */
	public String getRegisterToken() {
		return registerToken == null ? "" : registerToken;
	}

	public String getUid() {
		return uid;
	}

	public String getToken() {
		return token;
	}

	public String getPassportId() {
		return passportId;
	}

	/**
	 * The account name to show; the passport id when the server gives none.
	 */
	public String getFuzzyPassportId() {
		return fuzzyPassportId != null ? fuzzyPassportId : passportId == null ? "" : passportId;
	}

	public int getAccountType() {
		return accountType;
	}

	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}

	public String getExpId() {
		return expId;
	}

	public boolean isNeedUpPsw() {
		return needUpPsw;
	}

	public String getUpPswMsg() {
		return upPswMsg;
	}

	public boolean isNeedVerifyIdCard() {
		return needVerifyIdCard;
	}

	public void setNeedVerifyIdCard(boolean needVerifyIdCard) {
		this.needVerifyIdCard = needVerifyIdCard;
	}

	public boolean isHasBindedPhone() {
		return hasBindedPhone;
	}

	public void setHasBindedPhone(boolean hasBindedPhone) {
		this.hasBindedPhone = hasBindedPhone;
	}

	public String getFuzzyMobile() {
		return fuzzyMobile;
	}

	public void setFuzzyMobile(String fuzzyMobile) {
		this.fuzzyMobile = fuzzyMobile;
	}

	public String getCertification() {
		return certification;
	}

	public void setCertification(String certification) {
		this.certification = certification;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public int getLeftSeconds() {
		return leftSeconds;
	}

	public void setLeftSeconds(int leftSeconds) {
		this.leftSeconds = leftSeconds;
	}

	public boolean isNeedFaceDetect() {
		return needFaceDetect;
	}

	public String getFaceDetectUrl() {
		return faceDetectUrl;
	}

	/**
	 * The auto-login choice is one persisted flag, the one the login screens and KSGameSdk read.
	 */
	public boolean isAutoLogin() {
		return SdkPreference.getAutoLogin();
	}

	public void setAutoLogin(boolean autoLogin) {
		SdkPreference.setAutoLogin(autoLogin);
	}

	/**
	 * Keeps the confirmed login: in the device's account list, as the last token and uid, and as
	 * the current account.
	 */
	public void saveAccountData() {
		SdkPreference.setAuthToken(token);
		SdkPreference.setUid(uid);
		if (DialogManager.getContext() != null && passportId != null) {
			DBManager.getInstance(DialogManager.getContext()).save(passportId, token, accountType);
			KingSoftAccount.getInstance(DialogManager.getContext()).setPassportId(passportId);
		}
	}
}
