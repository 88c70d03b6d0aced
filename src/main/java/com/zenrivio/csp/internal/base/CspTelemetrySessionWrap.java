/*
 * Collects telemetry for one operation into a CspTelemetrySession and hands it to the telemetry
 * client. The constructor reads the global telemetry switch once. Only when that switch is on does
 * it build the session with an empty origin and function call and record the start time. Callers
 * then set the origin and function, and add or update events through the PUSH_ helpers, addEvent
 * and updateEvent. Finally report stamps the elapsed time and posts the session. Every method that
 * uses the session, except reportEvent, first returns when telemetry is off, because the session
 * is then never created.
 */
package com.zenrivio.csp.internal.base;

import android.content.Context;

import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.telemetry.CspTelemetryFunctionCall;
import com.zenrivio.csp.internal.base.telemetry.CspTelemetryOrigin;
import com.zenrivio.csp.internal.base.telemetry.CspTelemetryRawEvent;
import com.zenrivio.csp.internal.base.telemetry.CspTelemetryReport;
import com.zenrivio.csp.internal.base.telemetry.CspTelemetrySession;
import com.zenrivio.csp.internal.base.telemetry.ITelemetry;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * This is a wrap class which acts as a manager of the CspTelemetrySession object that holds all the data collected.
 */
public class CspTelemetrySessionWrap {
    private static final String TAG = CspTelemetrySessionWrap.class.getSimpleName();
    CspTelemetrySession currentSession;
    /**
     * Set only in the constructor; report subtracts it from the current time to get the function
     * call duration.
     */
    long sessionStartTime;
    /**
     * Starts true, but the constructor overwrites it from the global setting; when that setting is
     * false, currentSession stays null.
     */
    private boolean isTelemetryEnabled = true;

    /**
     * The constructor creates the session if telemetry is enabled.
     */
    public CspTelemetrySessionWrap() {
        isTelemetryEnabled = McCSPClientImpl.isTelemetryEnabled();
        if (isTelemetryEnabled) {
            currentSession = new CspTelemetrySession();
            CspTelemetryOrigin origin = new CspTelemetryOrigin();
            currentSession.setOrigin(origin);
            CspTelemetryFunctionCall functionCall = new CspTelemetryFunctionCall();
            currentSession.setFunctionCall(functionCall);
            sessionStartTime = DeviceUtils.getCurrentTime();
        }
    }

    /**
     * Disable telemetry session.
     */
    public void DISABLE_TELEMETRY_SESSION() {
        // This only stops later recording and posting; a session that was already built is kept.
        this.isTelemetryEnabled = false;
    }

    public void PUSH_BINARY(String named, boolean result) {
        HashMap<String, String> evecntMap = new HashMap<>();
        // The outcome becomes the string "1" or "0", so PUSH_BINARY("login", true) adds a "binary"
        // event named login with is_success=1.
        int val = result ? 1 : 0;
        evecntMap.put("is_success", String.valueOf(val));
        PUSH_RAW("binary", named, evecntMap);
    }

    public void PUSH_ERROR(String named, HashMap<String, String> evecntMap) {
        PUSH_RAW("error", named, evecntMap);
    }

    public void PUSH_ERROR_ID(String errorid, String named) {
        HashMap<String, String> evecntMap = new HashMap<>();
        evecntMap.put("error_id", errorid);
        PUSH_RAW("error", named, evecntMap);
    }

    public void PUSH_LOG(String named, HashMap<String, String> evecntMap) {
        PUSH_RAW("log", named, evecntMap);
    }

    public void PUSH_LOG_ID(String errorid, String named) {
        HashMap<String, String> evecntMap = new HashMap<>();
        evecntMap.put("error_id", errorid);
        PUSH_RAW("log", named, evecntMap);
    }

    public void PUSH_NAMED(String named) {
        // Named events carry no data; the empty map means addEvent copies nothing into the event.
        HashMap<String, String> evecntMap = new HashMap<>();
        PUSH_RAW("named", named, evecntMap);
    }

    public void PUSH_RAW(String type, String named, HashMap<String, String> evecntMap) {
        addEvent(type, named, evecntMap);
    }

    public void PUSH_WARNING_ID(String errorid, String named) {
        HashMap<String, String> evecntMap = new HashMap<>();
        evecntMap.put("error_id", errorid);
        PUSH_RAW("warning", named, evecntMap);
    }

