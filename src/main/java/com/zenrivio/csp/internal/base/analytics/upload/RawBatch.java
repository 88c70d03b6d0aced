/*
 * Turns analytics events into upload requests for raw-format events. convert checks its inputs and
 * requires a device id from an enrollment client. It then builds one header map from the event
 * type, the policy id, an optional source id, and the first non-empty field-name, storage-code and
 * raw-version headers found in the events. It packs the raw event lines into batches capped by the
 * policy's maximum upload size. fillAndPushRequest turns each batch into an AnalyticsHttpRequest
 * and appends it to the result list.
 */
package com.zenrivio.csp.internal.base.analytics.upload;

import android.content.Context;

import com.zenrivio.csp.internal.base.analytics.AnalyticsEvent;
import com.zenrivio.csp.internal.base.analytics.EventFormat;
import com.zenrivio.csp.internal.base.analytics.EventPolicy;
import com.zenrivio.csp.internal.base.enrollment.basic.CspBasicEnrollClient;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This is to prepare the analytics event into raw format
 */
public class RawBatch {

    private final String TAG = "RawBatch";
    /**
     * Set once by the constructor; eventPolicy must be non-null by the time convert builds
     * headers, because its metering nodes and policy id are read without a null check.
     */
    EventPolicy eventPolicy;
    String sourceId;
    String eventType;
    String appId;
    Context context;

    /***
     *
     * @param eventPolicy - will contain policy id and metering node data
     */
    public RawBatch(Context context, EventPolicy eventPolicy, String sourceId, String appId, String eventType) {
        this.context = context;
        this.eventPolicy = eventPolicy;
        this.sourceId = sourceId;
        this.eventType = eventType;
        this.appId = appId;
    }

    /**
     * Returns null for null or empty events, an invalid appId or eventType, or a missing device
     * id; otherwise returns a list that is empty when no event is raw with non-empty data.
     */
    public ArrayList<AnalyticsHttpRequest> convert(ArrayList<AnalyticsEvent> events) {
        if (events == null || events.isEmpty() || !StringUtils.isValidString(appId) || !StringUtils.isValidString(eventType)) {
            return null;
        }
        CspBasicEnrollClient cspBasicEnrollClient = getCspBasicEnrollmentClient(context,
                "e4924ad0-c513-11e3-be43-ef8523d0c858", true);

        // The device id is only checked here, as a gate; it is not written into any header below.
        String deviceId = cspBasicEnrollClient.getDeviceId();
        if (!StringUtils.isValidString(deviceId)) {
            Tracer.e(TAG, "Device id could not be fetched for setting to event upload header");
            return null;
        }

        ArrayList<AnalyticsHttpRequest> retVal = new ArrayList<AnalyticsHttpRequest>();
        HashMap<String, String> commonHttpHeaders = new HashMap<String, String>();
        commonHttpHeaders.put("CSP-EventType", eventType);

        // The source id header is added only when the policy lists "sourceid" among its metering
        // nodes, matched case-insensitively; break stops after the first match so it is put once.
        if (eventPolicy.getMeteringNodes() != null && !eventPolicy.getMeteringNodes().isEmpty()) {
            for (String meterNode : eventPolicy.getMeteringNodes()) {
                if ("sourceid".equalsIgnoreCase(meterNode)) {
                    commonHttpHeaders.put("sourceid", sourceId);
                    break;
                }
            }
        }
        commonHttpHeaders.put("policy_id", eventPolicy.getPolicyId());

        ArrayList<String> rowList = new ArrayList<String>();
        String fieldNames = null;
        String storageCode = null;
        String rawVersion = null;
        String requestBody = "";
        int payloadCurBatchSize = 0;

        for (AnalyticsEvent event : events) {
            // Null events, non-raw events and raw events with no data are skipped entirely, so
            // their row ids never reach any request.
            if (event == null || event.getEventFormat() != EventFormat.raw || event.getRawData() == null || event.getRawData().isEmpty()) {
                continue;
            }

            // The first non-empty value seen wins; later events with a different fieldnames,
            // storage_code or rawversion header do not change the shared header.
            if (fieldNames == null || fieldNames.isEmpty()) {
                fieldNames = event.getEventHeader("fieldnames");
                if (fieldNames != null && !fieldNames.isEmpty()) {
                    commonHttpHeaders.put("fieldnames", fieldNames);
                }
            }
            if (storageCode == null || storageCode.isEmpty()) {
                storageCode = event.getEventHeader("storage_code");
                if (storageCode != null && !storageCode.isEmpty()) {
                    commonHttpHeaders.put("storage_code", storageCode);
                }
            }
            if (rawVersion == null || rawVersion.isEmpty()) {
                rawVersion = event.getEventHeader("rawversion");
                if (rawVersion != null && !rawVersion.isEmpty()) {
                    commonHttpHeaders.put("rawversion", rawVersion);
                }
            }

            long evtSize = event.getSize();
            // The payloadCurBatchSize > 0 test lets an event larger than the limit still form a
            // batch of its own. Example with a limit of 100 and sizes 60, 50, 30: 60 is added;
            // 60+50 > 100 flushes [60]; then 50 and 30 (total 80) form the final batch.
            if (payloadCurBatchSize > 0 && payloadCurBatchSize + evtSize > eventPolicy.getMaxBatchUploadSize()) {
                fillAndPushRequest(commonHttpHeaders, rowList, requestBody, retVal);
                rowList.clear();
                requestBody = "";
                payloadCurBatchSize = 0;
            }

            // Row ids are kept in step with the body lines so each request can report exactly
            // which events it carries; each raw payload becomes one newline-terminated line.
            rowList.add(event.getRowId());
            requestBody = requestBody + event.getRawData() + "\n";
            payloadCurBatchSize += (int) evtSize;
        }

        // Pushes the last, partly filled batch, which the size check inside the loop never
        // flushes.
        if (!rowList.isEmpty()) {
            fillAndPushRequest(commonHttpHeaders, rowList, requestBody, retVal);
        }
        return retVal;
    }

