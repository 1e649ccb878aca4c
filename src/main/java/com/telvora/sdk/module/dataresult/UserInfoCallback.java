package com.telvora.sdk.module.dataresult;

import com.telvora.sdk.module.bean.UserInfo;

/**
 * The logged-in player's info, or its absence.
 */
public interface UserInfoCallback {

	void onGetUserInfoFailed();

	void onGetUserInfoSucc(UserInfo userInfo);
}
