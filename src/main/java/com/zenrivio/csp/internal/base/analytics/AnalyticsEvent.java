/*
 * Represents one analytics event: a header map plus either a body map or a raw payload string, a
 * format tag, an internal-event flag and a record of which pipeline steps were applied.
 * loadJsonEvent and loadRawEvent parse JSON text into the two maps and lowercase the main
 * identifying header values. serializeToJsonObject and serializeToJsonEvent rebuild JSON, placing
 * the body as an object under "event_data" and, for the nested form, wrapping everything under
 * "event". Accessors read values by fixed header keys. getSize measures either the raw string or
 * both maps, depending on the format.
 */
package com.zenrivio.csp.internal.base.analytics;

import com.google.android.gms.internal.mlkit_vision_text_common.a_2;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.serializer.CspJsonSerializer;
import com.zenrivio.csp.internal.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsEvent {

    String rowId;
    EventFormat eventFormat;
    HashMap<String, String> eventData;
    HashMap<String, String> eventHeaders;
    String rawData;
    HashMap<AnalyticsPipe, Boolean> filtersApplied;
    boolean isInternalEvent;
    /**
     * Header key that carries the body. Parsing removes it from the headers, and serializing
     * writes the body back under it.
     */
    private static final String JSON_KEY_EVENT_DATA = "event_data";
    /**
     * Wrapper key used only in the nested JSON form.
     */
    private static final String JSON_KEY_EVENT_HEADER_DATA = "event";
    private static final String TAG = AnalyticsEvent.class.getSimpleName();

    public String getEventData(String key){
        // Returns null when there is no body map or the key is absent.
        String returnVal = null;
        if (eventData != null) {
            if (eventData.containsKey(key)) {
                returnVal = eventData.get(key);
            }
        }
        return returnVal;
    }

    public void setEventData(String key, String value, boolean overWrite){
        if (key != null && !key.isEmpty()) {
            if (overWrite) {
                if (containsEventData(key)) {
                    return;
                }
            }

            if (eventData == null) {
                eventData = new HashMap();
            }
            eventData.put(key, value);
        }
    }

    public AnalyticsEvent() {
        this(EventFormat.unknown, false);
    }

    public AnalyticsEvent(EventFormat format, boolean internalEvent){
        this.eventFormat = format;
        this.isInternalEvent = internalEvent;
        // filtersApplied is always created here, so isPipeApplied can read it without a null
        // check.
        filtersApplied = new HashMap<AnalyticsPipe, Boolean>();
    }

    public HashMap<String, String> getEventData() {
        return eventData;
    }

    public void setEventData(HashMap<String, String> eventData) {
        this.eventData = eventData;
    }

    private boolean loadFromJson(String data, boolean nestedJson){
        boolean returnVal = false;
        // Each call gets a new serializer from getCspJsonSerializer, so no parse state carries
        // over between events.
        CspJsonSerializer cspJsonSerializer = getCspJsonSerializer();
        try {
            cspJsonSerializer.loadJSON(data, false);
            if(nestedJson){
                // In the nested form the headers come from the object under "event"; otherwise
                // they come from the top-level object.
                eventHeaders = (HashMap<String, String>)cspJsonSerializer.extractHashmapFromJSON(JSON_KEY_EVENT_HEADER_DATA, true, true);
            }else{
                eventHeaders = (HashMap<String, String>)cspJsonSerializer.extractHashmapFromJSON(true);
            }
            // The body is stored as a string inside the headers and is parsed with a second
            // loadJSON on the same serializer.
            String eventDataString = eventHeaders.remove(JSON_KEY_EVENT_DATA);
            if (eventDataString != null) {
                cspJsonSerializer.loadJSON(eventDataString, false);
                eventData = (HashMap<String, String>)cspJsonSerializer.extractHashmapFromJSON(false);
            }
            returnVal = true;
        } catch (Exception e) {
            a_2.D(e, new StringBuilder("Exception in loadFromJson :"), TAG);
        }
        return  returnVal;
    }

    public void applyPipe(AnalyticsPipe pipe){
        filtersApplied.put(pipe, true);
    }

    public boolean containsEventData(String key) {
        boolean returnVal = false;
        if (eventData != null) {
            if (eventData.containsKey(key)) {
                returnVal = true;
            }
        }
        return returnVal;
    }

    public boolean containsEventHeader(String key) {
        boolean returnVal = false;
        if (eventHeaders != null) {
            if (eventHeaders.containsKey(key)) {
                returnVal = true;
            }
        }
        return returnVal;
    }

    public String getApplicationId(){
        return getEventHeader("applicationid");
    }

    public String getComponent() {
        // The header value wins. The body is consulted only for json-format events. Both are
        // lowercased, so "Camera" becomes "camera", and null is returned when neither is
        // non-empty.
        String returnVal = getEventHeader("component");
        if (returnVal != null && !returnVal.isEmpty()) {
            return returnVal.toLowerCase();
        }
        if (this.eventFormat == EventFormat.json) {
            returnVal = getEventData("component");
            if (returnVal != null && !returnVal.isEmpty()) {
                return returnVal.toLowerCase();
            }
        }
        return null;
    }

    public CspJsonSerializer getCspJsonSerializer() {
        return new CspJsonSerializer();
    }

    public EventFormat getEventFormat() {
        return eventFormat;
    }

    public String getEventHeader(String key){
        String returnVal = null;
        if (eventHeaders != null) {
            if (eventHeaders.containsKey(key)) {
                returnVal = eventHeaders.get(key);
            }
        }
        return returnVal;
    }

    public HashMap<String, String> getEventHeaders() {
        return eventHeaders;
    }

    public String getEventType(){
        return getEventHeader("eventtype");
    }

    public JSONObject getJsonObject() {
        // A new empty object on every call, which serializeToJsonObject uses for the outer, header
        // and body objects alike.
        return new JSONObject();
    }

    public String getRawData() {
        return rawData;
    }

    public String getRowId() {
        return rowId;
    }

    public long getSize(){
        // Raw events count the characters of rawData, and a null rawData counts as 0. Every other
        // format adds the sizes of both maps as computed by StringUtils.mapDataSize.
        long returnSize = 0;
        if (this.eventFormat == EventFormat.raw) {
            if (this.rawData != null) {
                returnSize = this.rawData.length();
            }
        } else {
            returnSize = StringUtils.mapDataSize(this.eventHeaders)+ StringUtils.mapDataSize(this.eventData) ;
        }
        return returnSize;
    }

    public String getSourceId() {
        return getEventHeader("sourceid");
    }

    public String getTimeStamp() {
        return getEventHeader("timestamp");
    }

    public boolean isInternalEvent() {
        return isInternalEvent;
    }

    public boolean isPipeApplied(AnalyticsPipe pipe){
        // A pipe that was never applied reports false rather than throwing.
        boolean returnVal = false;
        if (filtersApplied.containsKey(pipe)) {
            returnVal = filtersApplied.get(pipe);
        }
        return returnVal;
    }

    public boolean loadJsonEvent(String rawData, boolean nestedJson){
        boolean returnVal = false;

        if (loadFromJson(rawData, nestedJson)) {
            // Only these three header values are lowercased. For example, an eventtype of "Click"
            // is stored as "click", so the getters that read them return the normalized form.
            ArrayList arrayList = new ArrayList();
            arrayList.add("applicationid");
            arrayList.add("eventtype");
            arrayList.add("sourceid");

            Iterator it = arrayList.iterator();
            while(it.hasNext()) {
                String key = (String) it.next();
                if (this.eventHeaders.containsKey(key)) {
                    String value = this.eventHeaders.get(key);
                    if (value != null) {
                        this.eventHeaders.put(key, value.toLowerCase());
                    }
                }
            }
            returnVal = true;
        }
        return returnVal;
    }

    public boolean loadRawEvent(String rawEventHeader, String rawData){
        boolean returnVal = false;

        // The header text is always parsed in nested form. rawData is stored whenever parsing
        // succeeds, but the result also requires StringUtils.isValidString to accept it.
        if (loadJsonEvent(rawEventHeader, true)) {
            this.rawData = rawData;
            returnVal = StringUtils.isValidString(this.rawData);
        }
        return returnVal;
    }

    public String serializeToJsonEvent(boolean nestedJson) {
        return serializeToJsonObject(nestedJson).toString();
    }

    public JSONObject serializeToJsonObject(boolean nestedJson){
        JSONObject jsonObject =  getJsonObject();
        try {
            JSONObject eventHeader = getJsonObject();
            // The body becomes a JSON object under "event_data", and it is written before the
            // header values.
            if (eventData != null) {
                JSONObject eventBodyJson = getJsonObject();
                for(String key : this.eventData.keySet()){
                    eventBodyJson.put(key, this.eventData.get(key));
                }
                eventHeader.put(JSON_KEY_EVENT_DATA, eventBodyJson);
            }
            if (eventHeaders != null) {
                // Headers are copied after the body, so a header key equal to "event_data"
                // replaces the body entry.
                for(String key : eventHeaders.keySet()) {
                    eventHeader.put(key, eventHeaders.get(key));
                }
            }
            jsonObject.put(JSON_KEY_EVENT_HEADER_DATA, eventHeader);

            // With headers {eventtype:"click"} and body {k:"v"}, the nested form is
            // {"event":{"event_data":{"k":"v"},"eventtype":"click"}}, and the flat form is just
            // the inner object.
            if (nestedJson) {
                return jsonObject;
            } else {
                return eventHeader;
            }
        } catch (JSONException e) {
            Tracer.e(TAG, "Exception in toJSON " + e.getMessage());
        }
        // Reached only after a JSONException. It returns the outer object, which may be empty or
        // partly filled.
        return jsonObject;
    }

    public String serializeToRawEvent() {
        return serializeToJsonEvent(false) != null ? this.rawData : null;
    }

    public void setEventFormat(EventFormat eventFormat) {
        this.eventFormat = eventFormat;
    }

    public void setEventHeader(String key, String value, boolean overWrite){
        if (key != null && !key.isEmpty()) {
            if (overWrite) {
                if (containsEventHeader(key)) {
                    return;
                }
            }
            // The header map is created lazily on the first accepted key. Null or empty keys are
            // ignored.
            if (eventHeaders == null) {
                eventHeaders = new HashMap();
            }
            eventHeaders.put(key, value);
        }
    }

    public void setEventHeaders(HashMap<String, String> eventHeaders){
        this.eventHeaders = eventHeaders;
    }

    public void setInternalEvent(boolean isInternalEvent) {
        this.isInternalEvent = isInternalEvent;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }
}
