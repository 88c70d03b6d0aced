/*
 * Sends analytics events to the CSP service as raw delimited records, holding them in memory until
 * the CSP API client has connected and a client ID has arrived. addDefaultAttributes is the gate:
 * while either is missing it tags each map with EVENT_CACHED and caches it, and post refuses
 * tagged maps. When the connection listener succeeds or onClientIdReceived fires,
 * dispatchAllCacheEvents resends the cache through send. Ready events get tracker, data-source,
 * version and client-ID defaults, optional hashing, and a JSON header. With customPolicy TRUE,
 * connecting also pushes policy parameters, registers a refresh event and listens for broadcasts
 * that fetch, decrypt and apply new configuration.
 */
package com.elmetor.analytics.plugin.csp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.d;
import android.text.TextUtils;
import android.util.Log;

import com.elmetor.analytics.clientid.ClientIDListener;
import com.elmetor.analytics.clientid.ClientIDManager;
import com.elmetor.analytics.clientid.ClientId;
import com.elmetor.analytics.clientid.IClientIDManager;
import com.elmetor.analytics.configuration.json.JsonConfigurationManager;
import com.elmetor.analytics.crypto.AES256Decryption;
import com.elmetor.analytics.framework.AnalyticsContext;
import com.elmetor.analytics.framework.broadcast.ITrackingItem;
import com.elmetor.analytics.framework.configuration.IConfiguration;
import com.elmetor.analytics.framework.exception.InitializationException;
import com.elmetor.analytics.framework.hashing.HashingManager;
import com.elmetor.analytics.framework.sink.TelemetrySink;
import com.elmetor.analytics.framework.utility.Utility;
import com.elmetor.analytics.plugin.csp.constants.CSPKeys;
import com.elmetor.analytics.plugin.csp.utility.DeviceUtils;
import com.zenrivio.csp.common.api.a_2;
import com.zenrivio.csp.common.api.exception.CspGeneralException;
import com.zenrivio.csp.common.d.e;
import com.zenrivio.csp.common.d.g;
import com.zenrivio.csp.core.b_2;
import com.zenrivio.csp.core.f.b;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

public class CSPRawSinkPlugin extends TelemetrySink implements ClientIDListener {

    private static final String TAG = "CSPRawSinkPlugin";
    /**
     * Marker key that addDefaultAttributes puts on an event it could not send yet; post and
     * userAttribute return false for any map carrying it, and the resend path removes it.
     */
    public static final String EVENT_CACHED = "Event Cached";
    private static final String CSP_CATEGORY = "analytics";
    private static final String DATA_SOURCE = "app";
    private static final String SharedPackageName = "com.elmetor.analytics.csp";

    private static final String CONFIG_KEY = "register_event";
    private  static final String CSP_EVENT_CATEGORY = "core";
    private static final String EVENT_ID = "custompolicyrefresh.analytics";
    private static final String KEEP_POLICY = "true";
    private  static final String CSP_INTENT_FILTER = "com.elmetor.analytics.plugin.csp.ConfigurationBroadcaster";
    /**
     * Events held while the client or client ID is missing; the maps are stored by reference and
     * the list is cleared only after a full flush in dispatchAllCacheEvents.
     */
    private List<Map<String, String>> mEventCache = new ArrayList<>();
    /**
     * Separator between payload values in validateEventDataFromIndexes, the control character
     * U+0001, so commas or spaces inside values don't split fields.
     */
    private static final char ATTRIBUTE_SEPARATOR = 0x01;
    /**
     * Counts reconnect attempts made from onFailure; it is only incremented, so the retry budget
     * covers the whole lifetime of the plugin.
     */
    private int numberOfAttemptToInitCSPClient;
    /**
     * With the check count <= 3 and the counter starting at 0, onFailure retries at counts 0, 1, 2
     * and 3, giving up to four retries.
     */
    private static final int MAX_NUMBER_OF_ATTEMPT_TO_INIT_CSP_CLIENT = 3;

    private String applicationId;
    private String cspStorageCode;
    private String cspEventType;
    private String cspRawVersion;
    private String customPolicy, trackingId;

    // Keys of the data indexes read from the configuration
    private List<String> mCSPDataIndexing;

