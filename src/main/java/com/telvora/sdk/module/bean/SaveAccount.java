package com.telvora.sdk.module.bean;

/**
 * The account and password last typed on the login form, kept while the login goes on.
 */
public class SaveAccount {
    private static String name;
    private static String pwd;

    public static String getName() {
        return name;
    }

    public static void setName(String accountName) {
        name = accountName;
    }

    public static String getPwd() {
        return pwd;
    }

    public static void setPwd(String password) {
        pwd = password;
    }
}