    public void addEvent(String type, String name, HashMap<String, String> value) {
        if (!this.isTelemetryEnabled) {
            return;
        }
        // Events with no type or name are dropped silently, with no trace entry.
        if (type == null || type.isEmpty() || name == null || name.isEmpty()) {
            return;
        }
        CspTelemetryRawEvent rawEvent = getCspTelemetryRawEvent();
        rawEvent.setType(type);
        rawEvent.setName(name);
        long ts = DeviceUtils.getCurrentTime();
        rawEvent.setTimestamp(String.valueOf(ts));
        // Origin fields that setOrigin has not yet filled print as "null" in this trace line.
        Tracer.i(TAG, "TELEMETRY Event: Location: " + currentSession.getOrigin().getLocation()
                + " type:" + type +
                " name:" + name + " component:" + currentSession.getOrigin().getComponent() +
                " module:" + currentSession.getOrigin().getModule());
        // A null map is allowed and yields an event with only a type, a name and a timestamp.
        if (value != null) {
            for (Map.Entry<String, String> eventData : value.entrySet()) {
                rawEvent.setMapData(eventData.getKey(), eventData.getValue());
            }
        }
        currentSession.setEventinList(rawEvent);
    }

    /**
     * Public and non-final, so a subclass can supply its own raw event or report instances.
     */
    public CspTelemetryRawEvent getCspTelemetryRawEvent() {
        return new CspTelemetryRawEvent();
    }

    public CspTelemetryReport getCspTelemetryReport(Context context) {
        return new CspTelemetryReport(context);
    }

    /**
     * This method will push the telemetry events collected to the telemetry client so that it can send an
     * event to the server.
     */
    public void report() {
        if (!this.isTelemetryEnabled) {
            return;
        }
        CspTelemetryFunctionCall functionCall = currentSession.getFunctionCall();
        // Duration is stamped only when setFunction gave a non-empty name; a start of 1000 and a
        // report at 1250 give 250. The timestamp reads the clock again, so it can be slightly
        // later than start plus duration.
        if (functionCall != null && functionCall.getFunctionName() != null && !functionCall.getFunctionName().isEmpty()) {
            functionCall.setTimeTakenms(DeviceUtils.getCurrentTime() - sessionStartTime);
            long ts = DeviceUtils.getCurrentTime();
            functionCall.setTimestamp(String.valueOf(ts));
        }
        // The session is posted only if it holds at least one event or a named function call, and
        // nothing is sent when no client is registered.
        if (functionCall != null && ((currentSession.getEvents() != null &&
                !currentSession.getEvents().isEmpty()) ||
                (functionCall.getFunctionName() != null &&
                        !functionCall.getFunctionName().isEmpty()))) {

            ITelemetry telemetryClient = McCSPClientImpl.getCspTelemetryClient();
            if (telemetryClient != null) {
                telemetryClient.post(currentSession);
            }
        }
    }

    /**
     * Converts each stored event, together with the session origin, through a new
     * CspTelemetryReport built for every event.
     */
    public void reportEvent(Context context) {
        if (currentSession.getEvents() != null) {
            ArrayList<CspTelemetryRawEvent> data = currentSession.getEvents();
            for (CspTelemetryRawEvent eve :data) {
                getCspTelemetryReport(context).ConvertToCSPReport(currentSession.getOrigin(), eve);
            }
        }
    }

    public void setFunction(String fcn, long ts) {
        if (!this.isTelemetryEnabled) {
            return;
        }
        currentSession.getFunctionCall().setFunctionName(fcn);
        // The second argument is stored as the input size of the function call.
        currentSession.getFunctionCall().setInputSize(ts);
    }

    public void setOrigin(String appid, String module, String component, String loc) {
        if (!this.isTelemetryEnabled) {
            return;
        }
        currentSession.getOrigin().setAppid(appid);
        currentSession.getOrigin().setModule(module);
        currentSession.getOrigin().setComponent(component);
        currentSession.getOrigin().setLocation(loc);
    }

    public void updateEvent(String type, String name, HashMap<String, String> value) {
        if (!this.isTelemetryEnabled) {
            return;
        }
        // Unlike addEvent, a null map aborts the update, since there would be nothing to merge.
        if (type == null || type.isEmpty() || name == null || name.isEmpty() || value == null) {
            return;
        }
        ArrayList<CspTelemetryRawEvent> evelist = currentSession.getEvents();
        if (evelist != null) {
            for (CspTelemetryRawEvent ele :evelist) {
                if (ele != null) {
                    // Matching ignores case on both name and type, and every matching event
                    // receives all entries of the given map through setMapData.
                    if (name.equalsIgnoreCase(ele.getName()) && type.equalsIgnoreCase(ele.getType())) {
                        for (String key :value.keySet()) {
                            String val = value.get(key);
                            ele.setMapData(key, val);
                        }
                    }

                    currentSession.setEventinList(ele);
                }
            }
        }
    }

    public void updateFunctionCall(boolean status) {
        if (!this.isTelemetryEnabled) {
            return;
        }
        // Success is recorded only once a function name is set, the same condition report uses
        // before stamping timing.
        if (currentSession.getFunctionCall().getFunctionName() != null &&
                !currentSession.getFunctionCall().getFunctionName().isEmpty()) {
            currentSession.getFunctionCall().setSuccess(status);
        }
    }
}
