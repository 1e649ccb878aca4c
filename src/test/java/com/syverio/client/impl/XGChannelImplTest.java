/*
 * Drives the XG channel adapter end to end, with a fresh local server and game activity for each
 * test. setUp registers an XG app key and a passport account with an ID number, then launches
 * GameActivity with the server URL as an extra. The activity's received list collects callback
 * lines, and received(prefix) waits on it. Extra adapter methods go through call, which finds them
 * by reflection. loginWithPassword runs the password dialog and the welcome screen, so the pay,
 * report and account tests all start from a logged-in state.
 */
package com.syverio.client.impl;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.util.Base64;

import com.example.game.GameActivity;
import com.syverio.client.api.SYVERIO;
import com.syverio.client.api.callback.GetAccountInfoCallback;
import com.syverio.client.api.callback.XGGenericCallBack;
import com.syverio.client.api.entity.RoleInfo;
import com.syverio.client.api.utils.XGInfo;
import com.syverio.client.core.report.XGMonitor;
import com.telvora.sdk.DialogManager;
import com.telvora.sdk.callback.KSCallbackWrapper;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.module.pay.KPayParamsUtil;
import com.telvora.sdkview.R;
import com.telvora.sdkview.module.view.activity.PayActivity;
import com.telvora.sdkview.module.view.activity.SwitchAccountActivity;
import com.telvora.sdkview.module.view.dialog.AccountAuthenticationDialog;
import com.telvora.sdkview.module.view.dialog.AccountLoginDialog;
import com.telvora.sdkview.module.view.dialog.DeleteAccountDialog;
import com.telvora.sdkview.module.view.dialog.UserCenterDialog;
import com.telvora.testing.Harness;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import standin.Passport;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XGChannelImplTest {
    /**
     * A new server is made for each test and holds the app keys, accounts and order maps that the
     * assertions read. tearDown stops it.
     */
    private StandInServer server;
    private GameActivity game;
    /**
     * Holds "code customInfo result" lines in arrival order. Assertions index into this list, so
     * each test must add lines in a known order.
     */
    private final List<String> generic = new ArrayList<>();
    private final XGGenericCallBack genericCallBack = (code, customInfo, result) -> generic.add(code + " " + customInfo + " " + result);

    @Before
    public void setUp() throws Exception {
        // Both calls reset static state, which would otherwise carry an open dialog or a logged-in
        // account over from an earlier test.
        DialogManager.closeAllWindows();
        KingSoftAccountData.setInstance(null);
        server = new StandInServer();
        server.xg.appKeys.put("xg-game", "xg-secret");
        Passport.Account account = server.passport.addAccount("player01", "secret1", "13800000001");
        account.idNumber = "110101199001011234";
        // The game activity gets the server URL through this extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("server", server.url());
        game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String received(String prefix) {
        Harness.await(() -> game.received.stream().anyMatch(r -> r.startsWith(prefix)));
        // The reduce keeps the last matching line, so after repeated events the newest one is
        // returned.
        return game.received.stream().filter(r -> r.startsWith(prefix)).reduce((a, b) -> b).get();
    }

    /** The framework calls the adapter's extra methods by name and number of arguments. */
    private Object call(String name, Object... args) throws Exception {
        // The check fails first if the channel does not list the method as supported. The loop
        // then takes the first public method with that name and argument count.
        assertTrue(game.channel.isMethodSupported(name));
        for (Method method : game.channel.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                return method.invoke(game.channel, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    private String loginWithPassword(String platform) {
        game.channel.login(game, platform);
        Harness.submitPassword("player01", "secret1");
        Harness.await(() -> KingSoftAccountData.getInstance().getUid() != null);
        // Robolectric records the started intent but does not launch the activity, so the welcome
        // activity is built here by hand. Its click is what sends onLoginSuccess.
        Intent welcome = shadowOf(game).getNextStartedActivity();
        Robolectric.buildActivity(SwitchAccountActivity.class, welcome).setup().get()
                .findViewById(R.id.ks_switch_account_view).performClick();
        return received("onLoginSuccess");
    }

    @Test
    public void initSucceedsAndAFailingInitReportsIt() {
        // The first recorded line is the init result produced during activity setup.
        assertEquals("onInitSuccess 200 Succes.", game.received.get(0));
        // Calling onCreate again with null is expected to report an init failure with code 1000.
        game.channel.onCreate(null);
        assertEquals("onInitFail 1000 Init failed", received("onInitFail"));
    }

    @Test
    public void loginGivesTheGameAPayloadTheXgServerVerifies() throws Exception {
        String success = loginWithPassword("{\"platform\":\"android\"}");
        // The text after the 200 code is a JSON payload. Its uid is the channel prefix, two
        // underscores and the account uid.
        JSONObject payload = new JSONObject(success.substring("onLoginSuccess 200 ".length()));
        assertEquals("jinshan__" + KingSoftAccountData.getInstance().getUid(), payload.getString("uid"));
        // verifySession takes JSON with authInfo, the callback and a tag that comes back as
        // customInfo. substring(7) skips "200 c1 " to reach the result JSON.
        call("verifySession", new JSONObject().put("authInfo", payload.getString("authInfo")).toString(), genericCallBack, "c1");
        Harness.await(() -> !generic.isEmpty());
        assertTrue(generic.get(0), generic.get(0).startsWith("200 c1 "));
        assertEquals(1, new JSONObject(generic.get(0).substring(7)).getJSONObject("data").getInt("userState"));

        // An authInfo the server does not accept answers 9999 asynchronously. A non-JSON argument
        // also answers 9999 but is read without waiting, so it answers before call returns.
        call("verifySession", new JSONObject().put("authInfo", "bm90LWEtbG9naW4").toString(), genericCallBack, "c2");
        Harness.await(() -> generic.size() == 2);
        assertTrue(generic.get(1), generic.get(1).startsWith("9999 c2 "));
        call("verifySession", "not json", genericCallBack, "c3");
        assertTrue(generic.get(2).startsWith("9999 c3 "));

        assertEquals("1", new JSONObject((String) call("getXGRealNameInfo")).getString("certification"));
    }

    @Test
    public void iosLoginSwitchesTheChannelMarksThePayloadAndRefusesToPay() throws Exception {
        // Puts the iOS app id, key and plan into the XG config before the platform is asked for.
        XGInfo.setConfigProperties("{\"iosAppId\":\"2048\",\"iosAppKey\":\"ios-key\",\"iosPlanId\":\"ios-plan\"}");
        assertEquals("android_ios", call("getAndroidIosPlatform", null, genericCallBack, "p"));
        // An "ios" login changes the channel id, and an onLogoutFinish 200 line is also expected.
        String success = loginWithPassword("ios");
        assertEquals("ios_jinshanApple", game.channel.getChannelId());
        assertTrue(received("onLogoutFinish").startsWith("onLogoutFinish 200"));
        String authInfo = new JSONObject(success.substring("onLoginSuccess 200 ".length())).getString("authInfo");
        // authInfo is URL-safe Base64 of JSON whose ext.isIos is true.
        JSONObject login = new JSONObject(new String(Base64.decode(authInfo, Base64.URL_SAFE)));
        assertTrue(login.getJSONObject("ext").getBoolean("isIos"));
        // A payment for the iOS channel uid is refused with code 2000. The Android login after it
        // restores the channel id.
        game.pay("g-ios", "ios_jinshanApple__" + KingSoftAccountData.getInstance().getUid(), 600);
        assertTrue(received("onPayFail").startsWith("onPayFail 2000"));
        game.channel.login(game, "android");
        assertEquals("jinshan", game.channel.getChannelId());
    }

    @Test
    public void closingTheLoginCancelsAndLogoutAnswersEitherWay() {
        game.channel.login(game, "android");
        // Closing the login dialog reports a cancel with code 1200.
        Harness.click(Harness.top(AccountLoginDialog.class), R.id.img_close);
        assertEquals("onLoginCancel 1200 登录取消", received("onLoginCancel"));
        // Logout answers 200 both for "TRUE" and for "false". With "false" the message part is
        // empty.
        game.channel.logout(game, "TRUE");
        assertEquals("onLogoutFinish 200 登出成功", received("onLogoutFinish"));
        game.channel.logout(game, "false");
        assertEquals("onLogoutFinish 200 ", game.received.get(game.received.size() - 1));
    }

    @Test
    public void accountCallsAnswerWithTheLoggedInAccount() throws Exception {
        // Before any login, account info fails with -1 and the real-name info is an empty JSON
        // object.
        game.channel.getAccountInfo(new GetAccountInfoCallback() {
            @Override public void onGetAccountInfoSuccess(String info) { generic.add("info " + info); }
            @Override public void onGetAccountInfoFail(int code, String msg) { generic.add("noinfo " + code); }
        });
        assertEquals("noinfo -1", generic.get(0));
        assertEquals("{}", call("getXGRealNameInfo"));
        loginWithPassword("android");
        assertEquals(1, game.channel.getUserState());
        assertEquals("jinshan", game.channel.getChannelId());
        // Each extra answers through the generic callback. generic[0] is the earlier noinfo line,
        // so the user info is at index 1, and substring(6) drops "200 u ".
        call("getXGUserInfo", null, genericCallBack, "u");
        assertEquals("player01", new JSONObject(generic.get(1).substring(6)).getString("passportId"));
        call("getXGDeviceId", null, genericCallBack, "d");
        call("getCpsChannelId", null, genericCallBack, "cps");
        call("getCpsPxgkschannel", null, genericCallBack, "px");
        // The device id is a 36-character hex-and-dash id, and the CPS channel id comes back as
        // the text "null".
        assertTrue(generic.get(2).matches("200 d [0-9a-f-]{36}"));
        assertEquals("200 cps null", generic.get(3));

        game.channel.openUserCenter(game, "");
        assertNotNull(Harness.top(UserCenterDialog.class));
        // deleteAccount is expected to leave a DeleteAccountDialog as the latest dialog.
        game.channel.deleteAccount();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DeleteAccountDialog);

        // registerIdCard opens the authentication dialog. Confirming a name and an ID there
        // answers 200 with a success message, after which the real-name info shows 3600
        // leftSeconds. Logout empties that info again.
        call("registerIdCard", null, genericCallBack, "id");
        AccountAuthenticationDialog check = Harness.top(AccountAuthenticationDialog.class);
        Harness.type(check, R.id.et_name, "李四");
        Harness.type(check, R.id.et_IdNumber, "110101201501011233");
        Harness.click(check, R.id.bt_confirm);
        Harness.await(() -> generic.contains("200 id Authentication Success"));
        assertEquals(3600, new JSONObject((String) call("getXGRealNameInfo")).getInt("leftSeconds"));
        game.channel.logout(game, "true");
        assertEquals("{}", call("getXGRealNameInfo"));
    }

    @Test
    public void reportsReachTheFrameworkAndExitReachesTheGame() {
        // Traces are counted before login, so the assertion checks that login added entries,
        // including ksLoginResult. It also checks that the success and verify events reached the
        // framework.
        int traces = XGMonitor.getInstance().traces.size();
        loginWithPassword("android");
        assertTrue(XGMonitor.getInstance().traces.size() > traces);
        assertTrue(XGMonitor.getInstance().traces.contains("ksLoginResult"));
        assertTrue(SYVERIO.getInstance().events.contains("xg.login.success"));
        assertTrue(SYVERIO.getInstance().events.contains("jinshan_verify"));
        game.channel.onEnterGame(new RoleInfo("r1", "hero", "s1", "z1"));
        // The static globCallback's onExit reaches the game as doExit with code 0 and an empty
        // message.
        XGChannelImpl.globCallback.onExit();
        assertEquals("doExit 0 ", received("doExit"));
    }

    @Test
    public void payMakesAnXgOrderAndEveryOutcomeReachesThePayCallback() throws Exception {
        loginWithPassword("android");
        String uid = "jinshan__" + KingSoftAccountData.getInstance().getUid();
        // Registers an installed package under this name before paying.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(game.getPackageManager()).installPackage(alipay);

        // Pays 600. Confirming on the checkout reports a cancel with code 2100, the server order
        // reaches state "3", and the passport pay order records a price of 6.
        game.pay("g-1", uid, 600);
        PayActivity checkout = Harness.open(PayActivity.class);
        checkout.findViewById(R.id.actionbarConfirm).performClick();
        assertTrue(received("onPayCancel").startsWith("onPayCancel 2100"));
        // The first key is taken as the trade number, which works only while a single order
        // exists.
        String tradeNo = server.xg.orderInfo.keySet().iterator().next();
        Harness.await(() -> "3".equals(server.xg.orders.get(tradeNo)));
        assertEquals(6, server.passport.payOrders.values().iterator().next().getInt("price"));

        game.pay("g-2", uid, 600);
        Harness.open(PayActivity.class);
        // The test waits for the second order and then feeds outcomes straight into the callback
        // wrapper: success gives 200, an unknown result gives 2090 through onPayOthers, and
        // failure gives 2000.
        Harness.await(() -> server.xg.orders.size() == 2);
        KSCallbackWrapper.getInstance().onPaySuccess(KPayParamsUtil.PAY_SUCCESS, "KS1", "XG", "");
        assertTrue(received("onPaySuccess").startsWith("onPaySuccess 200"));
        KSCallbackWrapper.getInstance().onPayFail(KPayParamsUtil.PAY_UNKNOWN, "", "XG", "");
        assertTrue(received("onPayOthers").startsWith("onPayOthers 2090"));
        KSCallbackWrapper.getInstance().onPayFail(KPayParamsUtil.PAY_FAIL, "", "XG", "");
        assertTrue(received("onPayFail").startsWith("onPayFail 2000"));
    }
}
