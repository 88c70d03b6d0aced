/*
 * Turns telemetry input into analytics reports and hands them to the analytics model from
 * McCSPClientImpl. ConvertToCSPReport checks the origin and raw event with isOriginValid and
 * isRawEventValid, maps the raw type to a report event type and fills a LogEvent.
 * postAggregatedEvent checks an aggregate with isAggregatedEventValid and sends up to two
 * InstruEvent reports, one for the total counter and one for success. The public methods that
 * report return false when a check fails or no model is available, and every rejection is logged
 * through Tracer.
 */
package com.zenrivio.csp.internal.base.telemetry;

import android.content.Context;

import com.zenrivio.csp.internal.base.McCSPClientImpl;
import com.zenrivio.csp.internal.base.analytics.IAnalyticsModel;
import com.zenrivio.csp.internal.base.analytics.events.InstruEvent;
import com.zenrivio.csp.internal.base.analytics.events.LogEvent;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;
import com.zenrivio.csp.internal.base.utils.StringUtils;

public class CspTelemetryReport {
    private Context mContext = null;
    private static final String TAG = "CspTelemetryReport";

    /**
     * Instantiates a new Csp telemetry report.
     *
     * @param context the context
     */
    public CspTelemetryReport(Context context) {
        mContext = context;
    }

    /**
     * Maps a telemetry type to a report event type: "timed", "binary" and "named" become
     * "genappevent", "error" becomes "exception", "warning" and "log" keep their names, and any
     * other value gives an empty string. A null type would throw in the switch, so callers pass
     * the type only after isRawEventValid has rejected null and empty types.
     */
    private String telemetryToReportEventType(String telType) {

        String eventType = "warning";

        switch (telType) {

            case "timed":
            case "binary":
            case "named":
                eventType = "genappevent";
                break;

            case "warning":
                eventType = "warning";
                break;

            case "error":
                eventType = "exception";
                break;

            case "log":
                eventType = "log";
                break;
            default:
                eventType = "";
        }
        return eventType;


    }

    /**
     * Converts CspTelemetryRawEvent object into LogEvent and reports it through the analytics model
     *
     * @param origin   the origin
     * @param rawEvent the raw event
     * @return boolean true/false
     */
    public boolean ConvertToCSPReport(CspTelemetryOrigin origin, CspTelemetryRawEvent rawEvent) {

        boolean ret = false;

        if (!isOriginValid(origin)) {
            Tracer.e(TAG, "Invalid Origin for event");
            return ret;
        }
        if (!isRawEventValid(rawEvent)) {
            Tracer.e(TAG, "Invalid raw event");
            return ret;
        }

        LogEvent logEvent = new LogEvent();

        logEvent.setTimeStamp(rawEvent.getTimestamp());
        // The type passed here has already been validated, e.g. "error" gives event type
        // "exception".
        logEvent.setEventtype(telemetryToReportEventType(rawEvent.getType()));
        logEvent.setCspEventCreationTimeStamp(DeviceUtils.getUTCTime());
        logEvent.setApplicationid("YOUR_ANALYTICS_APPLICATION_ID");

        logEvent.setSourceid(origin.getAppid());

        // Module and component are joined with a dot, e.g. module "net" and component "http" give
        // "net.http". The message is built the same way from type and name, e.g. "error.timeout".
        logEvent.setComponent(origin.getModule() + "." + origin.getComponent());
        logEvent.setMessage(rawEvent.getType() + "." + rawEvent.getName());
        // Location is not checked by isOriginValid, so it may be null here.
        logEvent.setMethodname(origin.getLocation());

        // The error id is copied into its own field but stays in the data map, so it also appears
        // in the additional info JSON.
        String error_id = rawEvent.getDataValue("error_id");
        if (error_id != null)
            logEvent.setErrorid(error_id);


        // A null or empty data map leaves additional info unset rather than writing an empty JSON
        // object.
        if (rawEvent.getData() != null && rawEvent.getData().size() > 0)
            logEvent.setAdditionalInfo(StringUtils.mapsToJsonString(rawEvent.getData()));

        // The model is fetched on each call. When it is null nothing is reported and the method
        // returns false even though both checks passed.
        IAnalyticsModel model = McCSPClientImpl.getAnalyticsModel();
        if (null != model) {
            ret = model.report(logEvent.get());
        }
        return ret;
    }

    /**
     * check validity for aggregated event
     *
     * @param aggregateEvent aggregated event
     * @return boolean true/false
     */
    public boolean isAggregatedEventValid(CspAggregateEvent aggregateEvent) {

        // Checks run in order and stop at the first failure, so only the first problem is logged.
        // The type is not checked, so the message built in postAggregatedEvent can contain "null".
        if (aggregateEvent == null) {
            Tracer.e(TAG, "aggregateEvent is null ");
            return false;
        }

        if (!isOriginValid(aggregateEvent.getOrigin())) {
            Tracer.e(TAG, "origin invalid");
            return false;
        }


        if (aggregateEvent.getCreationTimeStamp() == null || aggregateEvent.getCreationTimeStamp().isEmpty()) {
            Tracer.e(TAG, "creationtimestamp empty");
            return false;
        }


        if (aggregateEvent.getName() == null || aggregateEvent.getName().isEmpty()) {
            Tracer.e(TAG, "name empty");
            return false;
        }


        if (aggregateEvent.getBucketId() == null || aggregateEvent.getBucketId().isEmpty()) {
            Tracer.e(TAG, "bucketid empty");
            return false;
        }


        return true;
    }


