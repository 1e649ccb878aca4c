/*
 * Turns passport login, logout and cancel events into calls on the game's UserCallBack, reading
 * the current account from the KingSoftAccountData singleton. On login success it derives a sub id
 * from the uid, reports a verify event, asks AuthService for an auth result using the token, and
 * passes that result to the game. A JSONException on that path becomes a login failure instead.
 * The isIosLogin flag, set through setIosLogin before login completes, only adds an "isIos" entry
 * to the ext JSON sent for auth.
 */
package com.syverio.client.impl.callback;

import android.app.Activity;
import android.text.TextUtils;

import com.telvora.sdk.config.KSXGConfig;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.syverio.client.api.XGErrorCode;
import com.syverio.client.api.SYVERIO;
import com.syverio.client.api.callback.UserCallBack;
import com.syverio.client.api.utils.XGInfo;
import com.syverio.client.core.service.AuthService;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountCallback {
    private UserCallBack callBack;
    private Activity mActivity;
    /**
     * Read only in onloginSuccess; it stays at whatever setIosLogin last set, across later logins.
     */
    private boolean isIosLogin = false;


    public AccountCallback(UserCallBack callBack, Activity activity){
        this.callBack = callBack;
        this.mActivity = activity;
    }


    /**
     * The logged-in account's real-name state as it is now; empty while nobody is logged in.
     */
    public JSONObject getAntiInfo(){
        KingSoftAccountData account = KingSoftAccountData.getInstance();
        JSONObject antiInfo = new JSONObject();
        // A null uid means nobody is logged in, and the returned object then has no keys at all.
        if (account.getUid() != null) {
            // A JSONException is swallowed, leaving whatever keys were already added.
            try {
                antiInfo.put("certification", account.getCertification())
                        .put("idNumber", account.getIdNumber())
                        .put("leftSeconds", account.getLeftSeconds());
            } catch (JSONException ignored) {
            }
        }
        return antiInfo;
    }


    public boolean isIosLogin() {
        return isIosLogin;
    }

    public void onLogoutSuccess(){
        callBack.onLogoutFinish(XGErrorCode.SUCCESS,"登出成功");
    }

    public void onloginCancel(){
        callBack.onLoginCancel(1200,"登录取消");
    }

    /**
     * Always code 1100 with an empty detail, because GlobalCallback does not forward the
     * passport's own errorCode and error.
     */
    public void onloginFaile(){
        callBack.onLoginFail(1100,"登录失败","");
    }

    public void onloginSuccess() {
        String uid = KingSoftAccountData.getInstance().getUid();
        String token = KingSoftAccountData.getInstance().getToken();
        String subId = "";
        // The uid is cut at the first "__EXP_." marker, so "abc__EXP_.x" gives subId "abc". A uid
        // without the marker, an empty uid or a null uid is used whole, so null stays null.
        int spIndex = TextUtils.isEmpty(uid)? -1 :uid.indexOf("__EXP_.");
        if(spIndex != -1){
            subId = uid.substring(0,spIndex);
        }else{
            subId = uid;
        }
        JSONObject ext = new JSONObject();
        // Only a JSONException raised while building ext or evObj, or thrown out of this block, is
        // turned into onLoginFail, with code 1100 and the exception message as the detail.
        try{
            ext.put("version", "6.2.0");
            if(isIosLogin){
                ext.put("isIos",true);
            }
            JSONObject evObj = new JSONObject();
            evObj.put("accountid",uid);
            // The verify event is sent before the auth call, whatever authInfo later returns.
            SYVERIO.getInstance().onEvent(null,"jinshan_verify","success",0,evObj);
            // The string authInfo returns is handed unchanged to onLoginSuccess.
            String jsonResult = AuthService.authInfo(token,uid,subId,ext.toString());
            // keep the passport config's plan id in sync with the current one
            if(!XGInfo.getXGPlanId().equals(KSXGConfig.getInstance().getXgPlanId())){
                KSXGConfig.getInstance().setXgPlanId(XGInfo.getXGPlanId());
            }
            callBack.onLoginSuccess(XGErrorCode.SUCCESS,jsonResult);
        }catch (JSONException e) {
            callBack.onLoginFail(1100,"登录失败",e.getMessage());
        }
    }

    public void setIosLogin(boolean isIosLogin) {
        this.isIosLogin = isIosLogin;
    }

}
