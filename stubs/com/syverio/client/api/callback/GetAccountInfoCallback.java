/*
 * Stand-in for the aggregation framework, the host that loads this plug-in (no registry serves it): the account info answer.
 */
package com.syverio.client.api.callback;

public interface GetAccountInfoCallback {

    void onGetAccountInfoSuccess(String accountInfo);

    void onGetAccountInfoFail(int code, String msg);
}