    // CSP api Client
    private com.zenrivio.csp.common.api.b mCspApiClient;
    /**
     * Set only by onClientIdReceived; while null, every event is cached instead of sent.
     */
    private ClientId clientId;

    // Client ID manager will help to give clientId
    private IClientIDManager clientIDManager;
    /**
     * Taken from AnalyticsContext in the constructor; stays null when the context is null or an
     * earlier init step throws, which turns off both hashing paths.
     */
    private HashingManager hashingManager;

    /**
     * Connection callbacks for the CSP client; whether mCspApiClient is null here decides whether
     * addDefaultAttributes sends or caches.
     */
    private g serviceConnectionListener = new g() {
        @Override
        public void onFailure(a_2 l) {
            logging("CspApiClient onFailure" + l.a());
            try {
                // Clearing the client first makes events arriving during the retry go to the cache
                // rather than to a failed client.
                mCspApiClient = null;
                if ( numberOfAttemptToInitCSPClient <= MAX_NUMBER_OF_ATTEMPT_TO_INIT_CSP_CLIENT ) {
                    numberOfAttemptToInitCSPClient++;
                    initializeCSPClient(mContext);
                }
            }catch (Exception e){

            }
        }

        public void onStop(a_2 l) {
            logging("CspApiClient onStop" + l.a());
            // After a stop the plugin falls back to caching; nothing reconnects from here.
            mCspApiClient = null;
        }

        @Override
        public void onSuccess(a_2 l) {
            logging("CspApiClient Connected" + l.a());
            // Only the custom-policy path pushes policy params, registers the refresh event,
            // requests the policy and listens for configuration broadcasts; both paths flush the
            // cache.
            if(customPolicy.equalsIgnoreCase("TRUE")){
                setCSPParams(null);
                registerEvent();
                getPolicy();
                dispatchCacheData();
                // The receiver is tied to CSP_INTENT_FILTER, the same value sent as intent_filter
                // by registerEvent.
                d.a(mContext).a(configurationBroadcast, new IntentFilter(CSP_INTENT_FILTER));
            }else{
                dispatchCacheData();
            }
        }
    };


    private BroadcastReceiver configurationBroadcast = new BroadcastReceiver() {
        // Shadows the plugin's own context so updateConfiguration gets the context of the
        // broadcast that arrived.
        private Context mContext;
        @Override
        public void onReceive(final Context context, Intent intent) {
            mContext = context;
            JSONObject cspDbJson = new JSONObject();
            // The request body carries only appid and category "analytics"; a JSONException is
            // logged and the partly built object is still sent.
            try { cspDbJson.put("appid", applicationId); cspDbJson.put("category", CSP_CATEGORY); } catch (JSONException e) {logging(e.getMessage());}
            b_2.a_4.e(mCspApiClient, cspDbJson.toString())
                    .a(new e<b>(){
                        @Override
                        public void onResult(b pollPolicyDataUpdateResponse) {
                            // Only a successful response is decrypted and applied; failures are
                            // ignored silently.
                            if (pollPolicyDataUpdateResponse.d().a()) {
                                String configData =  pollPolicyDataUpdateResponse.a();
                                try {
                                    String configuration =  decryptConfiguration(configData);
                                    logging(configuration);
                                    JsonConfigurationManager jsonConfigurationManager = new JsonConfigurationManager(configuration);
                                    // A new JsonConfigurationManager is built from the decrypted
                                    // text before the whole analytics context is reconfigured with
                                    // it.
                                    AnalyticsContext.getContext().updateConfiguration(mContext, configuration, jsonConfigurationManager);

                                } catch (InitializationException e) {
                                    logging(e.getMessage());
                                }
                            }
                        }
                    });
        }
    };

    /**
     * Returns null for an empty or null input and for any decryption error, logging the error
     * message instead of throwing.
     */
    private String decryptConfiguration(String rawConfig){
        String strConfiguration = null;
        if(!TextUtils.isEmpty(rawConfig)){
            try {
                AES256Decryption aes256Decryption = new AES256Decryption();
                strConfiguration = aes256Decryption.decrypt(rawConfig);

            } catch (Exception e) {
                logging(e.getMessage());
            }
        }
        return strConfiguration;
    }


