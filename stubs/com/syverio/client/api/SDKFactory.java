/*
 * Stand-in for the aggregation framework, the host that loads this plug-in (no registry serves it): creates the channel adapter by its class name, and the optional modules (none is installed
 * here, so the questionnaire is null).
 */
package com.syverio.client.api;

import com.syverio.client.inner.XGChannel;

public class SDKFactory {

    public interface XGQuestionnaire {
        void init();
    }

    public static XGChannel createChannel(String className) throws Exception {
        return (XGChannel) Class.forName(className).newInstance();
    }

    public static XGQuestionnaire getXGQuestionnaire() {
        return null;
    }
}
