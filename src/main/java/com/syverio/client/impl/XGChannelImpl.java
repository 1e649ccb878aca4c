/*
 * Adapts the framework's XGChannel contract to the KSGameSdk singleton: onApplicationCreate and
 * onCreate prepare shared state and initialize the SDK, login runs the SDK login, and pay sends a
 * purchase either to an optional pay channel loaded by reflection or through server order creation
 * and then the SDK pay call. The account mode lives in isIosLogin. It is saved to shared
 * preferences under "syverio_isIosLogin". It decides which app id and key pair initSDK receives,
 * and which channel id and plan id are written into XGInfo and the common attributes. Several
 * extra methods are advertised through isMethodSupported and report their results through
 * XGGenericCallBack. onCreate sets mActivity, accountCallback, extra and androidPlanId, which
 * login, pay and the generic methods read later.
 */
package com.syverio.client.impl;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telvora.sdk.callback.KSCallbackWrapper;
import com.telvora.sdk.config.KSXGConfig;
import com.telvora.sdk.config.Session;
import com.telvora.sdk.module.bean.UserInfo;
import com.telvora.sdk.module.dataresult.AuthenticationCallback;
import com.telvora.sdk.module.dataresult.UserInfoCallback;
import com.telvora.sdk.module.pay.PayRequest;
import com.telvora.sdkview.module.KSGameSdk;
import com.syverio.client.api.SDKFactory;
import com.syverio.client.api.XGErrorCode;
import com.syverio.client.api.SYVERIO;
import com.syverio.client.api.callback.GetAccountInfoCallback;
import com.syverio.client.api.callback.PayCallBack;
import com.syverio.client.api.callback.XGGenericCallBack;
import com.syverio.client.api.entity.PayInfo;
import com.syverio.client.api.entity.PayResult;
import com.syverio.client.api.entity.RoleInfo;
import com.syverio.client.api.utils.HttpUtils;
import com.syverio.client.api.utils.IHttpExecuteCallback;
import com.syverio.client.api.utils.StringUtil;
import com.syverio.client.api.utils.XGInfo;
import com.syverio.client.api.utils.XGLog;
import com.syverio.client.api.utils.XGSharePreferenceUtils;
import com.syverio.client.core.entity.CreateOrderResponse;
import com.syverio.client.core.service.OrderCallBack;
import com.syverio.client.core.service.OrderService;
import com.syverio.client.core.service.SearchOrderService;
import com.syverio.client.core.utils.SignUtils;
import com.syverio.client.impl.callback.AccountCallback;
import com.syverio.client.impl.callback.GlobalCallback;
import com.syverio.client.impl.callback.JinshanChannelPayCallback;
import com.syverio.client.impl.callback.KSCallback;
import com.syverio.client.inner.XGChannel;

import java.text.MessageFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Channel adapter whose behaviour depends on the persisted iOS/Android account mode and on whether
 * the reflected pay channel could be loaded.
 */
public class XGChannelImpl extends XGChannel {
	
	//金山SDK在框架里的渠道适配ID，ios与android分离出来
  	public static final String ANDROID_CHANNEL_ID = "jinshan";
  	/**
  	 * Channel id used while the iOS account mode is active; it replaces the Android channel id in
  	 * XGInfo and in the common attributes.
  	 */
  	public static final String IOS_CHANNEL_ID = "ios_jinshanApple";
  	/**
  	 * XGInfo key of the plan id that is swapped in while the iOS account mode is active.
  	 */
  	public static final String IOS_PLANID = "iosPlanId";
  	public static final String PARAM_APPKID = "appId";
  	public static final String PARAM_APPKEY = "appKey";
  	/**
  	 * The iOS id/key pair; initSDK receives it instead of PARAM_APPKID/PARAM_APPKEY whenever
  	 * isIosLogin is true.
  	 */
  	public static final String PARAM_IOS_APPID = "iosAppId";
  	public static final String PARAM_IOS_APPKEY = "iosAppKey";
  	public static final String KEY_DEBUG_MODE = "debugMode";	
	public static final String PARAM_ONE_CLICK_APP_ID = "oneClickAppId";
	public static final String PARAM_ONE_CLICK_APP_KEY = "oneClickAppKey";
	/**
	 * XGInfo key and common attribute name under which the active channel id is published.
	 */
	private static final String XG_CHANNEL_ID = "XgChannelId";	
  	private static final String CHANNEL = "channel";
	
