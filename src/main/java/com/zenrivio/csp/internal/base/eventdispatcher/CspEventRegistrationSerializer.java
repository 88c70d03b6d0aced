/*
 * Converts an event registration between JSON and five string fields: category, id, intent filter,
 * event app id and receiver. load fills the fields from a JSON string through CspJsonSerializer,
 * and toJSON writes them back under the same keys. Both catch exceptions and log them.
 */
package com.zenrivio.csp.internal.base.eventdispatcher;

import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.serializer.CspJsonSerializer;

import org.json.JSONObject;

public class CspEventRegistrationSerializer
{
    private final static String TAG = CspEventRegistrationSerializer.class.getSimpleName();
    private static final String JSON_EVENT_CATEGORY = "eventcategory";
    private static final String JSON_EVENT_ID = "eventid";
    private static final String JSON_INTENT_FILTER = "intent_filter";
    private static final String JSON_EVENT_APP_ID = "eventappid";
    private static final String JSON_EVENT_RECIEVER = "reciever";


    private String eventcategory;
    private String eventid;
    private String intentFilter;
    private String eventAppId;
    private String reciever;


    /**
     * Returns a new serializer on every call, so each load parses with its own instance.
     */
    public CspJsonSerializer getCspJsonSerializer()
    {
        return new CspJsonSerializer();
    }

    /**
     * This getter and the category, id and intent-filter getters turn null into an empty string,
     * so toJSON always writes these four keys.
     */
    public String getEventAppId()
    {
        if(eventAppId == null)
            return "";
        else
            return eventAppId;
    }

    public String getEventcategory()
    {
        if(eventcategory == null)
            return "";
        else
            return eventcategory;


    }

    public String getEventid()
    {
        if(eventid == null)
            return "";
        else
            return eventid;
    }

    public String getIntentFilter()
    {
        if(this.intentFilter == null)
            return "";
        else
            return intentFilter;
    }

    public JSONObject getJSONObject()
    {
        return new JSONObject();

    }

    /**
     * Unlike the other getters, this returns null when unset; org.json's put then removes the key,
     * so toJSON leaves the receiver out.
     */
    public String getReciever()
    {
        return reciever;
    }

    public boolean load(String json)
    {
        boolean retValue = true;
        CspJsonSerializer jsSerializer = getCspJsonSerializer();
        try {
            jsSerializer.loadJSON(json, false);

            // If an extraction throws, fields assigned before it keep their new values, later ones
            // keep their old values, and load returns false.
            eventcategory   = jsSerializer.extractStringFromJSON(JSON_EVENT_CATEGORY, true, false, false);
            eventid         = jsSerializer.extractStringFromJSON(JSON_EVENT_ID, true, false,false);

            intentFilter    = jsSerializer.extractStringFromJSON(JSON_INTENT_FILTER, false, false,false);


            // These two fields use the single-argument extraction overload, unlike the three
            // above.
            eventAppId      = jsSerializer.extractStringFromJSON(JSON_EVENT_APP_ID);
            reciever        = jsSerializer.extractStringFromJSON(JSON_EVENT_RECIEVER);


        } catch(Exception e)
        {
            retValue = false;
            Tracer.e(TAG,"Exception in load :" + e.getMessage());
        }

        return retValue;
    }

    public void setEventAppId(String eventAppId) {
        this.eventAppId = eventAppId;
    }

    public void setEventcategory(String eventcategory) {
        this.eventcategory = eventcategory;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public void setIntentFilter(String intentFilter) {
        this.intentFilter = intentFilter;
    }

    public void setReciever(String reciever) {
        this.reciever = reciever;
    }

    /**
     * Builds a fresh object on each call; an exception from put is logged and the partly filled
     * object is returned.
     */
    public JSONObject toJSON()
    {
        JSONObject jObj = getJSONObject();
        try {


            jObj.put(JSON_EVENT_CATEGORY,getEventcategory());
            jObj.put(JSON_EVENT_ID,getEventid());
            jObj.put(JSON_INTENT_FILTER,getIntentFilter());
            jObj.put(JSON_EVENT_APP_ID,getEventAppId());
            jObj.put(JSON_EVENT_RECIEVER,getReciever());

        } catch(Exception e)
        {
            Tracer.e(TAG,"Exception in toJSON " + e.getMessage());
        }

        return jObj;
    }

}
