/*
 * Stand-in for the aggregation framework, the host that loads this plug-in (no registry serves it): the game's payment: its trade number, the player, the product and the amount in fen.
 */
package com.syverio.client.api.entity;

public class PayInfo {
    public String gameTradeNo;
    public String uid;
    public String productId;
    public String productName;
    public String productDesc;
    public int payAmount;
    public int productQuantity = 1;
    public String currencyName = "CNY";
    public String serverId;
    public String roleId;
    public String roleName;
    public String zoneId;

    public String getGameTradeNo() {
        return gameTradeNo;
    }

    public String getUid() {
        return uid;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public int getProductQuantity() {
        return productQuantity;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getZoneId() {
        return zoneId;
    }
}
