/*
 * Turns a JSON policy document into per-event-type upload policies for analytics events. The
 * loadJSON overloads parse the policy id, version and a general-settings block into a
 * CspPolicyConfigSerializer, and must run before the first getEventPolicy call. On that first
 * call, generateAnalyticsPolicy lists the built-in and custom event types and fills one
 * EventPolicy per type from key/value settings. It also builds a disabled global policy that is
 * returned for any type without its own entry. The map is built only while it is empty, and
 * building and lookup run under one static fair lock.
 */
package com.zenrivio.csp.internal.base.policy;

import com.google.android.gms.internal.mlkit_vision_text_common.a_2;
import com.zenrivio.csp.internal.base.analytics.EventPolicy;
import com.zenrivio.csp.internal.base.analytics.upload.ECSPAnalytics;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.serializer.CspJsonSerializer;
import com.zenrivio.csp.internal.base.utils.StringUtils;
import com.zenrivio.csp.common.ServerNames;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds data for the policy
 */
public class CspPolicySerializer {
    /**
     * Top-level JSON keys, read by load and written back by toJSONObject.
     */
    private final static String JSON_POLICY_ID="policy_id";
    private final static String JSON_POLICY_VERSION="policy_version";
    private final static String JSON_GENERAL_SETTINGS="policy_general_settings";

    //basic event types
    private final static String LOG="log";
    private final static String WARNING="warning";
    private final static String EXCEPTION="exception";
    private final static String INSTRUMENTATION="instrumentation";
    private final static String INSTRU="instru";
    private final static String TRACKING="tracking";
    private final static String GENAPPEVENT="genappevent";

    /**
     * Log tag passed to Tracer in every message this class writes.
     */
    private final static String TAG=CspPolicySerializer.class.getSimpleName();

    /**
     * Both stay null until load succeeds or a setter runs, and toJSONObject writes them out as
     * they are.
     */
    private String policyId=null;
    private String policyVersion=null;
    /**
     * Replaced by a fresh instance on every successful load; nearly every method here reads it, so
     * calling them before load or setGeneralSettings finds it null.
     */
    private CspPolicyConfigSerializer generalSettings=null;
    /**
     * Floor for the per-event maximum size; a configured value of 1000 is raised to 2048 in
     * populateEventPolicy.
     */
    private static final int MIN_EVENTSIZE = 2048;

    /**
     * Cache of built policies keyed by lower-case event type; generateAnalyticsPolicy fills it
     * only while it is empty, so a later load does not rebuild entries already present.
     */
    HashMap<String, EventPolicy> eventTypeToPolicyList = new HashMap<>();
    /**
     * Fallback returned by getEventPolicy for event types with no entry in the map.
     */
    EventPolicy globalPolicy = new EventPolicy();
    /**
     * Static, so every instance of this class shares one fair lock for building and reading
     * policies.
     */
    private static ReentrantLock lock=new ReentrantLock(true);




    /**
     * Loads the policy from long JSON description
     *
     * @param jsonObject
     * @return true if succeeded, false otherwise
     */
    public boolean loadJSON(String jsonObject) {
        // A string that is not valid JSON is logged and reported as false, and the current state
        // is left untouched.
        try {
            return this.load(new JSONObject(jsonObject));
        } catch (JSONException ex) {
            Tracer.d(TAG, "Exception in loading json :" + jsonObject);
        }
        return false;
    }

    /**
     * loads from json object directly
     *
     * @param jsonObject
     * @return
     */
    public boolean loadJSON(JSONObject jsonObject) {
        return this.load(jsonObject);
    }




    /**
     * extracts a string from the general settings key/value items for a given key
     * @param eventType  e.g. log,warning,exception,instru or other, i.e. any additional defined by policy
     * @param postfix postfix which has to attached to event type like,
     *                _event_enabled, _modules_filter, _regex_filter, _event_upload_interval, _arefilters_blacklist, _enable_raw, _enable_jsontoraw, _upload_url
     * @return null if not found else the value
     */
    private String extractString(String eventType,String postfix){
        // Works out the setting for one event type from the general settings map: the
        // type-specific key wins, and the key with "re" in front of the postfix is the shared
        // fallback.
        if (!StringUtils.isValidString(eventType) || !StringUtils.isValidString(postfix))
            return null;
        if(generalSettings.getKeyvalueItems()==null || generalSettings.getKeyvalueItems().isEmpty()){
            return null;
        }
        ArrayList<String> keys=new ArrayList<>();
        // For eventType "log" and postfix "_event_enabled", the keys are tried in this order:
        // "log_event_enabled", then "re_event_enabled".
        String key=eventType+postfix;
        keys.add(key);
        key="re"+postfix;
        keys.add(key);
        //now try ALL combinations
        for(String searchKey: keys){
            String value=(String) generalSettings.getKeyvalueItems().get(searchKey);
            // An empty or otherwise invalid value counts as not found, so lookup moves on to the
            // fallback key.
            if(StringUtils.isValidString(value)){
                return value;
            }
        }

        return null;//unable to find given key
    }


