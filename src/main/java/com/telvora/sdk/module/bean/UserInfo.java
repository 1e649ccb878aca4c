package com.telvora.sdk.module.bean;

/**
 * The logged-in player as the game receives it (JSON by field name).
 */
public class UserInfo {
    public String uid;
    public String passportId;
    public int accountType;
    public boolean hasBindedPhone;
    public String fuzzyMobile;
    public String certification;
}