	//当前玩家的账户状态
	public static int userState = 0;
	
    /**
     * Shared by every instance: onCreate attaches the account callback, each pay attaches a fresh
     * pay callback, and KSCallbackWrapper delivers SDK events through it.
     */
    public static GlobalCallback globCallback = new GlobalCallback();
    private Activity mActivity;
    private AccountCallback accountCallback= null;

    /**
     * True while the iOS account mode is active; restored from preferences in onCreate and
     * rewritten on each login.
     */
    private boolean isIosLogin = false;  
    public static final String EXTRA = "extra";
    
    /**
     * Extra init parameter passed to every initSDK call; it stays null when the configured value
     * is the text "null".
     */
    String extra = null;
    // 厂商的CPS需要  
    public static final String CPS_CHANNEL_PROPERTY_KEY = "XgAdChannelId";
    public static final String XGAPPID = "XgAppId";
    public static final String XGINFO_CONFIG_PLAN_ID_KEY = "XgPlanId";
    /**
     * Android plan id captured in onCreate before an iOS switch overwrites the config, so that
     * switching back to Android can restore it.
     */
    private String androidPlanId;
    
    public static final String ENABLE_LOGOUT = "EnableLogout";
    public static final String ENABLE_SEARCH_ORDER = "EnableSearchOrder";
    
	/**
	 * Null unless the reflective load succeeds; when set, it takes over pay entirely and also
	 * receives onApplicationCreate and onCreate.
	 */
	private XGChannel douyinPayService = null;
	/**
	 * Idempotent: returns at once once loaded. Any Throwable, including a missing class, is only
	 * logged and leaves the field null.
	 */
	private void createDouyinPayService() {
		if (douyinPayService != null) {
			return;
		}

		try {
			// 创建抖音支付服务
			douyinPayService = (XGChannel) Class.forName("com.syverio.pay.douyin.XGChannelImpl").newInstance();
		} catch (Throwable t) {
			XGLog.i("此应用没有开启抖音支付服务");
		}
	}
	
    /**
     * Treats null, "" and the literal text "null" in any case (for example "NULL") as absent,
     * because config values may arrive as that text.
     */
    private boolean isNullOrEmpty(String value) {
        return value == null || "".equals(value) || "null".equalsIgnoreCase(value);
    }

	@Override
	public void bindAccount(Activity activity, String extParameters) {
		super.bindAccount(activity, extParameters);
	}

	@Override
	public void deleteAccount() {
		KSGameSdk.getInstance().deleteAccount();
	}

	@Override
	public void getAccountInfo(final GetAccountInfoCallback callback) {
		// Relays the SDK's account-info result to the framework callback unchanged, code and
		// message included.
		KSGameSdk.getInstance().GetAccountInfo(new com.telvora.sdk.callback.GetAccountInfoCallback() {

			@Override
			public void getAccountInfoFail(final int code, final String msg) {
				callback.onGetAccountInfoFail(code, msg);
			}

			@Override
			public void getAccountInfoSuccess(final String accountInfo) {
				callback.onGetAccountInfoSuccess(accountInfo);
			}
		});
	}

    /**
     * Reports "android" when any one of the iOS app id, iOS app key or iOS plan id is absent, and
     * "android_ios" only when all three are present. The value goes both to the callback and to
     * the return value.
     */
    public String getAndroidIosPlatform(Object arg0, final XGGenericCallBack callback, final String customInfo) {
        String platform = "";

        if (isNullOrEmpty(XGInfo.getValue(PARAM_IOS_APPID))
                || isNullOrEmpty(XGInfo.getValue(PARAM_IOS_APPKEY))
                || isNullOrEmpty(XGInfo.getValue(IOS_PLANID))) {
            platform = "android";
        }else{
            platform = "android_ios";
        }

        callback.onXGGenericCallBack(XGErrorCode.SUCCESS, customInfo, platform);
        return platform;
    }

