/*
 * Builds the framework's config from the intent's "server" extra, registers this activity and an
 * exit hook, then creates the channel adapter by class name and the GPM module. login and pay
 * forward to that channel. Every result the channel reports, and the exit hook too, passes through
 * print into received, which a test reads after driving the activity.
 */
package com.example.game;

import android.app.Activity;
import android.os.Bundle;

import com.syverio.client.api.IXGGpm;
import com.syverio.client.api.SDKFactory;
import com.syverio.client.api.SYVERIO;
import com.syverio.client.api.callback.PayCallBack;
import com.syverio.client.api.callback.UserCallBack;
import com.syverio.client.api.entity.PayInfo;
import com.syverio.client.api.entity.PayResult;
import com.syverio.client.api.utils.XGInfo;
import com.syverio.client.inner.XGChannel;
import com.syverio.gpm.GpmImpl;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's part: it gives the framework its config, creates the channel adapter the way the
 * framework does (the user callback set before onCreate), and prints every callback it receives.
 * The config's server addresses come from the intent extra "server".
 */
public class GameActivity extends Activity {
    /**
     * Null until onCreate runs, yet login, pay and outside callers use it directly.
     */
    public XGChannel channel;
    public IXGGpm gpm;

    /**
     * Only the code and the message, or the login result string, reach print. The extra strings of
     * init and login failures are dropped.
     */
    public final UserCallBack userCallBack = new UserCallBack() {
        @Override public void onInitSuccess(int code, String msg, String extra) { print("onInitSuccess", code, msg); }
        @Override public void onInitFail(int code, String msg, String extra) { print("onInitFail", code, msg); }
        @Override public void onLoginSuccess(int code, String result) { print("onLoginSuccess", code, result); }
        @Override public void onLoginFail(int code, String msg, String extra) { print("onLoginFail", code, msg); }
        @Override public void onLoginCancel(int code, String msg) { print("onLoginCancel", code, msg); }
        @Override public void onLogoutFinish(int code, String msg) { print("onLogoutFinish", code, msg); }
    };

    /**
     * Each outcome records the result's code and its toString; the PayInfo handed back is not
     * used.
     */
    public final PayCallBack payCallBack = new PayCallBack() {
        @Override public void onPaySuccess(PayInfo payInfo, PayResult result) { print("onPaySuccess", result.getCode(), result.toString()); }
        @Override public void onPayFail(PayInfo payInfo, PayResult result) { print("onPayFail", result.getCode(), result.toString()); }
        @Override public void onPayCancel(PayInfo payInfo, PayResult result) { print("onPayCancel", result.getCode(), result.toString()); }
        @Override public void onPayOthers(PayInfo payInfo, PayResult result) { print("onPayOthers", result.getCode(), result.toString()); }
    };

    /** Every callback received, as "name code detail". */
    public final List<String> received = new ArrayList<>();

    /**
     * Worked example: print("onLoginCancel", 1, "closed") adds "onLoginCancel 1 closed" to
     * received and prints "[game] onLoginCancel code=1 closed".
     */
    void print(String callback, int code, String detail) {
        received.add(callback + " " + code + " " + detail);
        System.out.println("[game] " + callback + " code=" + code + " " + detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every address in the config comes from this one value: GpmUrl appends "/gpm/upload", and
        // the extra's verify address appends its own path.
        String server = getIntent().getStringExtra("server");
        try {
            // The "extra" field is a JSON string, not a nested object, so the inner JSONObject is
            // turned to text before it is put.
            XGInfo.setConfigProperties(new JSONObject()
                    .put("appId", "1024").put("appKey", "game-key")
                    .put("XgAppId", "xg-game").put("XgAppKey", "xg-secret").put("XgAuthUrl", server)
                    .put("XgChannelId", "jinshan").put("XgPlanId", "plan-1").put("debugMode", "true")
                    .put("GpmUrl", server + "/gpm/upload")
                    .put("extra", new JSONObject().put("passportUrl", server).put("jdPayVerifyUrl", server + "/jd/verifyAppKey").toString()).toString());
            // The exit hook records "doExit" with code 0 and an empty detail.
            SYVERIO.getInstance().setGameActivity(this);
            SYVERIO.getInstance().setExitCallBack(() -> print("doExit", 0, ""));
            // Any failure in the config or in creating these objects is rethrown as
            // IllegalStateException, so onCreate stops before the lifecycle calls below.
            channel = SDKFactory.createChannel("com.syverio.client.impl.XGChannelImpl");
            gpm = new GpmImpl();
            gpm.init(getApplicationContext());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Set before either lifecycle call, so any init result those calls report lands in
        // userCallBack.
        channel.setUserCallBack(userCallBack);
        channel.onApplicationCreate(getApplicationContext());
        channel.onCreate(this);
    }

    public void login() {
        channel.login(this, "{\"platform\":\"android\"}");
    }

    /**
     * fen goes unchanged into payAmount. Everything except the trade number, uid and amount is a
     * fixed value.
     */
    public void pay(String gameTradeNo, String uid, int fen) {
        PayInfo payInfo = new PayInfo();
        payInfo.gameTradeNo = gameTradeNo;
        payInfo.uid = uid;
        payInfo.productId = "gem_60";
        payInfo.productName = "60 gems";
        payInfo.productDesc = "A pouch of 60 gems";
        payInfo.payAmount = fen;
        payInfo.serverId = "s1";
        payInfo.roleId = "r1";
        payInfo.roleName = "hero";
        payInfo.zoneId = "z1";
        channel.pay(this, payInfo, payCallBack);
    }
}