    private static final String KEY_CATEGORY = "category";


    public CSPRawSinkPlugin(Context context, IConfiguration configuration) {
        super(context, configuration);
        // With a null context neither the client ID nor the CSP client is started, so every event
        // stays cached.
        if (context != null ) {
            try {
                initializeClientID();
                initializeCSPClient(context);
                // Placed after both init calls, so if either throws, hashingManager stays null and
                // hashing is skipped.
                this.hashingManager = AnalyticsContext.getContext().getHashingManager();
            }catch (Exception e){
                logging(e.getMessage());
            }
        }
    }

    /**
     * SneakyThrows lets the checked InitializationException escape without a throws clause; each
     * of the six string settings must be non-empty, checked in order, and the first missing one
     * aborts.
     */
    @Override
    @SneakyThrows
    protected void initializeOptions(IConfiguration configuration) {
           //To read application id from configuration.json
           applicationId = configuration.getValue(CSPKeys.CspConfigurationKeys.APPLICATION_ID.value);
           if (TextUtils.isEmpty(applicationId)) {
               throw new InitializationException("Mandatory field " + CSPKeys.CspConfigurationKeys.APPLICATION_ID.value + " is missing or empty for CSP Raw plugin");
           }

           //To read event type from configuration.json
           cspEventType = configuration.getValue(CSPKeys.CspConfigurationKeys.EVENT_TYPE.value);
           if (TextUtils.isEmpty(cspEventType)) {
               throw new InitializationException("Mandatory field " + CSPKeys.CspConfigurationKeys.EVENT_TYPE.value + " is missing or empty for CSP Raw plugin");
           }

           //To read storage code from configuration.json
           cspStorageCode = configuration.getValue(CSPKeys.CspConfigurationKeys.STORAGE_CODE.value);
           if (TextUtils.isEmpty(cspStorageCode)) {
               throw new InitializationException("Mandatory field " + CSPKeys.CspConfigurationKeys.STORAGE_CODE.value + " is missing or empty for CSP Raw plugin");
           }

           //To read csp raw version from configuration.json
           cspRawVersion = configuration.getValue(CSPKeys.CspConfigurationKeys.RAW_VERSION.value);
           if (TextUtils.isEmpty(cspRawVersion)) {
               throw new InitializationException("Mandatory field " + CSPKeys.CspConfigurationKeys.RAW_VERSION.value + " is missing or empty for CSP Raw plugin");
           }

           //To read tracking id from configuration.json
           trackingId = configuration.getValue(CSPKeys.CspConfigurationKeys.GA_TRACKER_ID.value);
           if (TextUtils.isEmpty(trackingId)) {
               throw new InitializationException("Mandatory field " + CSPKeys.CspConfigurationKeys.GA_TRACKER_ID.value + " is missing or empty for CSP Raw plugin");
           }

           //To read custom policy from configuration.json
           customPolicy = configuration.getValue(CSPKeys.CspConfigurationKeys.CUSTOM_POLICY.value);
           if (TextUtils.isEmpty(customPolicy)) {
               throw new InitializationException("Mandatory field " + CSPKeys.CspConfigurationKeys.CUSTOM_POLICY.value + " is missing or empty for CSP plugin");
           }

           //To validate TRUE or FALSE
           if(!(customPolicy.equalsIgnoreCase("TRUE") || customPolicy.equalsIgnoreCase("FALSE"))){
               throw new InitializationException("Mandatory field "+CSPKeys.CspConfigurationKeys.CUSTOM_POLICY.value
                       + " should be TRUE/FALSE for CSP Raw plugin");
           }

           //To read csp raw data indexes from configuration.json
           initializeDataIndexes(configuration);

    }

    // Method in charge for read data indexes from configuration.json
    private void initializeDataIndexes(IConfiguration config) throws InitializationException {
            // The list is kept as given; its order fixes both the field order of the raw payload
            // and the field-name list in the header.
            List<String> mArray = config.getValues(CSPKeys.CspConfigurationKeys.DATA_INDEXES.value);
            if ( (mArray == null) || mArray.size() == 0) {
               throw new InitializationException("Mandatory field " + CSPKeys.CspConfigurationKeys.DATA_INDEXES.value + " is missing or empty for CSP Raw plugin");
            }
            mCSPDataIndexing = mArray;
    }


