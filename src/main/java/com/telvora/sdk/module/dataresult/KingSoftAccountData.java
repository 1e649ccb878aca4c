package com.telvora.sdk.module.dataresult;

/**
 * The current account of this process. A null uid means nobody is logged in.
 */
public class KingSoftAccountData {
	private static KingSoftAccountData instance;

	private String uid;
	private String token;
	private String passportId;

	public static synchronized KingSoftAccountData getInstance() {
		if (instance == null) {
			instance = new KingSoftAccountData();
		}
		return instance;
	}

	public static synchronized void setInstance(KingSoftAccountData data) {
		instance = data;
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
}
