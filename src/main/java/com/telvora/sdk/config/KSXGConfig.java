package com.telvora.sdk.config;

/**
 * The aggregation (XG) server's address and credentials, copied from the framework config when the
 * adapter starts. The SDK's own XG calls (order status) read them here.
 */
public class KSXGConfig {
	private static KSXGConfig instance;
	private String xgAuthUrl;
	private String xgAppId;
	private String xgAppKey;
	private String xgPlanId;

	public static synchronized KSXGConfig getInstance() {
		if (instance == null) {
			instance = new KSXGConfig();
		}
		return instance;
	}

	public String getXgAuthUrl() {
		return xgAuthUrl;
	}

	public void setXgAuthUrl(String xgAuthUrl) {
		this.xgAuthUrl = xgAuthUrl;
	}

	public String getXgAppId() {
		return xgAppId;
	}

	public void setXgAppId(String xgAppId) {
		this.xgAppId = xgAppId;
	}

	public void setXgAppKey(String xgAppKey) {
		this.xgAppKey = xgAppKey;
	}

	public String getXgPlanId() {
		return xgPlanId;
	}

	public void setXgPlanId(String xgPlanId) {
		this.xgPlanId = xgPlanId;
	}
}