    /**
     * Function to generate event mapping from JSON policy data
     */
    private void generateAnalyticsPolicy() {
        // This early return makes the build happen once; later calls only read the cached map.
        if(!eventTypeToPolicyList.isEmpty()){//already generated
            return;
        }
        ArrayList<String> listDestinationIds = new ArrayList<>();

        // The report setting is a bit mask; each analytics channel bit that is set adds one
        // destination server name.
        if ((generalSettings.getReporteventFlume() & ECSPAnalytics.Flume.getValue()) != 0){
            listDestinationIds.add(ServerNames.SERVER_DATA_ANALYTICS_FLUME.toString());
        }

        if ((generalSettings.getReporteventFlume() & ECSPAnalytics.MSMQ.getValue()) != 0){
            listDestinationIds.add(ServerNames.SERVER_DATA_ANALYTICS.toString());
        }

        String strMeteringNodes = generalSettings.getMeteringNodes();
        ArrayList<String> listMeteringNodes = StringUtils.stringToList(strMeteringNodes, ",");

        //set the global policy
        globalPolicy = new EventPolicy();
        globalPolicy.setPolicyId(policyId);
        // The global policy is disabled, so unknown event types are not collected; its interval is
        // 24 * 60 * 60 = 86400.
        globalPolicy.setEventEnabled(false);//disabled
        globalPolicy.setEventUploadInterval(24 * 60 * 60);
        globalPolicy.setSdUrlList(listDestinationIds);
        globalPolicy.setMaxBatchUploadSize(generalSettings.getMaxBatchUploadSize());
        globalPolicy.setMeteringNodes(listMeteringNodes);
        // A non-empty JSON array under "re_upload_url" replaces the default destinations for the
        // global policy only; per-type lists come from the "_upload_url" lookup.
        String destinations = StringUtils.mapContains(generalSettings.getKeyvalueItems(),"re_upload_url");
        if(destinations!=null && !destinations.isEmpty()){
            ArrayList<String> alternateList= CspJsonSerializer.deserializeToArrayList(destinations);
            if(alternateList!=null && !alternateList.isEmpty()) {
                globalPolicy.setSdUrlList(alternateList);
            }
        }

        // populateEventTypes must run before the per-type loop, because it writes the custom
        // events' enable and interval keys into the settings map that extractString reads.
        ArrayList<String> listProperEventTypes=populateEventTypes();
        HashMap<String, ArrayList<String>> eventTypetoBlockedSources=populateEventTypetoBlockedSourceIds(listProperEventTypes);



        if(listProperEventTypes==null){//not possible
            return;
        }
        for (String strEventType : listProperEventTypes) {

            EventPolicy eventPolicy = new EventPolicy();
            populateEventPolicy(strEventType, eventPolicy);

            //add the blocked source ids
            ArrayList<String> listBlockedSourceIds = eventTypetoBlockedSources.get(strEventType);
            if (listBlockedSourceIds != null)
                eventPolicy.setBlockedSourceIds(listBlockedSourceIds);

            eventPolicy.setMeteringNodes(listMeteringNodes);
            // A type with no usable "_upload_url" of its own takes the bit-mask destinations.
            if (eventPolicy.getSdUrlList() == null || eventPolicy.getSdUrlList().isEmpty()) {
                eventPolicy.setSdUrlList(listDestinationIds);
            }

            eventTypeToPolicyList.put(strEventType,eventPolicy);
        }


    }



