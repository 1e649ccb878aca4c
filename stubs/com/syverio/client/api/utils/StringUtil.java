/*
 * Stand-in for the aggregation framework, the host that loads this plug-in (no registry serves it): text helpers.
 */
package com.syverio.client.api.utils;

public class StringUtil {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