    // Client Id Manager have one call back method which will trigger when Manager successfully
    // generate client id
    @Override
    public void onClientIdReceived(ClientId clientId) {
        // Either this callback or a successful connection may come last; the flush runs only once
        // both the client ID and the client are present.
        this.clientId = clientId;
        dispatchCacheData();

    }



    @Override
    protected Map<String, String> defaultKeyMap() {
        Map<String, String> keyMap = new HashMap<>();
        return keyMap;
    }


    @Override
    protected boolean post(Map<String, String> attributestobeLogged) {
        // Cached events were already stored by addDefaultAttributes, so they are reported as not
        // posted here.
        if ( attributestobeLogged.containsKey(CSPRawSinkPlugin.EVENT_CACHED)) {
            return false;
        } else {
            // Uses the configured event type, storage code and data indexes; true means the send
            // was handed off, not that the service accepted it.
            return logEvents(attributestobeLogged, cspEventType, cspStorageCode, mCSPDataIndexing);
        }
    }


    @Override
    protected Map<String, String> transform(Map<String, String> attributesToLog) {
        return super.transform(attributesToLog);

    }

    @Override
    protected Map<String, String> addDefaultAttributes(Map<String, String> attributesToLog) {
        // The client's d() check, the null client and the missing client ID all lead to caching;
        // an already tagged map is returned without caching again, so a resent event that finds
        // the plugin not ready stays out of the cache.
        if (mCspApiClient == null || !mCspApiClient.d() || clientId == null) {
            logging("CSP service is not initialize");
            if ( !attributesToLog.containsKey(EVENT_CACHED)) {
                attributesToLog.put(EVENT_CACHED, "true");
                cacheEventLocally(attributesToLog);
            }
            return attributesToLog;
        } else {
            // Attribute to confirm successfully dispatch event
            attributesToLog.remove(EVENT_CACHED);
            // Temp Variable
            Map<String, String> transformedMap = new HashMap<>();
            // Add all in built tag, to the map
            transformedMap = validateDebugOrRelease(transformedMap);
            // Defaults are collected in a separate map so that only they, not the caller's
            // attributes, go through applyHash below.
            addTrackerID(transformedMap);
            addDataSource(transformedMap);
            transformedMap = addVersion(transformedMap);
            // Add clientID in attributeToLog list.
            transformedMap.putAll(getClientId());
            /**
             * Hash DataIndexes
             * */
            if (AnalyticsContext.getContext().isHashed() && hashingManager != null) {
                // The hashed map replaces the defaults map; caller attributes are merged after
                // this, so they are never hashed by this call.
                transformedMap = hashingManager.applyHash(transformedMap, true);
            }
            /**
             *  Add the transform map to the super class
             */
            transformedMap.putAll(attributesToLog);

            /*
            *  Attribute map hashing logic
            */
            if (AnalyticsContext.getContext().isHashed() && hashingManager != null) {
                // Extra hashed attribute events are dispatched here directly, before the main
                // event goes back to the superclass.
                logHashAttributeMaps(transformedMap);
            }
            return super.addDefaultAttributes(transformedMap);
        }
    }


    private void logHashAttributeMaps(Map<String, String> attributesToLog) {

        // Runs only for maps that carry the IsAttributeMap key; each map from createAttributeMap
        // is sent as its own CSP event.
        if (attributesToLog.containsKey("IsAttributeMap") && hashingManager != null) {
            List<Map<String,String>> attributeLogs = hashingManager.createAttributeMap(attributesToLog, applicationId);
            for (Map<String, String> attributeLog : attributeLogs) {
                logHashedEvents(attributeLog);
            }

        }

    }

    private boolean logHashedEvents(Map<String, String> attributesToLog) {
        if (hashingManager != null) {
            try {
                // The hashed event type is passed in both the event-type and storage-code
                // positions, with the hashed index list as the payload keys.
                dispatchToCsp(attributesToLog, hashingManager.getHashedAttributeEventType(),
                        hashingManager.getHashedAttributeEventType(), hashingManager.getHashedIndex());
            } catch (Exception e) {
                logging(e.getMessage());
                // Any exception is logged and reported as false; with no hashingManager the method
                // still returns true without sending.
                return false;
            }
        }
        return  true;
    }