    @Override
    public String getChannelId() {
        return XGInfo.getValue(XG_CHANNEL_ID);
    }

    /**
     * Always answers 200 with the configured CPS channel value; the returned string is only a
     * fixed status text.
     */
    public String getCpsChannelId(Object arg0,  final XGGenericCallBack callback, final String customInfo) {
        callback.onXGGenericCallBack(200, customInfo, XGInfo.getValue(CPS_CHANNEL_PROPERTY_KEY));
        return "getCpsChannelId success";
    }

    public String getCpsPxgkschannel(Object arg0, final XGGenericCallBack callback, final String customInfo) {
        callback.onXGGenericCallBack(200, customInfo, XGInfo.getValue("pxgkschannel"));
        return "getCpsPxgkschannel success";
    }

	/**
	 * Also stores the result in the static userState, so later readers of that field see the last
	 * computed value.
	 */
	@Override
	public int getUserState() {

		// account type 3 is mapped to user state 2, everything else to 1
		if( KSGameSdk.getInstance().getUserAccountType() == 3 ){
			XGChannelImpl.userState = 2;
		} else{
			XGChannelImpl.userState = 1;
		}
		
		return XGChannelImpl.userState;
	}
    
    /**
     * Delivers the device id to the callback with code 200 and returns the same id synchronously.
     */
    public String getXGDeviceId(Object arg0, final XGGenericCallBack callback, final String customInfo) {
        String xgDeviceId = XGInfo.getXGDeviceId();
        callback.onXGGenericCallBack(200, customInfo, xgDeviceId);
        return xgDeviceId;
    }

    /**
     * Returns null before onCreate has created accountCallback; otherwise it returns the
     * anti-addiction info as a JSON string.
     */
    public String getXGRealNameInfo() {
        if (accountCallback != null) {
            JSONObject json = accountCallback.getAntiInfo();
            XGLog.e("realNameInfo is:" + json.toString());
            return json.toString();
        }
        return null;
    }

    /**
     * Asynchronous: it returns "1" at once. The result arrives later as code 200 with the user
     * info serialized by Gson, or as -1 with an empty string on failure.
     */
    public String getXGUserInfo(Object arg0, final XGGenericCallBack callback, final String customInfo) {
        KSGameSdk.getInstance().getUserInfo(mActivity, new UserInfoCallback() {
            @Override
            public void onGetUserInfoFailed() {
                callback.onXGGenericCallBack(-1, customInfo, "");
            }

            @Override
            public void onGetUserInfoSucc(UserInfo userInfo) {
                Gson gson = new Gson();
                String resultJson = gson.toJson(userInfo);
                XGLog.i("getXGUserInfo is:" + resultJson);
                callback.onXGGenericCallBack(200, customInfo, resultJson);
            }
        });
        return "1";
    }
	
	/**
	 * Exact, case-sensitive name match against nine supported names; any other name, null
	 * included, returns false.
	 */
	@Override
	public boolean isMethodSupported(String methodName) {
		if ("getXGRealNameInfo".equals(methodName)) {
			return true;
		}
		if ("getXGUserInfo".equals(methodName)) {
			return true;
		}
		if ("getCpsChannelId".equals(methodName)) {
			return true;
		}
		if ("getCpsPxgkschannel".equals(methodName)) {
			return true;
		}
		if ("oneCartoonPay".equals(methodName)) {
			return true;
		}
		if ("getXGDeviceId".equals(methodName)) {
			return true;
		}
		if ("verifySession".equals(methodName)) {
			return true;
		}
		if ("registerIdCard".equals(methodName)) {
			return true;
		}
		if ("getAndroidIosPlatform".equals(methodName)) {
			return true;
		}
		return false;
	}

