/*
 * Stand-in for the aggregation framework (the host that loads this plug-in; no registry serves
 * it): the GPM log interface it hands the game.
 */
package com.syverio.client.api;

import android.content.Context;

import com.syverio.client.api.entity.RoleInfo;

public interface IXGGpm {

    void init(Context context);

    void logToGpm(String eventName, int eventTime, String eventParams);

    void logToGpm(String eventName, int eventTime, String eventParams, String msgID);

    void setRoleInfo(RoleInfo info);

    int getLogLevel();
}
