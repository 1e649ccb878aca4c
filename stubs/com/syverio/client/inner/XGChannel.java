/*
 * Stand-in for the aggregation framework, the host that loads this plug-in (no registry serves it): the channel adapter's base. The framework sets the user callback before onCreate and calls
 * the adapter's API; the methods an adapter does not override do nothing.
 */
package com.syverio.client.inner;

import android.app.Activity;
import android.content.Context;

import com.syverio.client.api.callback.GetAccountInfoCallback;
import com.syverio.client.api.callback.PayCallBack;
import com.syverio.client.api.callback.UserCallBack;
import com.syverio.client.api.entity.PayInfo;
import com.syverio.client.api.entity.RoleInfo;

public abstract class XGChannel {
    protected UserCallBack mUserCallBack;

    public UserCallBack getUserCallBack() {
        return mUserCallBack;
    }

    public void setUserCallBack(UserCallBack callBack) {
        mUserCallBack = callBack;
    }

    public void onApplicationCreate(Context context) {
    }

    public abstract void onCreate(Activity activity);

    public abstract void login(Activity activity, String platform);

    public abstract void logout(Activity activity, String enableLogout);

    public abstract void pay(Activity activity, PayInfo payInfo, PayCallBack payCallBack);

    public void bindAccount(Activity activity, String extParameters) {
    }

    public void deleteAccount() {
    }

    public void getAccountInfo(GetAccountInfoCallback callback) {
    }

    public String getChannelId() {
        return null;
    }

    public int getUserState() {
        return 0;
    }

    public boolean isMethodSupported(String methodName) {
        return false;
    }

    public void onEnterGame(RoleInfo roleInfo) {
    }

    public void openUserCenter(Activity activity, String extParameters) {
    }

    public void switchAccount(Activity activity, String extParameters) {
    }
}
