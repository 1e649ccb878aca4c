/*
 * Stand-in for the aggregation framework, the host that loads this plug-in (no registry serves it): the answer of a method called by name.
 */
package com.syverio.client.api.callback;

public interface XGGenericCallBack {

    void onXGGenericCallBack(int code, String customInfo, String result);
}
