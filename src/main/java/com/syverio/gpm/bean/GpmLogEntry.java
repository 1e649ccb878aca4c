package com.syverio.gpm.bean;

import java.util.Map;

/**
 * One GPM event as stored and uploaded (JSON by field name).
 */
public class GpmLogEntry {
    public String eventName;
    public int eventTime;
    public Map<String, String> params;
    public String msgID;
    public String appId;
    public String channelId;
    public String deviceId;
    public String roleId;
    public String roleName;
    public String serverId;
    public String zoneId;
    public long createTime;
}
