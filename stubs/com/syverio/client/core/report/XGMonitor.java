/*
 * Stand-in for the aggregation framework, the host that loads this plug-in (no registry serves it): its monitor trace, logged and kept in a list.
 */
package com.syverio.client.core.report;

import com.syverio.client.api.utils.XGLog;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class XGMonitor {
    private static final XGMonitor instance = new XGMonitor();
    public final List<String> traces = new ArrayList<String>();

    public static XGMonitor getInstance() {
        return instance;
    }

    public synchronized void xgTrace(String eventId, String eventType, String step, JSONObject props) {
        traces.add(eventId);
        XGLog.i("trace " + eventId + " " + eventType + " " + step + " " + props);
    }
}
