/*
 * Packs JSON-format analytics events for one source id into size-limited upload requests. convert
 * fills an UploadPayload with device and policy details and adds events until the next one would
 * push the running size past the policy's maximum batch size. It then serializes the payload and
 * passes it, with the collected row ids, to fillAndPushRequest, which builds the
 * AnalyticsHttpRequest. A valid device id from the basic enrollment client is required before any
 * request is built.
 */
package com.zenrivio.csp.internal.base.analytics.upload;

import android.content.Context;

import com.zenrivio.csp.internal.base.analytics.AnalyticsEvent;
import com.zenrivio.csp.internal.base.analytics.EventFormat;
import com.zenrivio.csp.internal.base.analytics.EventPolicy;
import com.zenrivio.csp.internal.base.enrollment.basic.CspBasicEnrollClient;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;
import com.zenrivio.csp.internal.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class JsonBatch {
    EventPolicy eventPolicy;
    Context context;
    String sourceId;
    String eventType;
    String appId;
    private final String TAG="RawBatch";
    public JsonBatch(Context context,EventPolicy eventPolicy,String sourceId,String appId,String eventType)
    {
        this.context=context;
        this.eventPolicy=eventPolicy;
        this.sourceId=sourceId;
        this.eventType=eventType;
        this.appId=appId;
    }

    /**
     * Sets the app id and event type, adds the event-count and format headers, and appends the
     * request to the output list. The row ids are copied, so clearing the caller's list after a
     * flush does not empty the request's ids. A null header map is replaced by a new one, and null
     * ids give an empty id list.
     */
    private void fillAndPushRequest(HashMap<String,String> headers,
                                    ArrayList<String> eventids, String currentSerializedObject,
                                    ArrayList<AnalyticsHttpRequest> postDataList) {
        AnalyticsHttpRequest analyticsHttpRequest = getAnalyticsHttpRequest();
        analyticsHttpRequest.setAppId(appId);
        analyticsHttpRequest.setEventType(eventType);
        if(null==headers){
            headers=new HashMap<>();
        }
        if(null != eventids){
            headers.put("event-count",String.valueOf(eventids.size()));
        }
        headers.put("csp-eventformat", "json");
        analyticsHttpRequest.setHttpHeaders(headers);
        analyticsHttpRequest.setRequestBody(currentSerializedObject);
        ArrayList<String>ids=new ArrayList<>();
        analyticsHttpRequest.setEventIds(null==eventids?ids:new ArrayList<>(eventids));
        analyticsHttpRequest.setContentType("application/json");
        postDataList.add(analyticsHttpRequest);
    }
    public AnalyticsHttpRequest getAnalyticsHttpRequest() {
        return new AnalyticsHttpRequest();
    }

    /**
     * Returns null when the input is empty, the app id or event type is invalid, or no device id
     * is available. Otherwise it returns a list that is empty if no event is JSON.
     */
    public ArrayList<AnalyticsHttpRequest> convert(ArrayList<AnalyticsEvent> analyticsEvents)
    {
        if(analyticsEvents==null || analyticsEvents.isEmpty() || !StringUtils.isValidString(appId) || !StringUtils.isValidString(eventType))
        {
            return null;
        }
        String clientid= getBasicEnrollmentClient(context,"YOUR_CSP_APP_ID",true).getDeviceId();
        if(!StringUtils.isValidString(clientid))
        {
            Tracer.e(TAG,"Device id could not be fetched for setting to event upload header");
            return null;
        }

        int cursize=0;
        long nexteventsize=0;
        ArrayList<AnalyticsHttpRequest> postDataList=new ArrayList<AnalyticsHttpRequest>();
        HashMap<String,String>httpHeaders=new HashMap<String, String>();
        httpHeaders.put("CSP-EventType", eventType);
        // The sourceid header is added only when the policy's metering nodes include "sourceid",
        // compared without case.
        if(eventPolicy.getMeteringNodes()!=null && ! eventPolicy.getMeteringNodes().isEmpty())
        {
            for(String metricName: eventPolicy.getMeteringNodes())
            {
                if("sourceid".equalsIgnoreCase(metricName))
                {
                    httpHeaders.put("sourceid", sourceId);
                    break;
                }
            }

        }
        // Header fields are set once on a single payload that is serialized for every request;
        // only its event list is replaced at each flush.
        UploadPayload uploadPayload=getjsonRequestSerializer();
        uploadPayload.setAffid("0");
        uploadPayload.setAppId(appId);
        uploadPayload.setClientId(clientid);
        uploadPayload.setCollectionLogSize("0");
        uploadPayload.setCulture(DeviceUtils.getDeviceLocale());
        uploadPayload.setDeviceOs(DeviceUtils.getDeviceOSType());
        uploadPayload.setDeviceType(DeviceUtils.getDeviceType(context));
        uploadPayload.setEventLogSize("0");
        uploadPayload.setSwId(DeviceUtils.getSoftwareId(context));
        uploadPayload.setHwId(DeviceUtils.getHardwareId(context));
        uploadPayload.setTimestamp(DeviceUtils.getUTCTime());
        uploadPayload.setUploadTime(String.valueOf(DeviceUtils.getLocalTime()));
        uploadPayload.setInitiator("CSP_SDK");
        uploadPayload.setPolicyId(eventPolicy.getPolicyId());
        ArrayList<String> eventids=new ArrayList<>();
        for(AnalyticsEvent event:analyticsEvents)
        {
            if(event == null || event.getEventFormat() != EventFormat.json){
                continue;
            }
            nexteventsize=event.getSize();
            // The cursize>0 check lets an event larger than the limit open its own batch. Example
            // with a limit of 100 and sizes 40, 50, 30: the first two make 90, then 90+30>100
            // flushes those two, and the third starts a new batch at 30.
            if((cursize>0 && (cursize+nexteventsize)>eventPolicy.getMaxBatchUploadSize()))
            {
                //flush the current batch and start a new one
                try {
                    String currentSerializedObject = uploadPayload.toJson().toString();
                    fillAndPushRequest(httpHeaders, eventids, currentSerializedObject, postDataList);
                    eventids.clear();
                    ArrayList<AnalyticsEvent> currentEvents=new ArrayList<AnalyticsEvent>();
                    uploadPayload.setEvents(currentEvents);
                    cursize=0;
                } catch (OutOfMemoryError e) {
                    Tracer.e(TAG, e.getMessage());
                    return postDataList;
                }

            }
            eventids.add(event.getRowId());
            uploadPayload.addEvent(event);
            cursize+=nexteventsize;
        }
        // Flushes the last open batch; this is skipped when no event was accepted.
        if(!eventids.isEmpty()){
            try {
                String remainingObj = uploadPayload.toJson().toString();
                fillAndPushRequest(httpHeaders, eventids, remainingObj, postDataList);
            } catch (OutOfMemoryError e) {
                Tracer.e(TAG, e.getMessage());
            }
        }
        return postDataList;
    }

    public UploadPayload getjsonRequestSerializer() {
        return new UploadPayload();
    }

    public CspBasicEnrollClient getBasicEnrollmentClient(Context context,String appId,Boolean isDefaultApp)
    {
        return new CspBasicEnrollClient(context,"YOUR_CSP_APP_ID",true);
    }


}
