/*
 * Stand-in for the aggregation framework, the host that loads this plug-in (no registry serves it): an HTTP answer: its status and body.
 */
package com.syverio.client.api.utils;

public interface IHttpExecuteCallback {

    void callback(int httpResponseCode, String data);
}