    private long getCurrentTime(){
        return System.currentTimeMillis();
    }

    private Map<String, String> validateDebugOrRelease(Map<String, String> transformedMap){
        // The debug flag is set only in debug builds; release events simply lack the key.
        if ( AnalyticsContext.getContext().isDebug()) {
            transformedMap.put(CSPKeys.CSP_CONFIG_APPLICATION_DEBUG.value, "debug");
        }
        return transformedMap;
    }

    private void addTrackerID(Map<String, String> transformedMap){
        transformedMap.put(CSPKeys.CSP_JSON_KEY_APP_TRACKER_ID.value, trackingId);
    }

    private void addDataSource(Map<String, String> transformedMap){
        transformedMap.put(CSPKeys.CSPHighLevelKeys.DATA_SOURCE.value, DATA_SOURCE);
    }

    private Map<String, String> addVersion(Map<String, String> transformedMap){
        String configurationVersion = AnalyticsContext.getContext().getVersion();
        // Skipped when the context has no version, so the key is absent rather than empty.
        if( !(TextUtils.isEmpty(configurationVersion))) {
            transformedMap.put(CSPKeys.CSPHighLevelKeys.CONFIGURATION_VERSION.value, configurationVersion);
        }
        return transformedMap;
    }


    private boolean logEvents(Map<String, String> attributesToLog, String eventType, String storageCode, List<String> keys) {
        // True as soon as the request is handed to the client, before its callback reports the
        // outcome.
        try {
            dispatchToCsp(attributesToLog, eventType, storageCode, keys);
            return true;
        } catch (Exception e) {
            logging(e.getMessage());
        }
        return false;
    }

    private void dispatchToCsp(Map<String, String> attributesToLog, String eventType, String storageCode, List<String> keys){
        // Null or empty maps return without a request, and logEvents still reports them as true.
        if ( attributesToLog == null || attributesToLog.size() == 0) {
            return;
        }
        String mRawEventData = validateEventDataFromIndexes( keys, attributesToLog );
        logging("after::" + mRawEventData);
        String jsonHeader = getJSONHeader(eventType, storageCode, keys);
        logging("after::Header"+jsonHeader);

        // The callback only logs the result; a rejected push is neither retried nor returned to
        // the cache.
        b_2.a_4.a(mCspApiClient, jsonHeader,mRawEventData).a(new e<com.zenrivio.csp.core.f.g>() {
            @Override
            public void onResult(com.zenrivio.csp.core.f.g pushRawDataResponse) {
                if ( !pushRawDataResponse.d().a() ) {
                    logging(pushRawDataResponse.e().a());
                } else {
                    logging("CSP data successfully post from Analytic library." );
                }
            }
        });
    }

    private void cacheEventLocally(Map<String, String> attributesToLog) {
        // Nulls are dropped so the flush never hands a null map to send.
        if ( attributesToLog != null ) {
            mEventCache.add(attributesToLog);
        }
    }

    // To add default CSP key-value
    private Map<String, String> getClientId() {
        // Returns an empty map when no client ID is known; addDefaultAttributes only calls it once
        // clientId is set.
        Map<String, String> clientIdMap = new HashMap<>();
        if ( clientId != null ) {
            clientIdMap.put(CSPKeys.CSPHighLevelKeys.CLIENT_ID.value, clientId.getClientId());
            clientIdMap.put(CSPKeys.CSPHighLevelKeys.LIMITED_AD_TRACKING.value, String.valueOf(clientId.isLimitAdTrackingEnabled()));
            clientIdMap.put(CSPKeys.CSPHighLevelKeys.DEVICE_ID_PROVIDER.value, String.valueOf(clientId.getProvider()));
        }
        return clientIdMap;
    }

    private void initializeClientID() {
        // The manager answers through onClientIdReceived on this plugin.
        clientIDManager = new ClientIDManager(mContext);
        clientIDManager.getClientId(this);
    }