	/**
	 * The platform argument may be a JSON object with a "platform" field or the plain text "ios".
	 * If parsing fails or the field is missing, app_platform stays "" and only the raw string is
	 * compared.
	 */
	@Override
	public void login(Activity activity, String platform) {
		XGLog.d("start to  login calling...");
		String app_platform = "";
		try {
			JSONObject jsonObject = new JSONObject(platform);
			app_platform = jsonObject.getString("platform");
		} catch (JSONException e) {
			XGLog.w("dont have platform params");
		}
		try {
			if (app_platform.equalsIgnoreCase("ios") || platform.equalsIgnoreCase("ios")) {
				// The SDK is re-initialized only when the mode actually changes. It then logs out
				// the previous session, so the old account does not carry over, and re-initializes
				// the questionnaire. A repeated iOS login skips all of this and only logs in.
				if (!isIosLogin) {
					KSGameSdk.getInstance().initSDK(activity,
							Session.isDebug(),
							XGInfo.getValue(PARAM_IOS_APPID),
							XGInfo.getValue(PARAM_IOS_APPKEY),
							extra,
							new KSCallback());
					XGInfo.setChannelId(IOS_CHANNEL_ID);
                    JSONObject props = new JSONObject();
                    props.put(XGINFO_CONFIG_PLAN_ID_KEY, XGInfo.getValue(IOS_PLANID));
                    props.put(XG_CHANNEL_ID, IOS_CHANNEL_ID);
                    XGInfo.setConfigProperties(props.toString());

					SYVERIO.getInstance().addCommonAttribute(XGINFO_CONFIG_PLAN_ID_KEY, XGInfo.getValue(IOS_PLANID));
					SYVERIO.getInstance().addCommonAttribute(XG_CHANNEL_ID, IOS_CHANNEL_ID);
					SYVERIO.getInstance().addCommonAttribute(CHANNEL, IOS_CHANNEL_ID);
					KSGameSdk.getInstance().logout(mActivity);
					if (SDKFactory.getXGQuestionnaire() != null) {
						SDKFactory.getXGQuestionnaire().init();
					}
				}
				isIosLogin = true;
				KSGameSdk.getInstance().login(activity);
			} else {
				// Switching back from iOS restores the Android app id, channel id and the
				// androidPlanId captured in onCreate.
				if (isIosLogin) {
					KSGameSdk.getInstance().initSDK(activity, Session.isDebug(),
							XGInfo.getValue(PARAM_APPKID),
							XGInfo.getValue(PARAM_APPKEY),
							extra,
							new KSCallback());
                    JSONObject props = new JSONObject();
                    props.put(XGINFO_CONFIG_PLAN_ID_KEY, androidPlanId);
                    props.put(XG_CHANNEL_ID, ANDROID_CHANNEL_ID);
                    XGInfo.setChannelId(ANDROID_CHANNEL_ID);
                    XGInfo.setConfigProperties(props.toString());
					SYVERIO.getInstance().addCommonAttribute(XG_CHANNEL_ID, ANDROID_CHANNEL_ID);
					SYVERIO.getInstance().addCommonAttribute(CHANNEL, ANDROID_CHANNEL_ID);
					SYVERIO.getInstance().addCommonAttribute(XGINFO_CONFIG_PLAN_ID_KEY, androidPlanId);
					KSGameSdk.getInstance().logout(mActivity);
					if (SDKFactory.getXGQuestionnaire() != null) {
						SDKFactory.getXGQuestionnaire().init();
					}
				}
				isIosLogin = false;
				KSGameSdk.getInstance().login(activity);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception during the switch or login is reported as login failure code 1100.
			mUserCallBack.onLoginFail(1100, "登录失败", "");
		}
		// Runs after either branch so that the account callback knows the mode and the next
		// onCreate re-initializes with the same id/key pair.
		accountCallback.setIosLogin(isIosLogin);
		XGSharePreferenceUtils.getInstance(mActivity).setBooleanValue("syverio_isIosLogin", isIosLogin);
		XGLog.d("login finish...");
	}

	@Override
	public void logout(Activity activity, String enableLogout) {
		// Only the text "true", in any case, triggers the SDK logout. Any other value reports a
		// successful logout right away without touching the SDK session.
		if( enableLogout.equalsIgnoreCase("true") ) {
			XGLog.d("start to logout calling");
			KSGameSdk.getInstance().logout(activity);
			XGLog.d("end in  logout ");
		}else{
			mUserCallBack.onLogoutFinish(XGErrorCode.SUCCESS, "");
		}
	}

	@Override
	public void onApplicationCreate(Context context) {
		super.onApplicationCreate(context);

		// The reflected pay channel is created here, early, so that onCreate and pay can use it.
		createDouyinPayService();
		
		if (douyinPayService != null) {
			douyinPayService.onApplicationCreate(context);
		}
	}

	@Override
	public void onCreate(Activity activity) {
		int defaultErrorCode = 1000;
		String defaultMsg = "Init failed";

		XGLog.d("start to onCreate.");
		// Read before the iOS branch below rewrites the config properties, which would replace
		// this plan id.
		androidPlanId = XGInfo.getValue(XGINFO_CONFIG_PLAN_ID_KEY);
		mActivity = activity;
		try {
			// Restores the mode chosen at the last login, so the SDK starts with the matching
			// id/key pair.
			isIosLogin = XGSharePreferenceUtils.getInstance(activity)
					.getBooleanValue("syverio_isIosLogin");
			accountCallback = new AccountCallback(mUserCallBack, activity);
			Session.setDebug("true".equals(XGInfo.getValue(KEY_DEBUG_MODE)) );

            // The callbacks are wired before initSDK so that SDK events raised during init already
            // reach AccountCallback.
            globCallback.setAccountCallBack(accountCallback);

            KSCallbackWrapper.getInstance().setKSCallback(globCallback);
			if(! ("null".equalsIgnoreCase(XGInfo.getValue(EXTRA))) ) {
                extra = XGInfo.getValue(EXTRA);
            }
            // Copies the framework's auth URL, app id, app key and plan id into the SDK config.
            KSXGConfig.getInstance().setXgAuthUrl(XGInfo.getXGAuthUrl());
            KSXGConfig.getInstance().setXgAppId(XGInfo.getXGAppId());
            KSXGConfig.getInstance().setXgAppKey(XGInfo.getXGAppKey());
            KSXGConfig.getInstance().setXgPlanId(XGInfo.getXGPlanId());

			// Same channel and plan switch as in login, but without a logout, because no session
			// exists yet at startup.
			if (isIosLogin) {
                KSGameSdk.getInstance().initSDK(activity,
                        Session.isDebug(),
                        XGInfo.getValue(PARAM_IOS_APPID),
                        XGInfo.getValue(PARAM_IOS_APPKEY),
                        extra,
                        new KSCallback());
				//如果是IOS系统,则要直接换渠道ID和计费方案
				XGInfo.setChannelId(IOS_CHANNEL_ID);
				JSONObject json = new JSONObject();
				json.put(XGINFO_CONFIG_PLAN_ID_KEY, XGInfo.getValue(IOS_PLANID));
				json.put(XG_CHANNEL_ID, IOS_CHANNEL_ID);
                XGInfo.setConfigProperties(json.toString());
				SYVERIO.getInstance().addCommonAttribute(XGINFO_CONFIG_PLAN_ID_KEY, XGInfo.getValue(IOS_PLANID));
				SYVERIO.getInstance().addCommonAttribute(XG_CHANNEL_ID, IOS_CHANNEL_ID);
				SYVERIO.getInstance().addCommonAttribute(CHANNEL, IOS_CHANNEL_ID);
				if (SDKFactory.getXGQuestionnaire() != null) {
					SDKFactory.getXGQuestionnaire().init();
				}

			} else {
                KSGameSdk.getInstance().initSDK(activity,
                        Session.isDebug(),
                        XGInfo.getValue(PARAM_APPKID),
                        XGInfo.getValue(PARAM_APPKEY),
                        extra,
                        new KSCallback());
			}

            // One-click login is initialized only when its app id is configured.
            if(!StringUtil.isEmpty(XGInfo.getValue(PARAM_ONE_CLICK_APP_ID))) {

				KSGameSdk.getInstance().initOneClickLoginSdk(activity,
						XGInfo.getValue(PARAM_ONE_CLICK_APP_ID),
						XGInfo.getValue(PARAM_ONE_CLICK_APP_KEY)
				);

			}

			// Success is reported before the order search service and the reflected channel start,
			// so a failure in those later steps still reaches onInitFail after onInitSuccess.
			mUserCallBack.onInitSuccess(XGErrorCode.SUCCESS, "Succes.", "");
			if ("true".equals(XGInfo.getValue(ENABLE_SEARCH_ORDER))) {
				SearchOrderService.startSearchOrder(activity);
			}

			if (douyinPayService != null) {
				douyinPayService.onCreate(activity);
			}
		} catch (Exception e) {
			XGLog.e("Init failed", e);
			// Any exception in the steps above is reported as init failure 1000 with the message
			// "Init failed".
			mUserCallBack.onInitFail(defaultErrorCode, defaultMsg, null);
		}
	}

	@Override
	public void onEnterGame(RoleInfo roleInfo) {
		super.onEnterGame(roleInfo);	
		KSGameSdk.getInstance().onEnterGame();
	}

	@Override
	public void openUserCenter(Activity activity,
			String extParameters) {
        KSGameSdk.getInstance().userInfoCenter(activity);
	}

	@Override
	public void pay(Activity activity, PayInfo payInfo,
			PayCallBack payCallBack) {
		XGLog.d("enter pay... prepare to craete order...");
		// 如果是ios，就不让充值了
		if (isIosLogin) {
			Toast.makeText(activity, "请在 iPhone/iPad 设备使用支付功能", Toast.LENGTH_SHORT).show();
			PayResult pr = new PayResult(2000, "iosAccount can not pay ", payInfo.getGameTradeNo());
			payCallBack.onPayFail(payInfo, pr);
			return;
		}


		// When the reflected channel exists, it gets the user callback first and then handles the
		// whole payment; no order is created here.
		if (douyinPayService != null) {
			douyinPayService.setUserCallBack(getUserCallBack());
			douyinPayService.pay(activity, payInfo, payCallBack);
			return;
		}

		// Runs after the server order exists; it builds the SDK request from the pay info and the
		// created trade number.
		OrderCallBack orderCallBack = new OrderCallBack() {
			@Override
			public void onOrderCreated(final PayInfo payInfo, CreateOrderResponse createOrderRes) {
				XGLog.d("create order finished, prepare jinshan's pay method");
				try {
					PayRequest payRequest = new PayRequest();

					// Strips the three channel prefixes to get the bare passport id. The longer
					// prefix that contains the second one is removed first, because removing the
					// shorter one first would leave its leading part behind.
					String passportId = payInfo.getUid().replace("pc_jinshan__", "").replace("jinshan__", "").replace("ios_jinshanApple__", "");

					payRequest.setPassportId(passportId);

					payRequest.setProductId(payInfo.getProductId());
					payRequest.setProductName(payInfo.getProductName());
					payRequest.setProductDec(payInfo.getProductDesc());
					// Divides by 100 in float and rounds up: a payAmount of 650 gives 6.5, which
					// becomes 7, while 600 gives exactly 6.
					payRequest.setPrice((int)Math.ceil(payInfo.getPayAmount() / 100.00f));
					payRequest.setAmount(payInfo.getProductQuantity());

					payRequest.setPriceTitle(payInfo.getCurrencyName());

					payRequest.setServerId(payInfo.getServerId());
					payRequest.setServerName(payInfo.getServerId());
					payRequest.setRoleId(payInfo.getRoleId());
					payRequest.setRoleName(payInfo.getRoleName());
					// The server trade number is sent both as the order id and as the ext field,
					// so the SDK result can be matched to the server order.
					payRequest.setOrderId(createOrderRes.getData().getTradeNo());
					payRequest.setExt(createOrderRes.getData().getTradeNo());
					payRequest.setZoneId(payInfo.getZoneId());

					// Registered on the shared global callback before the SDK pay call, so the SDK
					// result reaches this order's callback; a later pay replaces it.
					globCallback.setChannelPayCallback(new JinshanChannelPayCallback(activity, payCallBack, payInfo, createOrderRes));

					KSGameSdk.getInstance().pay(mActivity, payRequest);
				} catch (Exception e) {
					XGLog.e("error in jinshan's pay", e);
					PayResult pr = new PayResult(2000, "pay failed ",payInfo.getGameTradeNo());
					payCallBack.onPayFail(payInfo, pr);
				}
			}
		};

		// Orders are always created with the Android app id; onOrderCreated runs only once the
		// order has been created.
		OrderService.createOrder(activity, XGInfo.getValue(PARAM_APPKID), payInfo, orderCallBack, payCallBack);
	}

	/**
	 * Returns "success" at once. The callback fires only on authentication success, with
	 * XGErrorCode.SUCCESS.
	 */
	public String registerIdCard(Object arg, final XGGenericCallBack callback, final String customInfo) {
		KSGameSdk.getInstance().registerIdCard(mActivity, new AuthenticationCallback() {
			@Override
			public void onAuthenticationSuccess() {
				callback.onXGGenericCallBack(XGErrorCode.SUCCESS, customInfo,
						"Authentication Success");
			}

			@Override
			public void onAuthenticationFail() {
			}
		});

		return "success";
	}
	
	@Override
	public void switchAccount(Activity activity, String extParameters) {
        // Switching accounts opens the same SDK user center as openUserCenter.
        KSGameSdk.getInstance().userInfoCenter(activity);
	}

    /**
     * 凭证验签
     */
    public String verifySession(String arg, final XGGenericCallBack genericCallback, final String customInfo) {
        try {
            // arg must be a JSON object. optString yields "" when authInfo is absent, so the
            // request is still sent. A non-JSON arg goes to the outer catch and reports 9999 with
            // the parse message.
            String authInfo = new JSONObject(arg).optString("authInfo");
            String XG_VERIFY_SESSION_API = "{0}/account/verify-session/{1}?type=verify-session&authInfo={2}&ts={3}";
            // Fills the pattern as {0} auth URL, {1} app id, {2} authInfo and {3} the current time
            // formatted by SignUtils.
            String GET_VERIFY_SESSION_API_URL = MessageFormat.format(XG_VERIFY_SESSION_API,
                    XGInfo.getXGAuthUrl(),
                    XGInfo.getXGAppId(),
                    authInfo,
                    SignUtils.SIMPLE_DATE_FORMAT.format(new Date()));

            HttpUtils.executeHttpGet(GET_VERIFY_SESSION_API_URL, true, new IHttpExecuteCallback() {
                @Override
                public void callback(int httpResponseCode, String data) {
                    // Success needs HTTP 200 and a response code of "0". Then the current
                    // userState is added into the data object and the whole response is forwarded.
                    // Every other outcome reports 9999 with the raw body.
                    if (httpResponseCode == 200) {
                        try {
                            JSONObject response = new JSONObject(data);
                            String code = response.getString("code");
                            if ("0".equalsIgnoreCase(code)) {
                                response.getJSONObject("data").put("userState", getUserState());
                                XGLog.i("verifySession funtion result : " + response.toString());
                                genericCallback.onXGGenericCallBack(XGErrorCode.SUCCESS, customInfo, response.toString());
                            } else {
                                genericCallback.onXGGenericCallBack(9999, customInfo, data);
                            }
                        } catch (JSONException e) {
                            XGLog.e("verifySession fail parseJsonError ", e);
                            genericCallback.onXGGenericCallBack(9999, customInfo, data);
                        }
                    } else {
                        XGLog.i("verifySession fail httpResponse Code = " + httpResponseCode + " data = " + data);
                        genericCallback.onXGGenericCallBack(9999, customInfo, data);
                    }
                }
            });
        } catch (JSONException e) {
            XGLog.e("verifySession fail parseParamsJsonError ", e);
            genericCallback.onXGGenericCallBack(9999, customInfo, e.getMessage());
        }
        // Returned at once; the verification result arrives only through genericCallback.
        return "success";
    }
}
