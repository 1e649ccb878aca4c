package com.telvora.sdk.module.bean;

/**
 * A saved account of this device: its name and type (3 = guest).
 */
public class AccountInfo {
    public String accountName;
    public int accountType;
}