    private void initializeCSPClient(Context context) {
        try {
            // The builder is given b_2.b and the connection listener, so success, failure and stop
            // all come back to serviceConnectionListener.
            mCspApiClient = new com.zenrivio.csp.common.api.b.a(context)
                    .a(b_2.b)
                    .a(serviceConnectionListener)
                    .a();
            mCspApiClient.b();
        } catch (CspGeneralException e) {
            logging(e.getMessage());
        }

    }


    private void dispatchCacheData() {
        dispatchAllCacheEvents();
    }

    private void dispatchAllCacheEvents() {
        // All four conditions must hold; otherwise the cache is kept untouched for the next
        // trigger.
        if ( mEventCache != null && mCspApiClient != null && mCspApiClient.d() && clientId != null ) {
            for (final Map<String, String> event : mEventCache) {
                // Each cached map goes back through send, so it passes addDefaultAttributes again,
                // where the EVENT_CACHED marker is removed.
                send(new ITrackingItem() {
                    @Override
                    public Map<String, String> getData() {
                        return event;
                    }
                });
            }
            // Cleared after the loop, so events re-cached during it are dropped with the rest.
            mEventCache.clear();
        }
    }


    /**
     * Joins the index keys with commas and drops the last one, e.g. [a, b, c] gives "a,b,c"; a
     * null or empty list gives "".
     */
    private String getHeaderKeys(List<String> keys) {
        StringBuilder builder = new StringBuilder();
        if( keys != null ) {
            for (String value : keys) {
                builder.append(value).append(",");
            }
            if (builder.length() > 0 ) {
                builder.deleteCharAt(builder.length()-1);
            }
        }
        return builder.toString();
    }

