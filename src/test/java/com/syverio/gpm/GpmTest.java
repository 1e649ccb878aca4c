/*
 * Checks that GPM events are queued in a local SQLite table, kept while uploads fail, and then
 * uploaded and deleted once a reachable server is configured. The upload URL comes from the XG
 * config properties, which change between the two phases. The device clock moves forward through
 * ShadowSystemClock, while real sleeps give the background uploader time to run each pass.
 */
package com.syverio.gpm;

import android.database.Cursor;

import com.syverio.client.api.entity.RoleInfo;
import com.syverio.client.api.utils.XGInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GpmTest {

    private static long queued() {
        // Counts rows in xg_gpm_event through a new helper. try-with-resources closes the cursor.
        try (Cursor c = new GpmEventDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("select count(*) from xg_gpm_event", null)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    @Test
    public void eventIsKeptWhileUploadFailsAndDeletedOnceTheServerTakesIt() throws Exception {
        // A server that is started and then stopped gives a URL where every upload fails.
        StandInServer down = new StandInServer();
        down.stop();
        XGInfo.setConfigProperties(new JSONObject().put("GpmUrl", down.url() + "/gpm/upload").toString());

        GpmImpl gpm = new GpmImpl();
        gpm.init(RuntimeEnvironment.getApplication());
        gpm.setRoleInfo(new RoleInfo("r1", "hero", "s1", "z1"));
        gpm.logToGpm("enter", 5, "{\"k\":\"v\"}");
        // This event has non-JSON params and a message id. It is expected to arrive with params
        // null or absent.
        gpm.logToGpm("broken", 1, "not json", "m2");

        // The queue uploads every 2 s of the device clock: let two passes go by.
        for (int i = 0; i < 2; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(2100));
            Thread.sleep(500);
        }
        // Both events must still be queued after two failed passes.
        assertEquals(2, queued());

        StandInServer server = new StandInServer();
        try {
            XGInfo.setConfigProperties(new JSONObject().put("GpmUrl", server.url() + "/gpm/upload").toString());
            // Runs up to 20 passes of 2.1 s each and stops as soon as the table is empty, for at
            // most about 42 s of device time.
            for (int i = 0; i < 20 && queued() > 0; i++) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(2100));
                Thread.sleep(300);
            }
            assertEquals(0, queued());
            assertEquals(2, server.gpmEvents.size());
            // Events arrive in the order they were logged, and they carry the role id set before
            // logging.
            JSONObject first = server.gpmEvents.get(0);
            assertEquals("enter", first.getString("eventName"));
            assertEquals("v", first.getJSONObject("params").getString("k"));
            assertEquals("r1", first.getString("roleId"));
            assertTrue(server.gpmEvents.get(1).isNull("params") || !server.gpmEvents.get(1).has("params"));
            assertEquals("m2", server.gpmEvents.get(1).getString("msgID"));
        } finally {
            server.stop();
        }
    }
}
