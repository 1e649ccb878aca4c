package com.example.game;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.telvora.sdkview.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;

/**
 * The start: the server stand-in comes up on 127.0.0.1, the game starts, the SDK initialises and
 * the game asks to log in; the first login screen shows. The player closes it, and the game logs
 * out; each callback the game receives is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer();
        server.xg.appKeys.put("xg-game", "xg-secret");
        System.out.println("[start] server stand-in at " + server.url());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("server", server.url());
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        game.login();
        Dialog screen = null;
        for (int i = 0; i < 300 && screen == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
            Dialog latest = ShadowDialog.getLatestDialog();
            screen = latest != null && latest.isShowing() && latest.findViewById(R.id.et_account) != null ? latest : null;
        }
        assertTrue("no login screen", screen != null);
        System.out.println("[start] login screen shown: " + screen.getClass().getSimpleName()
                + " with fields account and password, button \"" + ((TextView) screen.findViewById(R.id.bt_login)).getText() + "\"");
        screen.findViewById(R.id.img_close).performClick();
        game.channel.logout(game, "true");
        ShadowLooper.idleMainLooper();
        server.stop();
    }
}