    /**
     * Header fields sit in an object under the root-event key; the timestamp is the send time in
     * milliseconds and the hashed flag is the string "true" or "false".
     */
    private String getJSONHeader(String eventType, String storageCode, List<String> attributes){
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject jsonHeaderObject = new JSONObject();
            jsonHeaderObject.put(CSPKeys.CSPRawJsonKeys.CSP_JSON_HEADER_KEY_APPLICATION_ID.value, applicationId);
            jsonHeaderObject.put(CSPKeys.CSPRawJsonKeys.CSP_JSON_HEADER_KEY_EVENT_TYPE.value, eventType);
            jsonHeaderObject.put(CSPKeys.CSPRawJsonKeys.CSP_JSON_HEADER_KEY_FIELD_NAME.value, getHeaderKeys(attributes));
            jsonHeaderObject.put(CSPKeys.CSPRawJsonKeys.CSP_JSON_HEADER_KEY_TIMESTAMP.value, String.valueOf(getCurrentTime()));
            jsonHeaderObject.put(CSPKeys.CSPRawJsonKeys.CSP_JSON_HEADER_KEY_STORAGE_CODE.value, storageCode);
            jsonHeaderObject.put(CSPKeys.CSPRawJsonKeys.CSP_JSON_HEADER_KEY_RAW_VERSION.value, cspRawVersion);
            if (AnalyticsContext.getContext().isHashed()) {
                jsonHeaderObject.put(CSPKeys.CspJsonKeys.CSP_JSON_KEY_IS_HASHED.value, "true");
            } else {
                jsonHeaderObject.put(CSPKeys.CspJsonKeys.CSP_JSON_KEY_IS_HASHED.value, "false");
            }
            jsonObject.put(CSPKeys.CSPRawJsonKeys.CSP_JSON_HEADER_KEY_ROOT_EVENT.value, jsonHeaderObject);
        }catch (JSONException jsonException){

        }
        return jsonObject.toString();
    }

    /**
     * Writes one slot per index in configured order, leaving missing keys empty, then drops the
     * trailing separator. E.g. indexes [a, b, c] with {a=1, c=3} give "1", separator, separator,
     * "3", so positions stay aligned.
     */
    private String validateEventDataFromIndexes( List<String> mCSPDataIndexing, Map<String, String> attributesToLog ) {
        StringBuilder tempBuilderIfValidated = new StringBuilder();
        if ( mCSPDataIndexing != null ) {
            for (String value : mCSPDataIndexing) {
                if ( attributesToLog.containsKey( value ) ) {
                    tempBuilderIfValidated.append(attributesToLog.get(value));
                }
                tempBuilderIfValidated.append(ATTRIBUTE_SEPARATOR);
            }
            if ( tempBuilderIfValidated.length() > 0 ) {
                tempBuilderIfValidated.deleteCharAt( (tempBuilderIfValidated.length() - 1) );
            }
        }
        return tempBuilderIfValidated.toString();
    }

    /**
     * Renames user attributes through the key-map scope, e.g. scope {age to user_age} with
     * {age=30} gives {user_age=30}; keys outside the scope are dropped.
     */
    private void updateCustomPolicyParams(Map<String, String> attributesToLog){
        Map<String, String> mKeyMapScope = getKeyMapScope();
        Map<String, String> customPolicyData = new HashMap<String, String>();
        for(Map.Entry<String, String> entry : mKeyMapScope.entrySet()) {
            if(attributesToLog.containsKey(entry.getKey())) {
                customPolicyData.put(entry.getValue(), attributesToLog.get(entry.getKey()));
            }
        }
        setCSPParams(customPolicyData);
    }

    @Override
    public boolean userAttribute(Map<String, String> userAttributesMap) {
        // Null or empty maps and cached events return false; with customPolicy FALSE a valid map
        // is only logged yet still returns true.
        if (userAttributesMap != null && userAttributesMap.size() != 0) {

            if(userAttributesMap.containsKey(EVENT_CACHED)){
                return false;
            }

            if(customPolicy.equalsIgnoreCase("TRUE")){
                updateCustomPolicyParams(userAttributesMap);
            }

            JSONObject jsonObject = new JSONObject(userAttributesMap);
            logging("after:: "+jsonObject.toString());

            return true;
        }
        return false;
    }

    /**
     * Builds keepoldpolicy "true" plus additional_info with app_ver, the given params and
     * category; category is put after params, so a param named category is overwritten by
     * "analytics".
     */
    private void setCSPParams(Map<String, String> params){
        JSONObject cspDbJson = new JSONObject();
        try {
            cspDbJson.put("keepoldpolicy", KEEP_POLICY);
            JSONObject addInfo = new JSONObject();
            //Get Application Version
            addInfo.put("app_ver", DeviceUtils.getInstance().getApplicationVersion(mContext));
            if(params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    addInfo.put(entry.getKey(), entry.getValue());
                }
            }
            addInfo.put(KEY_CATEGORY, CSP_CATEGORY);
            cspDbJson.put("additional_info", addInfo);
        } catch (JSONException e) {
            logging(e.getMessage());
        }
        // Sent under the name csp_custom_policy with the application id; no callback is attached,
        // so the outcome is not checked.
        b_2.a_4.a(mCspApiClient, applicationId,"csp_custom_policy", cspDbJson.toString(), false);
    }

    private void registerEvent(){
        String configStatus = Utility.getStringDataFromSharedPref(mContext, SharedPackageName, CONFIG_KEY);
        // The persisted flag makes registration run until one success; after that, later
        // connections skip it.
        if(!"TRUE".equalsIgnoreCase(configStatus)) {
            JSONObject config = new JSONObject();
            try {
                config.put("eventcategory", CSP_EVENT_CATEGORY);
                config.put("eventid", EVENT_ID);
                config.put("intent_filter", CSP_INTENT_FILTER);
            } catch (JSONException e) {
                logging(e.getMessage());
            }
            b_2.a_4.a(mCspApiClient, applicationId, config.toString(), "").a(new e<com.zenrivio.csp.core.f.e>() {
                @Override
                public void onResult(final com.zenrivio.csp.core.f.e pollPolicyDataUpdateResponse) {
                    if (pollPolicyDataUpdateResponse.d().a()) {
                        // The flag is saved only on a successful response, so a failed
                        // registration is tried again on the next connection.
                        Utility.saveStringDataFromSharedPref(mContext, SharedPackageName, CONFIG_KEY, "TRUE");
                    }
                }
            });
        }
    }

    private void getPolicy(){
        // Issued after the policy params and the event registration in onSuccess.
        b_2.a_4.d(mCspApiClient, applicationId);
    }

    private void logging(String data) {
        // Nothing is written to the log outside debug mode, including error messages from the
        // catch blocks.
        if ( AnalyticsContext.getContext().isDebug()) {
            Log.i(TAG, data);
        }
    }
}
