package com.telvora.sdkview.module;

import android.widget.TextView;

import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdkview.R;
import com.telvora.sdkview.module.view.activity.SwitchAccountActivity;
import com.telvora.sdkview.module.view.dialog.AccountLoginDialog;
import com.telvora.testing.Harness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Harness h;

    @Before
    public void setUp() throws Exception {
        h = new Harness();
        h.server.passport.addAccount("player01", "secret1", null).idNumber = "110101199001011234";
    }

    @After
    public void tearDown() {
        h.stop();
    }

    private AccountLoginDialog passwordLogin(String account, String password) {
        AccountLoginDialog dialog = Harness.top(AccountLoginDialog.class);
        Harness.click(dialog, R.id.cb_agreement);
        Harness.type(dialog, R.id.et_account, account);
        Harness.type(dialog, R.id.et_password, password);
        Harness.click(dialog, R.id.bt_login);
        return dialog;
    }

    @Test
    public void accountLoginReachesTheGameThroughTheWelcomeScreen() {
        KSGameSdk.getInstance().login(h.activity);
        AccountLoginDialog dialog = passwordLogin("player01", "secret1");
        Harness.await(() -> KingSoftAccountData.getInstance().getUid() != null);
        assertTrue(!dialog.isShowing());
        SwitchAccountActivity welcome = h.next(SwitchAccountActivity.class).get();
        welcome.findViewById(R.id.ks_switch_account_view).performClick();
        Harness.await(() -> h.last() != null);
        assertEquals("login:" + KingSoftAccountData.getInstance().getToken(), h.last());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyFieldsTheirToast() {
        KSGameSdk.getInstance().login(h.activity);
        AccountLoginDialog dialog = passwordLogin("player01", "wrong");
        Harness.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        Harness.type(dialog, R.id.et_password, " ");
        Harness.click(dialog, R.id.bt_login);
        assertEquals(h.activity.getString(2131361903), ShadowToast.getTextOfLatestToast());
        assertNull(KingSoftAccountData.getInstance().getUid());
    }

    @Test
    public void closingTheLoginCancelsAndLogoutEndsTheSession() {
        KSGameSdk.getInstance().login(h.activity);
        Harness.click(Harness.top(AccountLoginDialog.class), R.id.img_close);
        assertEquals("cancel", h.last());

        KSGameSdk.getInstance().login(h.activity);
        passwordLogin("player01", "secret1");
        Harness.await(() -> KingSoftAccountData.getInstance().getUid() != null);
        KSGameSdk.getInstance().logout(h.activity);
        assertNull(KingSoftAccountData.getInstance().getUid());
        assertEquals("logout", h.last());
    }
}
