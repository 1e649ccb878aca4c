/*
 * Stand-in for the aggregation framework, the host that loads this plug-in (no registry serves it): its result codes.
 */
package com.syverio.client.api;

public class XGErrorCode {
    public static final int SUCCESS = 200;
}