    /**
     * Determines if the string represents a valid number and that number is greater than 0
     *  or
     *  boolean value
     * @param value String
     * @return true if it is a valid integer and >0, false otherwise
     */
    private  boolean isItemEnabled(String value){
        // A number enables the item only when it is positive: "5" is true, while "0" and "-3" are
        // false.
        try{
            return Integer.parseInt(value)>0;
        }catch(NumberFormatException ne){
            //check if it is true or false
            return Boolean.parseBoolean(value);
        }
        catch(Exception e){
            a_2.D(e, new StringBuilder("Exception in isItemEnabled :"), TAG);
        }
        return false;
    }
    /**
     * Loads data into the query interface
     *
     * @param jsonObject
     * @return true if succeeded, false otherwise
     */
    private boolean load(JSONObject jsonObject) {
        // Parses the id, version and general-settings object into fields; returns true once the
        // settings load, and returns false, keeping old values, if any step throws.
        if (null == jsonObject) {
            Tracer.e(TAG, "null object passed in load");
            return false;
        }

        CspJsonSerializer cspJsonSerializer = getNewCspJsonSerializer();
        try {
            cspJsonSerializer.loadJSON(jsonObject);
            policyId = cspJsonSerializer.extractStringFromJSON(JSON_POLICY_ID, true, false, false);
            policyVersion = cspJsonSerializer.extractStringFromJSON(JSON_POLICY_VERSION, true, false, false);

            // The settings object is passed on as returned, and a new config serializer is built
            // before the values are read into it.
            JSONObject generalSettingsJson = cspJsonSerializer.extractJsonObject(JSON_GENERAL_SETTINGS, false, false);
            generalSettings = getNewCspPolicyConfigSerializer();
            generalSettings.loadJSON(generalSettingsJson);
            return true;//critical data found
        } catch (Exception ex) {
            a_2.D(ex, new StringBuilder("Exception in load :"), TAG);
        }
        return false;
    }

