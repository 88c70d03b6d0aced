/*
 * Holds the data for one analytics upload request: the app id and event type it belongs to, HTTP
 * headers, content type, body, and the ids of the events it carries. Each setter stores the given
 * value as is, with no checks, and each getter returns the stored value, so lists and maps are
 * shared with the caller.
 */
package com.zenrivio.csp.internal.base.analytics.upload;

import java.util.ArrayList;
import java.util.HashMap;

public class AnalyticsHttpRequest {
    private String appId;
    private String eventType;
    private HashMap<String, String> httpHeaders;
    private String contentType;
    private String requestBody;
    /**
     * Ids of the events whose data is carried in the request body.
     */
    private ArrayList<String> eventIds;

    public String getAppId(){
        return appId;
    }

    public String getContentType(){
        return contentType;
    }

    public ArrayList<String> getEventIds(){
        return eventIds;
    }

    public String getEventType(){
        return eventType;
    }

    public HashMap<String, String> getHttpHeaders(){
        return httpHeaders;
    }

    public String getRequestBody(){
        return requestBody;
    }

    public void setAppId(String value){
        appId = value;
    }

    public void setContentType(String value){
        contentType = value;
    }

    public void setEventIds(ArrayList<String> value){
        eventIds = value;
    }

    public void setEventType(String value){
        eventType = value;
    }

    public void setHttpHeaders(HashMap<String, String> value){
        httpHeaders = value;
    }

    public void setRequestBody(String value){
        requestBody = value;
    }
}