    private void fillAndPushRequest(HashMap<String, String> commonHttpHeaders, ArrayList<String> rowList, String requestBody, ArrayList<AnalyticsHttpRequest> retVal) {
        AnalyticsHttpRequest httpRequestItem = getAnalyticsHttpRequest();
        httpRequestItem.setAppId(appId);
        httpRequestItem.setEventType(eventType);
        HashMap<String, String> httpHeaders = commonHttpHeaders;
        if (httpHeaders == null) {
            httpHeaders = new HashMap<String, String>();
        }
        if (rowList != null) {
            // event-count is the number of row ids in this batch, one per line in the request
            // body.
            httpHeaders.put("event-count", String.valueOf(rowList.size()));
        }
        httpHeaders.put("csp-eventformat", "raw");
        httpRequestItem.setHttpHeaders(httpHeaders);                //Set http headers
        httpRequestItem.setRequestBody(requestBody);
        ArrayList<String> emptyList = new ArrayList<String>();
        // Copies the row ids because convert clears rowList right after this call; without the
        // copy, the request's id list would be emptied.
        ArrayList<String> list = (rowList != null) ? new ArrayList<String>(rowList) : emptyList;
        httpRequestItem.setEventIds(list);      //Set list of event ids that went into this request
        httpRequestItem.setContentType("application/text");
        retVal.add(httpRequestItem);        //Add to request batch
    }

    public CspBasicEnrollClient getCspBasicEnrollmentClient(Context context, String serviceId, Boolean b) {
        CspBasicEnrollClient cspBasicEnrollClient = new CspBasicEnrollClient(context, "e4924ad0-c513-11e3-be43-ef8523d0c858", true);
        return cspBasicEnrollClient;
    }

    public AnalyticsHttpRequest getAnalyticsHttpRequest() {
        AnalyticsHttpRequest analyticsHttpRequest = new AnalyticsHttpRequest();
        return analyticsHttpRequest;
    }

}