    /**
     * check validity for origin object
     *
     * @param origin the origin
     * @return boolean true/false
     */
    public boolean isOriginValid(CspTelemetryOrigin origin) {

        if (origin == null) {
            Tracer.e(TAG, "origin is null");
            return false;
        }

        // Only appid, component and module are required. Location may be absent.
        if (origin.getAppid() == null || origin.getAppid().isEmpty()) {
            Tracer.e(TAG, "appid empty");
            return false;
        }


        if (origin.getComponent() == null || origin.getComponent().isEmpty()) {
            Tracer.e(TAG, "component empty");
            return false;
        }


        if (origin.getModule() == null || origin.getModule().isEmpty()) {
            Tracer.e(TAG, "module empty");
            return false;
        }


        return true;
    }


    /**
     * check validity for the raw event
     *
     * @param rawEvent the raw event
     * @return boolean true/false
     */
    public boolean isRawEventValid(CspTelemetryRawEvent rawEvent) {

        if (rawEvent == null) {
            Tracer.e(TAG, "raw event is null");
            return false;
        }


        // The data map is not checked here. ConvertToCSPReport handles a null map itself.
        if (rawEvent.getName() == null || rawEvent.getName().isEmpty()) {
            Tracer.e(TAG, "event name empty");
            return false;
        }


        if (rawEvent.getTimestamp() == null || rawEvent.getTimestamp().isEmpty()) {
            Tracer.e(TAG, "timestamp empty");
            return false;
        }


        if (rawEvent.getType() == null || rawEvent.getType().isEmpty()) {
            Tracer.e(TAG, "event type empty");
            return false;
        }


        return true;
    }


    /**
     * Reports aggregated counters through the analytics model
     *
     * @param aggregateEvent the aggregate event
     * @return boolean true/false
     */
    public boolean postAggregatedEvent(CspAggregateEvent aggregateEvent) {

        boolean ret = false;
        if (!isAggregatedEventValid(aggregateEvent)) {
            Tracer.e(TAG, "Invalid aggregated event ");
            return ret;
        }
        IAnalyticsModel model = McCSPClientImpl.getAnalyticsModel();

        if (null != model) {
            InstruEvent instruEvent = new InstruEvent();

            instruEvent.setTimeStamp(aggregateEvent.getCreationTimeStamp());
            instruEvent.setEventtype("instru");
            instruEvent.setCspEventCreationTimeStamp(DeviceUtils.getUTCTime());
            instruEvent.setApplicationid("YOUR_ANALYTICS_APPLICATION_ID");

            instruEvent.setSourceid(aggregateEvent.getOrigin().getAppid());

            instruEvent.setComponent(aggregateEvent.getOrigin().getModule() + "." + aggregateEvent.getOrigin().getComponent());
            instruEvent.setMessage("total." + aggregateEvent.getType() + "." + aggregateEvent.getName());
            instruEvent.setMethodname(aggregateEvent.getOrigin().getLocation());

            instruEvent.setAdditionalInfo(aggregateEvent.getLastActiveEvent());


            // -1 marks a counter that is absent. Averages are truncated by the long cast, e.g.
            // 12.8 ms becomes 12.
            instruEvent.setAveragerequestsize(-1L);
            CspAggregateEvent.Fraction frc = aggregateEvent.getAverageCounter("sizeinBytes");
            if (frc != null)
                instruEvent.setAveragerequestsize((long) frc.getValue());

            instruEvent.setAvgtime(-1L);
            frc = aggregateEvent.getAverageCounter("timetakenms");
            if (frc != null)
                instruEvent.setAvgtime((long) frc.getValue());

            instruEvent.setCallcount(-1L);
            Long counter = aggregateEvent.getNumericCounter("total");
            if (counter != null) {
                instruEvent.setCallcount(counter);

                // A report is sent only for a positive count. A zero or missing total sends
                // nothing, but the success report below can still go out.
                if (counter > 0)
                    ret = model.report(instruEvent.get());
            }

            // The same InstruEvent is reused for the success report, so every field set above
            // carries over. The call count is reset first so that a missing success counter does
            // not keep the total.
            instruEvent.setCallcount(-1L);
            counter = aggregateEvent.getNumericCounter("success");
            if (counter != null) {
                // The prefix is added to the existing message, e.g. "total.api.login" becomes
                // "success.total.api.login".
                instruEvent.setMessage("success." + instruEvent.getMessage());
                instruEvent.setCallcount(counter);

                // ret is overwritten, so it holds the result of the last report sent. If success
                // is zero or missing, ret keeps the result of the total report.
                if (counter > 0)
                    ret = model.report(instruEvent.get());
            }

        }
        return ret;
    }

}
