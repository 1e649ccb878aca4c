/*
 * Robolectric tests drive the SDK's payment flow for a logged-in player through each checkout
 * channel, against the harness's in-process server. setUp logs player01 in, waits for the welcome
 * step to deliver its event, then clears the event log and registers order XG100001 on the
 * server's XG side, so every test starts with an empty log and one known trade number. request
 * builds a PayRequest for that order, and checkout passes it to pay, picks a channel on the
 * PayActivity and confirms. Outcomes are read back from the harness event log as strings such as
 * "payFail:4000" or "paySuccess:..." and from the orders the server recorded in payOrders.
 */
package com.telvora.sdkview.module;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.quanotor.author.JDPayAuthor;
import com.telvora.sdk.config.KSXGConfig;
import com.telvora.sdk.config.KingSoftConfig;
import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.module.pay.AliPayCall;
import com.telvora.sdk.module.pay.CallbackActivity;
import com.telvora.sdk.module.pay.JingdongPayCallActivity;
import com.telvora.sdk.module.pay.PayRequest;
import com.telvora.sdk.module.pay.QQPayCall;
import com.telvora.sdkview.R;
import com.telvora.sdkview.module.view.activity.PayActivity;
import com.telvora.sdkview.module.view.activity.SandBoxPaySuccessActivity;
import com.telvora.sdkview.module.view.activity.WXPayEntryActivity;
import com.telvora.sdkview.module.view.activity.WeChatWebPayActivity;
import com.telvora.sdkview.module.view.dialog.PayDialog;
import com.telvora.sdkview.module.view.dialog.PayRemindDialog;
import com.telvora.testing.Harness;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private Harness h;

    @Before
    public void setUp() throws Exception {
        h = new Harness();
        // XG requests in these tests must reach the harness server, so its URL replaces the
        // configured one before any login or payment runs.
        KSXGConfig.getInstance().setXgAuthUrl(h.server.url());
        // Without an id number the login stops at the real-name dialog, as the user-centre tests
        // show, so the account gets one to reach the welcome step directly.
        h.server.passport.addAccount("player01", "secret1", null).idNumber = "110101199003071233";
        KSGameSdk.getInstance().login(h.activity);
        Harness.submitPassword("player01", "secret1");
        // Login completes in two stages: the uid appears once the password is accepted, and only
        // after the welcome step does the login event reach the log.
        Harness.await(() -> KingSoftAccountData.getInstance().getUid() != null);
        Harness.welcome();
        Harness.await(() -> h.last() != null);
        // The login event is dropped here so that each test's first h.last() is a payment answer.
        h.events.clear();
        // This is the trade number the request helper uses as order id and ext; until markPaid is
        // called on it, the finish button's server check ends in payFail:4000.
        h.server.xg.orders.put("XG100001", "1");
    }

    @After
    public void tearDown() {
        h.stop();
    }

    /**
     * Only the package name is filled in, which is enough for the shadow package manager to report
     * the app as installed to code that looks it up.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** A payment as the adapter hands it over: the XG order's trade number as order id and ext. */
    private PayRequest request(String productName) {
        // Every request is the same 6-unit "gem_60" purchase for the logged-in uid, so tests vary
        // only the field under test, such as a null product name, another passport id or another
        // order id.
        PayRequest request = new PayRequest();
        request.setPassportId(KingSoftAccountData.getInstance().getUid());
        request.setProductId("gem_60");
        request.setProductName(productName);
        request.setProductDec("60 gems");
        request.setPrice(6);
        request.setOrderId("XG100001");
        request.setExt("XG100001");
        return request;
    }

    /**
     * Order matters: pay must start the PayActivity before h.next can fetch it, and a channel must
     * be selected before the confirm button is pressed.
     */
    private PayActivity checkout(PayRequest request, int channel) {
        KSGameSdk.getInstance().pay(h.activity, request);
        PayActivity pay = h.next(PayActivity.class).get();
        pay.findViewById(channel).performClick();
        pay.findViewById(R.id.actionbarConfirm).performClick();
        return pay;
    }

    @Test
    public void checkoutRefusesAnIncompleteRequestAndShowsTheServersRefusal() {
        // A null product name is refused before any answer reaches the game: the toast shows a
        // fixed string resource and the event log stays empty.
        checkout(request(null), R.id.rb_aliPay);
        assertEquals(h.activity.getString(2131361916), ShadowToast.getTextOfLatestToast());
        assertTrue(h.events.isEmpty());

        // With sandbox off and account type 0 the checkout takes the regular path, so a passport
        // id that differs from the logged-in uid comes back as payFail:4000 with the server's
        // login prompt.
        h.server.passport.sandbox = false;
        KingSoftAccountData.getInstance().setAccountType(0);
        PayRequest other = request("60 gems");
        other.setPassportId("someone-else");
        checkout(other, R.id.rb_aliPay);
        Harness.await(() -> h.last() != null);
        assertEquals("payFail:4000", h.last());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        PayRequest unknown = request("60 gems");
        unknown.setOrderId("XG999999");
        // The log is cleared first so the await waits for this third attempt's answer, not the
        // previous failure.
        h.events.clear();
        checkout(unknown, R.id.rb_aliPay);
        Harness.await(() -> h.last() != null);
        // An order id the XG side does not know reaches the server and comes back as the
        // order-not-found toast.
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alipayAndHuabeiAnswerCancelledFromTheBillingStandIn() throws Exception {
        // With the Alipay package present the checkout hands off to that app, and the answer comes
        // back as payClosed:6001.
        install("com.eg.android.AlipayGphone");
        checkout(request("60 gems"), R.id.rb_aliPay);
        Harness.await(() -> h.last() != null);
        assertEquals("payClosed:6001", h.last());
        // The first order the server recorded carries the channel id the checkout sent for this
        // choice.
        assertEquals("376", h.server.passport.payOrders.values().iterator().next().getString("channelId"));
        h.events.clear();
        checkout(request("60 gems"), R.id.rb_hbtPay);
        Harness.await(() -> h.last() != null);
        assertEquals("payClosed:6001", h.last());
    }

    @Test
    public void wechatPaysThroughItsSdkOrItsWebPage() {
        install("com.tencent.mm");
        // The SDK flag sends WeChat payment through WXPayEntryActivity; the second half of this
        // test turns it off to reach the web page instead.
        KingSoftConfig.getInstance().enableWeChatSDKPay = true;
        checkout(request("60 gems"), R.id.rb_wechatPay);
        Harness.await(() -> h.server.passport.payOrders.size() == 1);
        PayResp paid = new PayResp();
        paid.errCode = 0;
        // The entry activity is built by hand and given a PayResp with errCode 0, the way the
        // WeChat app would answer.
        Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get().onResp(paid);
        // Only the first 11 characters, "paySuccess:", are compared, because the rest of the event
        // carries order numbers.
        assertEquals("paySuccess:", h.last().substring(0, 11));

        KingSoftConfig.getInstance().enableWeChatSDKPay = false;
        h.events.clear();
        checkout(request("60 gems"), R.id.rb_wechatPay);
        Harness.await(() -> h.server.passport.payOrders.size() == 2);
        ActivityController<WeChatWebPayActivity> web = h.next(WeChatWebPayActivity.class);
        // Opening the web pay page reports nothing to the game yet.
        assertTrue(h.events.isEmpty());
        // With activity checking on, Robolectric throws when an intent has no matching activity,
        // so the weixin: link cannot open anything and the page takes its failure path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebView page = web.get().findViewById(R.id.wx_official_pay_web_view);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "weixin://wap/pay?prepayid=1");
        // Checking is switched back off so later activity starts in this test are not checked.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        assertTrue(web.get().isFinishing());
        // payFail:8000 is asserted only after the page has been paused, stopped and destroyed,
        // when its answer has reached the log.
        web.pause().stop().destroy();
        assertEquals("payFail:8000", h.last());
    }

    @Test
    public void qqWalletAnswerArrivesThroughTheCallbackScheme() {
        install("com.tencent.mobileqq");
        checkout(request("60 gems"), R.id.rb_qqPay);
        Harness.await(() -> h.server.passport.payOrders.size() == 1);
        // The callback activity reads retCode from its intent; 0 gives paySuccess followed by the
        // stored request's order id and trade number, separated by colons.
        Robolectric.buildActivity(CallbackActivity.class, new Intent().putExtra("retCode", 0)).setup();
        assertEquals("paySuccess:" + PayRequest.getPayRequest().getOrderId() + ":" + PayRequest.getPayRequest().getTradeNo(), h.last());
        // With no retCode extra at all the same activity reports payFail:4000.
        Robolectric.buildActivity(CallbackActivity.class, new Intent()).setup();
        assertEquals("payFail:4000", h.last());
    }

    @Test
    public void jdPayChecksTheAppKeyAndReadsTheJdAnswer() throws Exception {
        install("com.jingdong.app.mall");
        // The app-key check goes to the harness server, whose list of JD apps starts empty, so the
        // first attempt is refused.
        JDPayAuthor.verifyUrl = h.server.url() + "/jd/verifyAppKey";
        checkout(request("60 gems"), R.id.rb_jdPay);
        h.next(JingdongPayCallActivity.class);
        Harness.await(() -> h.last() != null);
        assertEquals("payFail:4000", h.last());
        // A refused app key fails the payment with payFail:4000 and shows the not-enabled toast.
        assertEquals("商户未开通京东支付", ShadowToast.getTextOfLatestToast());

        // Once the key is on the server's list, the second checkout creates a second order and
        // proceeds to the JD app.
        h.server.passport.jdApps.add("jd-stand-in");
        checkout(request("60 gems"), R.id.rb_jdPay);
        Harness.await(() -> h.server.passport.payOrders.size() == 2);
        JingdongPayCallActivity jd = h.next(JingdongPayCallActivity.class).get();
        Harness.await(() -> shadowOf(jd).peekNextStartedActivityForResult() != null);
        // The launch for a result is aimed at the JD app's package.
        Intent app = shadowOf(jd).getNextStartedActivityForResult().intent;
        assertEquals("com.jingdong.app.mall", app.getPackage());
        // The answer comes back as a JSON string under jdpay_Result; a JDP_PAY_CANCEL status is
        // reported as payFail:6001.
        shadowOf(jd).receiveResult(app, 1024, new Intent().putExtra("jdpay_Result", new JSONObject().put("payStatus", "JDP_PAY_CANCEL").toString()));
        assertEquals("payFail:6001", h.last());
    }

    @Test
    public void emulatorPaysByQrCodeAndTheFinishButtonAsksTheXgServer() throws Exception {
        // An emulator fingerprint makes pay show a PayDialog instead of starting the PayActivity,
        // and that dialog creates its first order on its own.
        ShadowBuild.setFingerprint("generic/sdk_gphone/emu");
        KSGameSdk.getInstance().pay(h.activity, request("60 gems"));
        PayDialog dialog = Harness.top(PayDialog.class);
        Harness.await(() -> h.server.passport.payOrders.size() == 1);
        // The dialog's own first order carries this channel id.
        assertEquals("416", h.server.passport.payOrders.values().iterator().next().getString("channelId"));
        Harness.click(dialog, R.id.ks_image_wxpay);
        Harness.await(() -> h.server.passport.payOrders.size() == 2);
        // Switching to the WeChat image creates a second server order, KS1000002, which still
        // points at the XG trade number.
        assertEquals("XG100001", h.server.passport.payOrders.get("KS1000002").getString("xgOrder"));
        // Finish asks the XG server about XG100001; while it is unpaid the answer is payFail:4000.
        Harness.click(dialog, R.id.btn_finish);
        Harness.await(() -> h.last() != null);
        assertEquals("payFail:4000", h.last());

        h.events.clear();
        // After markPaid the same finish check reports paySuccess.
        h.server.xg.markPaid("XG100001");
        KSGameSdk.getInstance().pay(h.activity, request("60 gems"));
        Harness.click(Harness.top(PayDialog.class), R.id.btn_finish);
        Harness.await(() -> h.last() != null);
        assertTrue(h.last(), h.last().startsWith("paySuccess:"));
    }

    @Test
    public void sandboxOrderIsConfirmedBeforeItPays() {
        // In sandbox mode confirming the checkout opens a confirmation screen instead of a payment
        // app.
        h.server.passport.sandbox = true;
        checkout(request("60 gems"), R.id.rb_aliPay);
        SandBoxPaySuccessActivity confirm = h.next(SandBoxPaySuccessActivity.class).get();
        confirm.findViewById(R.id.btn_finish).performClick();
        Harness.await(() -> h.last() != null);
        // The success event starts with the server's order number, which begins with "KS".
        assertTrue(h.last(), h.last().startsWith("paySuccess:KS"));
    }

    @Test
    public void payReminderCountsDownToTheCheckoutOrConfirmsOnce() {
        // The reminder dialog reads the stored request, so it is set before the dialog is built.
        PayRequest.setPayRequest(request("60 gems"));
        new PayRemindDialog(h.activity, null).show();
        Harness.top(PayRemindDialog.class);
        // Idling the main looper for 6 seconds runs the dialog's countdown to its end, which opens
        // the checkout.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        h.next(PayActivity.class);

        PayRemindDialog remind = new PayRemindDialog(h.activity, null);
        remind.show();
        // Pressing the button opens the checkout at once and stops the countdown.
        Harness.click(remind, R.id.btn_know_clear);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        h.next(PayActivity.class);
        assertFalse(remind.isShowing());
        // After another 6 seconds nothing further has started, so the countdown did not open the
        // checkout a second time.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void payScreensWithoutAValidRequestCloseAndCreateNoOrder() {
        // With no stored request the PayActivity still opens, but a back press finishes it.
        PayRequest.setPayRequest(null);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(pay.isFinishing());
        // A PayDialog with no request ignores the channel click and closes on the return image.
        PayDialog empty = new PayDialog(h.activity, null);
        empty.show();
        Harness.click(empty, R.id.ks_image_alipay);
        Harness.click(empty, R.id.ks_image_return);
        assertFalse(empty.isShowing());

        PayRequest.setPayRequest(request(null));
        // A request with a null product name shows a dialog that creates no order, which the size
        // check of 1 below confirms.
        new PayDialog(h.activity, null).show();
        // The payType string is read when the dialog is shown, so restoring the full list
        // afterwards leaves wxOnly limited to WeChat.
        KingSoftConfig.getInstance().payType = "wx";
        PayRequest.setPayRequest(request("60 gems"));
        PayDialog wxOnly = new PayDialog(h.activity, null);
        wxOnly.show();
        KingSoftConfig.getInstance().payType = "ali,wx,jd,qq,huabei";
        Harness.click(wxOnly, R.id.ks_image_wxpay);
        Harness.await(() -> !h.server.passport.payOrders.isEmpty());
        // Only the WeChat click created an order, with this channel id, and nothing was reported
        // to the game.
        assertEquals("401", h.server.passport.payOrders.values().iterator().next().optString("channelId"));
        assertEquals(1, h.server.passport.payOrders.size());
        assertTrue(h.events.isEmpty());
    }

    @Test
    public void malformedPayDataFailsThePayment() {
        PayRequest payRequest = request("60 gems");
        PayRequest.setPayRequest(payRequest);
        // Pay data "{}" lacks what the Alipay call needs, and the payment is reported as
        // payFail:4000.
        AliPayCall.getInstance().ALIPay(h.activity, payRequest, "{}");
        assertEquals("payFail:4000", h.last());
        h.events.clear();
        QQPayCall.getInstance().call(h.activity, "{}");
        assertEquals("payFail:4000", h.last());
        h.events.clear();
        // Even with the QQ app installed, this parameter set is not accepted and the payment still
        // ends in payFail:4000.
        install("com.tencent.mobileqq");
        QQPayCall.getInstance().call(h.activity, "{appId:a,serialNumber:1,callbackScheme:qwallet1,tokenId:t,pubAcc:'',"
                + "pubAccHint:'',nonce:n,timeStamp:'1',bargainorId:b,sig:'',sigType:HMAC-SHA1}");
        assertEquals("payFail:4000", h.last());
        h.events.clear();
        // JD pay data "{}" makes the activity fail the payment and finish during setup.
        JingdongPayCallActivity jd = Robolectric.buildActivity(JingdongPayCallActivity.class,
                new Intent().putExtra("payRequest", payRequest).putExtra("extra", "{}")).setup().get();
        assertEquals("payFail:4000", h.last());
        assertTrue(jd.isFinishing());
    }
}
