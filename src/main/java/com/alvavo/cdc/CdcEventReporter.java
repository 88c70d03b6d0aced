package com.alvavo.cdc;

import android.content.Context;

import com.alvavo.csp.CSPUtility;
import com.alvavo.csp.reportevent.CSPReportEventTask;
import com.alvavo.csp.reportevent.GenAppEvent;
import com.alvavo.csp.reportevent.LoggingEvent;
import com.zenrivio.wsstorage.ConfigManager;

/**
 * Reports events of the cross-device console to CSP under the CDC application id: log and
 * exception events as LoggingEvent JSON, app events as GenAppEvent JSON, and events the console
 * page has already built as they are.
 */
public final class CdcEventReporter {

    private CdcEventReporter() {
    }

    /** Sends an event whose JSON the console page built. */
    public static void reportEvent(Context context, CSPReportEventTask.EventType type, String data) {
        CSPUtility.invokeReportEvent(context, data);
    }

    /**
     * Sends a log, exception or app event. For an app event the method name is the event key
     * (e.g. "showdevicedrawer") and the other fields are not used.
     */
    public static void reportEvent(Context context, CSPReportEventTask.EventType type, String methodName,
                                   String moduleName, String message, String errorId, String stackTrace) {
        String appId = ConfigManager.getInstance(context).getCdcApplicationId();
        String json;
        if (type == CSPReportEventTask.EventType.genappevent) {
            json = new GenAppEvent().toJSONString(context, appId, methodName);
        } else {
            String logType = type == CSPReportEventTask.EventType.exception
                    ? LoggingEvent.CSP_EXCEPTION_EVENT : LoggingEvent.CSP_LOG_EVENT;
            json = new LoggingEvent().toJSONString(context, appId, methodName, moduleName, message,
                    type.name(), logType, errorId, stackTrace);
        }
        CSPUtility.invokeReportEvent(context, json);
    }
}
