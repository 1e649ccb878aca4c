package com.syverio.gpm;

import android.content.Context;

import com.syverio.client.api.entity.RoleInfo;
import com.syverio.client.api.utils.XGInfo;
import com.syverio.gpm.bean.GpmLogEntry;

import java.util.Map;

/**
 * Entry of the GPM module: builds a log entry from the game's event and the current role, and
 * queues it in GpmEventManager, which uploads it. Entries logged before init are dropped.
 */
public class GpmManager {
    private static final GpmManager instance = new GpmManager();
    private volatile boolean initialized = false;
    private RoleInfo roleInfo;

    public static GpmManager getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        GpmEventManager.getInstance().init(context);
        initialized = true;
    }

    public void logToGpm(String eventName, int eventTime, Map<String, String> params, String msgID) {
        if (!initialized) {
            GpmLog.w("[GPM] logToGpm before init, dropped: " + eventName);
            return;
        }
        GpmLogEntry entry = new GpmLogEntry();
        entry.eventName = eventName;
        entry.eventTime = eventTime;
        entry.params = params;
        entry.msgID = msgID;
        entry.appId = XGInfo.getXGAppId();
        entry.channelId = XGInfo.getValue("XgChannelId");
        entry.deviceId = XGInfo.getXGDeviceId();
        entry.createTime = System.currentTimeMillis();
        RoleInfo role = roleInfo;
        if (role != null) {
            entry.roleId = role.getRoleId();
            entry.roleName = role.getRoleName();
            entry.serverId = role.getServerId();
            entry.zoneId = role.getZoneId();
        }
        GpmEventManager.getInstance().put(entry);
    }

    public void setRoleInfo(RoleInfo info) {
        roleInfo = info;
    }

    /**
     * The level of logs the game should send, from the framework's "GpmLogLevel" setting (0 when
     * unset).
     */
    public int getLogLevel() {
        try {
            return Integer.parseInt(XGInfo.getValue("GpmLogLevel"));
        } catch (Exception e) {
            return 0;
        }
    }
}
