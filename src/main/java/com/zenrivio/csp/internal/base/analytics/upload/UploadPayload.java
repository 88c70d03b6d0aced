/*
 * Collects upload header fields and a list of analytics events, then toJson turns them into one
 * JSON object. That object holds a "header" object with each field under a fixed key, plus an
 * "event_list" array with each event's serialized form. Every header value is a string. Events can
 * be given as a whole list or added one at a time.
 */
package com.zenrivio.csp.internal.base.analytics.upload;

import com.zenrivio.csp.internal.base.analytics.AnalyticsEvent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UploadPayload {
    private String clientId;
    private String collectionLogSize;
    private String policyId;
    private String timestamp;
    private String deviceType;
    private String eventLogSize;
    private String deviceOs;
    private String appId;
    private String affid;
    private String culture;
    private String hwId;
    private String swId;
    private String uploadTime;
    private String initiator;
    /**
     * Stays null until setEvents or addEvent is called; toJson then writes an empty event_list.
     */
    private ArrayList<AnalyticsEvent> events;

    public UploadPayload() {
    }

    public final void setClientId(String id) {
        clientId = id;
    }
    public final void setEvents(ArrayList<AnalyticsEvent> events) {
        this.events = events;
    }

    public final void setCollectionLogSize(String collectionLogSize) {
        this.collectionLogSize = collectionLogSize;
    }

    public final void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public final void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public final void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public final void setEventLogSize(String eventLogSize) {
        this.eventLogSize = eventLogSize;
    }

    public final void setDeviceOs(String deviceOS) {
        this.deviceOs = deviceOS;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final void setAffid(String affid) {
        this.affid = affid;
    }

    public final void setCulture(String culture) {
        this.culture = culture;
    }

    public final void setHwId(String hwId) {
        this.hwId = hwId;
    }

    public final void setSwId(String swId) {
        this.swId = swId;
    }

    public final void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public final void setInitiator(String initiator) {
        this.initiator = initiator;
    }

    /**
     * Creates the list on first use. Null events are ignored, so entries added through this method
     * are never null.
     */
    public final void addEvent(AnalyticsEvent event) {
        if (events == null) {
            events = new ArrayList<AnalyticsEvent>();
        }
        if (event != null) {
            events.add(event);
        }
    }

    /**
     * org.json drops a key when put is given a null value, so header fields that were never set
     * are left out of the header object instead of appearing as null.
     */
    public final JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            JSONObject header = new JSONObject();
            header.put("clientid", clientId);
            header.put("collection_log_size", collectionLogSize);
            header.put("policy_id", policyId);
            header.put("timestamp", timestamp);
            header.put("device_type", deviceType);
            header.put("event_log_size", eventLogSize);
            header.put("device_os", deviceOs);
            header.put("app_id", appId);
            header.put("affid", affid);
            header.put("culture", culture);
            header.put("hw_id", hwId);
            header.put("sw_id", swId);
            header.put("csp_evtupl_time", uploadTime);
            header.put("initiator", initiator);
            json.put("header", header);

            JSONArray eventArray = new JSONArray();
            if (events != null) {
                for (AnalyticsEvent analyticsEvent : events) {
                    eventArray.put(analyticsEvent.serializeToJsonObject(false));
                }
            }
            json.put("event_list", eventArray);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }
}
