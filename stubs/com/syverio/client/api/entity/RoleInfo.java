/*
 * Stand-in for the aggregation framework (the host that loads this plug-in): the game role that
 * entered the game.
 */
package com.syverio.client.api.entity;

public class RoleInfo {
    private String roleId;
    private String roleName;
    private String serverId;
    private String zoneId;

    public RoleInfo(String roleId, String roleName, String serverId, String zoneId) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverId = serverId;
        this.zoneId = zoneId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getZoneId() {
        return zoneId;
    }
}