    /**
     * Merges both JSON objects, moving data from small object to large
     * @param smallJsonobject object who's data is to be added
     * @param largeJsonObject object into which data is to be added
     * @return the largeJsonobject
     */
    private JSONObject mergeSimilarJSON(JSONObject smallJsonobject, JSONObject largeJsonObject) {
        // Copies only keys missing from the large object, so on a clash the large object's value
        // is kept; the large object is changed in place, and null is returned if any step throws.
        try {
            Iterator<String> keys = smallJsonobject.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                if (!largeJsonObject.has(key)) {
                    largeJsonObject.put(key, smallJsonobject.get(key));
                }
            }
            return largeJsonObject;
        } catch (Exception ex) {
            a_2.D(ex, new StringBuilder("Exception in mergeSimilarJSON :"), TAG);
        }
        return null;
    }



    /**
     * polulate the particular event type and event policy
     * @param strEventType
     * @param eventPolicy
     */
    private void populateEventPolicy(String strEventType, EventPolicy eventPolicy) {
        // Fills one policy: size and sampling limits come straight from the general settings, and
        // every other field comes from an event-type key and is set only when extractString finds
        // a value, leaving EventPolicy's own defaults otherwise.
        eventPolicy.setPolicyId(policyId);

        eventPolicy.setSizeRestrictionEnabled(generalSettings.isSizeRestrictionEnabled());
        eventPolicy.setReportSizeRejectedEvent(generalSettings.isReportRejectedEvent());


        eventPolicy.setMaxEventSize(generalSettings.getMaxPerEventSize());
        // Maximum sizes below the floor are raised; for example, a configured 512 becomes 2048.
        if (eventPolicy.getMaxEventSize() < MIN_EVENTSIZE)
            eventPolicy.setMaxEventSize(MIN_EVENTSIZE);//enforce the minimum event size

        eventPolicy.setSamplingEnabledForRejectedEvent(generalSettings.isLogDataEnabled());
        eventPolicy.setSamplingSize(generalSettings.getLogByteCount());
        eventPolicy.setMaxBatchUploadSize(generalSettings.getMaxBatchUploadSize());

        String value="";
        // A type is enabled only if collection is on globally and its own key is enabled; with
        // "log_event_enabled" = "1" but collection off, the result is still false.
        if( (value= extractString(strEventType,  "_event_enabled"))!=null)
            eventPolicy.setEventEnabled(generalSettings.isEnabledEventDataCollection() && isItemEnabled(value));
        if((value=extractString(strEventType, "_arefilters_blacklist"))!=null)
            eventPolicy.setAreFiltersBlackList(isItemEnabled(value));
        if((value=extractString(strEventType, "_enable_raw"))!=null)
            eventPolicy.setRawSupportEnabled(isItemEnabled(value));
        if((value=extractString(strEventType, "_enable_jsontoraw"))!=null)
            eventPolicy.setJsonToRawEnabled(isItemEnabled(value));

        value=extractString(strEventType, "_event_upload_interval");
        if (value != null) {
            eventPolicy.setEventUploadInterval(StringUtils.toInteger(value));
            // Negative intervals are all collapsed to -1: "-30" becomes -1, while "0" and positive
            // values stay as they are.
            if (eventPolicy.getEventUploadInterval() < 0)
                eventPolicy.setEventUploadInterval(-1);
        }



        ArrayList<String> listModules;
        value=extractString(strEventType, "_modules_filter");
        if(value!=null){
            // The filter, URL and column values are JSON arrays; one that does not parse to a list
            // leaves the current setting as it is.
            listModules= CspJsonSerializer.deserializeToArrayList(value);
            if(listModules!=null) {
                eventPolicy.setModulesList(listModules);
            }
        }




        value=extractString(strEventType, "_regex_filter");
        if(value!=null){
            // The regex filter text is handed to EventPolicy as it is, to parse itself.
            eventPolicy.loadRegExList(value);
        }


        value=extractString(strEventType, "_upload_url");
        if(value!=null){
            listModules= CspJsonSerializer.deserializeToArrayList(value);
            if(listModules!=null) {
                eventPolicy.setSdUrlList(listModules);
            }
        }
        value=extractString(strEventType, "_raw_columnnames");
        if(value!=null){

            listModules= CspJsonSerializer.deserializeToArrayList(value);
            if(listModules!=null) {
                eventPolicy.setRawColumnsList(listModules);
            }
        }

    }


    /**
     * enumerates all event types
     */
    private ArrayList<String> populateEventTypes(){
        // Six built-in types come first, in this fixed order; custom ones are appended after them.
        ArrayList<String> listEventTypes=new ArrayList<>();
        listEventTypes.add(LOG);
        listEventTypes.add(WARNING);
        listEventTypes.add(EXCEPTION);
        listEventTypes.add(INSTRU);
        listEventTypes.add(TRACKING);
        listEventTypes.add(GENAPPEVENT);

        //add new event types
        String cevents = generalSettings.getCustomEvents();
        if (cevents != null  && !cevents.isEmpty()) {
            // The custom list is lower-cased and trimmed before splitting. For "Foo:300, bar" the
            // result is the types "foo" and "bar", with "foo_event_upload_interval" = "300".
            cevents = cevents.toLowerCase().trim();
            String[] cusArray = cevents.split(",");
            for (String s : cusArray) {
                String[] cevent = s.split(":");
                if (cevent.length > 0) {
                    String enableStr = cevent[0].trim() + "_event_enabled";
                    String intervalStr = cevent[0].trim() + "_event_upload_interval";
                    listEventTypes.add(cevent[0].trim());
                    // Every custom type is forced on by writing "1" to its enable key, replacing
                    // any configured value.
                    getGeneralSettings().setKeyvalueItem(enableStr, "1");
                    // An interval already present in the settings map is kept; a missing interval
                    // is taken from the text after the colon.
                    if(getGeneralSettings().getKeyvalueItems() != null && (!getGeneralSettings().getKeyvalueItems().containsKey(intervalStr))) {
                        int interval = -1;
                        if (cevent.length == 2) {
                            String sInterval = cevent[1].trim();
                            try {
                                interval = Integer.valueOf(sInterval);
                            } catch (NumberFormatException nfe) {
                                Tracer.e(TAG, nfe.getMessage());
                            }
                        }
                        // A missing or unparsable interval, or an explicit -1, falls back to the
                        // general app event interval; in the "bar" example above, "bar" gets that
                        // interval.
                        if (interval == -1) {
                            interval = getGeneralSettings().getGenAppEventUploadInterval();
                        }
                        getGeneralSettings().setKeyvalueItem(intervalStr, String.valueOf(interval));
                    }
                }
            }
        }

        return listEventTypes;
    }

    /**
     * builds the map of event type to blocked source ids
     *
     * @param listProperEventTypes
     */
    private HashMap<String, ArrayList<String>> populateEventTypetoBlockedSourceIds(ArrayList<String> listProperEventTypes) {
        // Create the blacklist map for easier access
         HashMap<String, ArrayList<String>> eventTypetoBlockedSourceIds=new HashMap<>();

        // Builds one list per known type, so the result holds a key for every listed type even
        // when nothing is blocked.
        if(listProperEventTypes==null) {
            return eventTypetoBlockedSourceIds;//always return an empty map and not null
        }
        for (String eventType : listProperEventTypes) {
            eventTypetoBlockedSourceIds.put(eventType,new ArrayList<String>());
        }


        String sourceIdsBl = generalSettings.getSourceIDsBlackList();

        //the colon separates source ids and event types

        if (sourceIdsBl != null && !sourceIdsBl.isEmpty()) {
            // Entries are comma-separated, in the form "source" or "source:type1|type2". For
            // "a,b:log|tracking", "a" is blocked for every type, and "b" only for log and
            // tracking.
            String[] bls = sourceIdsBl.split(",");
            for (String str : bls) {
                if (str.isEmpty()) continue;

                String[] subbls = str.split(":");
                String sourceId=null;
                String[] eventTypes = null;

                // With no colon, the source is blocked for all listed event types.
                if (subbls.length == 1) {
                    eventTypes = listProperEventTypes.toArray(new String[listProperEventTypes.size()]);
                    sourceId=subbls[0];
                } else if (subbls.length == 2) {
                    //specified
                    sourceId = subbls[0];
                    String eventTypesText = subbls[1];

                    if (!StringUtils.isValidString(sourceId) || !StringUtils.isValidString(eventTypesText))
                        continue;

                    eventTypes = eventTypesText.split("\\|");
                }

                // Entries with more than one colon leave eventTypes null and are skipped.
                if (eventTypes == null || sourceId == null) continue;

                for (String eventTypeStr : eventTypes) {
                    // Type names not among the listed types are ignored, and source ids are
                    // trimmed before they are stored.
                    if (eventTypeStr != null && eventTypetoBlockedSourceIds.containsKey(eventTypeStr.trim())) {
                        eventTypetoBlockedSourceIds.get(eventTypeStr.trim()).add(sourceId.trim());
                    }
                }
            }
        }
        return eventTypetoBlockedSourceIds;
    }


    /**
     * returns the policy against event type
     * @param cspEventType some valid event type (user defined as well and not necessarily serialized)
     * @return
     */
    public EventPolicy getEventPolicy(String cspEventType) {
        // Building and lookup share the static lock, so the first caller builds the map while
        // others wait, and no reader sees it half filled.
        lock.lock();
        try {
            generateAnalyticsPolicy();
            // A type with no entry, including any unknown or misspelled name, gets the disabled
            // global policy.
            return (eventTypeToPolicyList.get(cspEventType) != null) ?
                                        eventTypeToPolicyList.get(cspEventType):
                                        globalPolicy;
        }finally {
            lock.unlock();
        }


    }

    /**
     * Always returns false.
     *
     * @param cspEventType
     * @return boolean
     */
    public boolean isEnabled(String cspEventType) {
        return false;
    }

    /**
     * Returns analytics specific global configuration for the policy
     *
     * @return configuration data
     */
    public CspPolicyConfigSerializer getGeneralSettings() {
        return generalSettings;
    }

    /**
     * Returns the upload interval configured for exception events
     *
     * @param cspEventType as specified by application, eg. instrumentation
     * @return interval
     */
    public int getUploadInterval(String cspEventType) {
        // The argument is not used; the exception event interval from the general settings is
        // returned for every type.
        return generalSettings.getExceptionEventUploadInterval();
    }

    /**
     * Returns analytics policy id
     *
     * @return policy string id
     */
    public String getPolicyId() {
        return policyId;
    }

    /**
     * Returns analytics policy version id
     *
     * @return policy string id
     */
    public String getPolicyVersion() {
        return policyVersion;
    }

    /**
     * The helper objects are created through these public factory methods, which a subclass can
     * override to supply its own instances.
     */
    public CspJsonSerializer getNewCspJsonSerializer(){return new CspJsonSerializer();}
    public CspPolicyConfigSerializer getNewCspPolicyConfigSerializer(){return new CspPolicyConfigSerializer();}
    public JSONObject getNewJsonObject(){return new JSONObject();}
    /**
     * Replacing the settings after policies have been built does not rebuild them, because the
     * cached map is already filled.
     */
    public void setGeneralSettings(CspPolicyConfigSerializer generalSettings) {
        this.generalSettings = generalSettings;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public void setPolicyVersion(String policyVersion) {
        this.policyVersion = policyVersion;
    }

    /**
     * Returns null when building the JSON object failed.
     */
    public String toJSON(){
        JSONObject jsonObject=toJSONObject();
        if(jsonObject!=null){
            return jsonObject.toString();
        }
        return null;
    }
    public JSONObject toJSONObject() {
        try{
            JSONObject jsonObject=getNewJsonObject();
            jsonObject.put(JSON_POLICY_ID,policyId);
            jsonObject.put(JSON_POLICY_VERSION, policyVersion);
            // The settings serialize themselves, and their JSON object is nested under the
            // general-settings key, the same one load reads back.
            JSONObject generalSettingsJsonObject=generalSettings.toJSON();

            jsonObject.put(JSON_GENERAL_SETTINGS,generalSettingsJsonObject);


            return jsonObject;
        }catch(JSONException je){

        }
        return null;
    }
}
