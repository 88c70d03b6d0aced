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
import com.zenrivio.csp.common.api.b;
import com.zenrivio.csp.common.api.exception.CspGeneralException;
import com.zenrivio.csp.common.d.e;
import com.zenrivio.csp.common.d.g;
import com.zenrivio.csp.core.b_2;
import com.zenrivio.csp.core.f.f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Publisher plugin to send data to CSP
 */
public class CSPSinkPlugin extends TelemetrySink implements ClientIDListener {
    private static final String CONFIG_KEY = "register_event";

    private static final char ATTRIBUTE_SEPARATOR = '\u0001';

    public static final String EVENT_CACHED = "Event Cached";

    public static final String DATA_SOURCE = "app";
    /**
     * Package name for shared Preference.
     */
    private static final String SharedPackageName = "com.elmetor.analytics.csp";
    private static final String CSP_EVENT_CATEGORY = "core";
    private static final String CSP_CATEGORY = "analytics";
    /**
     * Let the service know not to delete our configuration for the application.
     */
    private static final String KEEP_POLICY = "true";
    private static final String EVENT_ID = "custompolicyrefresh.analytics";
    private static final String CSP_INTENT_FILTER = "com.elmetor.analytics.plugin.csp.ConfigurationBroadcaster";


    private ClientId clientId;

    private HashingManager hashingManager;

    // CSP Parameters
    public static String applicationId;
    private String cspEventType;
    private String trackingId;
    private String customPolicy;
    private String cspRawVersion = "1";
    private List<String> mCSPDataIndexing;

    private static final String TAG = "CSPSinkPlugin";

    private IClientIDManager clientIDManager;
    private b mCspApiClient;
    private List<Map<String, String>> mEventCache = new ArrayList<>();


    private final int MAX_NUMBER_OF_ATTEMPT_TO_INIT_CSP_CLIENT = 3;
    private int numberOfAttemptToInitCSPClient;

    /**
     * Constructor for CSPSinkPlugin
     *
     * @param context       The current context
     * @param configuration Plugin configuration section
     */
    public CSPSinkPlugin(Context context, IConfiguration configuration) {
        super(context, configuration);

        initializeClientID();

        initializeCSPClient(context);

        hashingManager = AnalyticsContext.getContext().getHashingManager();
    }

    private g serviceConnectionListener = new g() {

        @Override
        public void onFailure(a_2 result) {

            try {
                logging("CspApiClient onFailure" + result.a());
                mCspApiClient = null;

                if (numberOfAttemptToInitCSPClient <= MAX_NUMBER_OF_ATTEMPT_TO_INIT_CSP_CLIENT) {
                    numberOfAttemptToInitCSPClient++;
                    initializeCSPClient(mContext);
                }
            } catch (Exception exp) {
                logging(exp.getMessage());
            }

        }

        public void onStop(a_2 cspOperationResult) {
            logging("CspApiClient onStop" + cspOperationResult.a());
            mCspApiClient = null;
        }

        @Override
        public void onSuccess(a_2 result) {
            logging("CspApiClient Connected" + result.a());
            if (customPolicy.equalsIgnoreCase("TRUE")) {
                setCSPParams(null);
                registerEvent();
                getPolicy();
                dispatchCacheData();
                d.a(mContext)
                        .a(configurationBroadcast, new IntentFilter(CSP_INTENT_FILTER));
            } else {
                dispatchCacheData();
            }
        }
    };

    /**
     * set CSP configuration parameter which required for policy download
     */
    private void setCSPParams(Map<String, String> customData) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keepoldpolicy", KEEP_POLICY);
            JSONObject additionalJSON = new JSONObject();
            additionalJSON.put("app_ver", DeviceUtils.getInstance().getApplicationVersion(mContext));

            if (customData != null) {
                for (Map.Entry<String, String> customEntry : customData.entrySet()) {
                    additionalJSON.put(customEntry.getKey(), customEntry.getValue());
                }
            }

            additionalJSON.put("category", CSP_CATEGORY);

            jsonObject.put("additional_info", additionalJSON);

        } catch (JSONException exp) {
            logging(exp.getMessage());
        }

        b_2.a_4.a(mCspApiClient,
                applicationId,
                "csp_custom_policy",
                jsonObject.toString(),
                false);
    }

    /**
     * Registers once for the policy refresh event; the result is remembered in shared preferences.
     */
    private void registerEvent() {
        if (!"TRUE".equalsIgnoreCase(Utility.getStringDataFromSharedPref(mContext, SharedPackageName, CONFIG_KEY))) {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("eventcategory", CSP_EVENT_CATEGORY);
                jsonObject.put("eventid", EVENT_ID);
                jsonObject.put("intent_filter", CSP_INTENT_FILTER);
            } catch (JSONException exp) {
                logging(exp.getMessage());
            }

            b_2.a_4.a(mCspApiClient, applicationId, jsonObject.toString(), "").a(new e<com.zenrivio.csp.core.f.e>() {
                @Override
                public void onResult(com.zenrivio.csp.core.f.e registrationResult) {
                    if (registrationResult.d().a()) {
                        Utility.saveStringDataFromSharedPref(CSPSinkPlugin.this.mContext, SharedPackageName, CONFIG_KEY, "TRUE");
                    }
                }
            });
        }
    }

    /*
     * This broadcast receiver will receive new configuration Nudge broadcast from CSP
     *
     * */
    private BroadcastReceiver configurationBroadcast = new BroadcastReceiver() {

        private Context mContext;

        @Override
        public void onReceive(Context context, Intent intent) {

            mContext = context;

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("appid", applicationId);
                jsonObject.put("category", CSP_CATEGORY);
            } catch (JSONException e) {

                logging(e.getMessage());
            }
            b_2.a_4.e(mCspApiClient, jsonObject.toString()).a(new e<com.zenrivio.csp.core.f.b>() {
                @Override
                public void onResult(com.zenrivio.csp.core.f.b cspOperationResult) {

                    if (cspOperationResult.d().a()) {

                        String encryptedConfig = cspOperationResult.a();
                        String aesConfig;
                        try {
                            aesConfig = decryptConfiguration(encryptedConfig);
                            logging(aesConfig);
                            JsonConfigurationManager newConfiguration = new JsonConfigurationManager(aesConfig);

                            AnalyticsContext.getContext().updateConfiguration(mContext, aesConfig, newConfiguration);
                        } catch (InitializationException e) {

                            logging(e.getMessage());
                        }
                    }
                }
            });


        }
    };

    private void getPolicy() {
        b_2.a_4.d(mCspApiClient, applicationId);
    }

    /**
     * this method register the clientId listener with the client ID plugin.
     */
    private void initializeClientID() {
        clientIDManager = new ClientIDManager(mContext);
        clientIDManager.getClientId(this);
    }

    /**
     * initialize the CSP client
     **/
    private void initializeCSPClient(Context context) {

        try {

            mCspApiClient = new b.a(context).a(b_2.b).a(serviceConnectionListener).a();
            mCspApiClient.b();
        } catch (CspGeneralException exp) {

            logging(exp.getMessage());
        }
    }

    @Override
    protected void initializeOptions(IConfiguration configuration) {
        try {

            applicationId = configuration.getValue(CSPKeys.CspConfigurationKeys.APPLICATION_ID.value);

            if (TextUtils.isEmpty(applicationId)) {
                throw new InitializationException(
                        "Mandatory field " + CSPKeys.CspConfigurationKeys.APPLICATION_ID.value + " is missing or empty for CSP plugin");
            }

            cspEventType = configuration.getValue(CSPKeys.CspConfigurationKeys.EVENT_TYPE.value);

            if (TextUtils.isEmpty(cspEventType)) {
                throw new InitializationException(
                        "Mandatory field " + CSPKeys.CspConfigurationKeys.EVENT_TYPE.value + " is missing or empty for CSP plugin");
            }

            trackingId = configuration.getValue(CSPKeys.CspConfigurationKeys.GA_TRACKER_ID.value);

            if (TextUtils.isEmpty(trackingId)) {
                throw new InitializationException(
                        "Mandatory field " + CSPKeys.CspConfigurationKeys.GA_TRACKER_ID.value + " is missing or empty for CSP plugin");
            }

            customPolicy = configuration.getValue(CSPKeys.CspConfigurationKeys.CUSTOM_POLICY.value);

            if (TextUtils.isEmpty(customPolicy)) {
                throw new InitializationException(
                        "Mandatory field " + CSPKeys.CspConfigurationKeys.CUSTOM_POLICY.value + " is missing or empty for CSP plugin");
            }

            String rawDataVersion = configuration.getValue(CSPKeys.CspConfigurationKeys.RAW_VERSION.value);
            if (!TextUtils.isEmpty(rawDataVersion)) {
                cspRawVersion = rawDataVersion;
            }

            if (!customPolicy.equalsIgnoreCase("TRUE") && !customPolicy.equalsIgnoreCase("FALSE")) {
                throw new InitializationException(
                        "Mandatory field " + CSPKeys.CspConfigurationKeys.CUSTOM_POLICY.value + " should be TRUE/FALSE for CSP plugin");
            }

            initializeDataIndexes(configuration);

        } catch (Throwable throwable) {

            throw CSPSinkPlugin.<RuntimeException>sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any throwable, checked ones included, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    @Override
    public void onClientIdReceived(ClientId clientId) {
        this.clientId = clientId;
        dispatchCacheData();
    }

    @Override
    protected Map<String, String> transform(Map<String, String> transFormAttributeMap) {
        return super.transform(transFormAttributeMap);

    }

    @Override
    protected Map<String, String> addDefaultAttributes(Map<String, String> defaultAttributes) {

        if (mCspApiClient != null && mCspApiClient.d() && clientId != null) {

            defaultAttributes.remove(EVENT_CACHED);

            Map<String, String> cspEventMap = validateDebugOrRelease(new HashMap<String, String>());

            addTrackerID(cspEventMap);

            addDataSource(cspEventMap);

            cspEventMap = addVersion(cspEventMap);

            cspEventMap.putAll(getClientId());

            if (AnalyticsContext.getContext().isHashed() && hashingManager != null) {
                cspEventMap = hashingManager.applyHash(cspEventMap, true);
            }

            cspEventMap.putAll(defaultAttributes);
            if (AnalyticsContext.getContext().isHashed() && hashingManager != null) {
                logHashAttributeMaps(cspEventMap);
            }
            return super.addDefaultAttributes(cspEventMap);

        } else {
            logging("CSP service is not initialize");

            if (!defaultAttributes.containsKey(EVENT_CACHED)) {
                defaultAttributes.put(EVENT_CACHED, "true");
                cacheEventLocally(defaultAttributes);
            }
            return defaultAttributes;
        }

    }

    @Override
    protected Map<String, String> defaultKeyMap() {
        return new HashMap<>();
    }


    @Override
    protected boolean post(Map<String, String> attributes) {
        if (attributes.containsKey(EVENT_CACHED)) {
            return false;
        }
        Map<String, String> cspEventMap = validateEventDataFromIndexes(attributes, mCSPDataIndexing);
        //Log For Analytic
        return logEvents(cspEventMap, cspEventType);
    }

    @Override
    public boolean userAttribute(Map<String, String> userAttributes) {

        boolean status = false;

        if (userAttributes != null && userAttributes.size() != 0 && !userAttributes.containsKey(EVENT_CACHED)) {

            if (customPolicy.equalsIgnoreCase("TRUE")) {
                updateCustomPolicyParams(userAttributes);
            }

            //Log For Analytic
            logging("after:: " + new JSONObject(userAttributes).toString());

            status = true;
        }

        return status;
    }

    private void updateCustomPolicyParams(Map<String, String> userAttributes) {

        Map<String, String> customDataMap = new HashMap<>();

        for (Map.Entry<String, String> mapping : getKeyMapScope().entrySet()) {
            if (userAttributes.containsKey(mapping.getKey())) {
                customDataMap.put(mapping.getValue(), userAttributes.get(mapping.getKey()));
            }
        }
        setCSPParams(customDataMap);
    }

    private Map<String, String> validateDebugOrRelease(Map<String, String> srcMap) {
        if (AnalyticsContext.getContext().isDebug()) {
            srcMap.put(CSPKeys.CSP_CONFIG_APPLICATION_DEBUG.value, "debug");
        }
        //For release version and debug version
        return srcMap;
    }

    private void addTrackerID(Map<String, String> cspEventMap) {
        cspEventMap.put(CSPKeys.CSP_JSON_KEY_APP_TRACKER_ID.value, trackingId);
    }

    private void addDataSource(Map<String, String> cspEventMap) {

        cspEventMap.put(CSPKeys.CSPHighLevelKeys.DATA_SOURCE.value, DATA_SOURCE);
    }

    private Map<String, String> addVersion(Map<String, String> cspEventMap) {
        String cloudConfigurationVersion = AnalyticsContext.getContext().getVersion();

        if (!TextUtils.isEmpty(cloudConfigurationVersion)) {
            cspEventMap.put(CSPKeys.CSPHighLevelKeys.CONFIGURATION_VERSION.value, cloudConfigurationVersion);
        }

        return cspEventMap;
    }

    private Map<String, String> getClientId() {
        Map<String, String> clientIDMap = new HashMap<>();
        if (clientId != null) {
            clientIDMap.put(CSPKeys.CSPHighLevelKeys.CLIENT_ID.value, clientId.getClientId());
            clientIDMap.put(CSPKeys.CSPHighLevelKeys.LIMITED_AD_TRACKING.value, String.valueOf(clientId.isLimitAdTrackingEnabled()));

            clientIDMap.put(CSPKeys.CSPHighLevelKeys.DEVICE_ID_PROVIDER.value, String.valueOf(clientId.getProvider()));

        }
        return clientIDMap;
    }

    private Map<String, String> validateEventDataFromIndexes(Map<String, String> dataMap, List<String> indexes) {

        Map<String, String> indexContent = new HashMap<>();

        if (indexes != null) {
            for (String index : indexes) {

                if (dataMap.containsKey(index)) {
                    indexContent.put(index, dataMap.get(index));
                }

            }
        }

        return indexContent;
    }

    private void initializeDataIndexes(IConfiguration configuration) throws InitializationException {

        List<String> dataIndexes = configuration.getValues(CSPKeys.CspConfigurationKeys.DATA_INDEXES.value);

        if (dataIndexes == null || dataIndexes.size() == 0) {
            throw new InitializationException(
                    "Mandatory field " + CSPKeys.CspConfigurationKeys.DATA_INDEXES.value + " is missing or empty for CSP plugin");
        }

        mCSPDataIndexing = dataIndexes;
    }

    private long getCurrentTime() {
        return System.currentTimeMillis();
    }


    private String getGenAppEventJson(Map<String, String> dataMap, String cspEventTypeName) {

        JSONObject dataJsonObject = getEventDataInJson(dataMap);

        JSONObject eventJsonObject = new JSONObject();
        try {

            JSONObject rootJsonObject = new JSONObject();
            rootJsonObject.put(CSPKeys.CspJsonKeys.CSP_JSON_KEY_APPLICATION_ID.value, applicationId);
            rootJsonObject.put(CSPKeys.CspJsonKeys.CSP_JSON_KEY_EVENT_TYPE.value, cspEventTypeName);
            rootJsonObject.put(CSPKeys.CspJsonKeys.CSP_JSON_KEY_EVENT_TIMESTAMP.value, String.valueOf(getCurrentTime()));

            if (AnalyticsContext.getContext().isHashed()) {
                rootJsonObject.put(CSPKeys.CspJsonKeys.CSP_JSON_KEY_IS_HASHED.value, "true");
            } else {
                rootJsonObject.put(CSPKeys.CspJsonKeys.CSP_JSON_KEY_IS_HASHED.value, "false");
            }
            rootJsonObject.put(CSPKeys.CspJsonKeys.CSP_JSON_KEY_EVENT_DATA.value, dataJsonObject);

            eventJsonObject.put(CSPKeys.CspJsonKeys.CSP_JSON_KEY_EVENT.value, rootJsonObject);


        } catch (JSONException e) {
        }

        return eventJsonObject.toString();
    }

    private JSONObject getEventDataInJson(Map<String, String> dataMap) {

        JSONObject dataJsonObject = new JSONObject();
        if (dataMap != null) {

            dataJsonObject = new JSONObject(dataMap);
        }

        return dataJsonObject;
    }


    private void dispatchToCsp(Map<String, String> dataMap, String cspEventTypeName) {

        if (dataMap != null && dataMap.size() != 0) {

            String jsonData = getGenAppEventJson(dataMap, cspEventTypeName);

            //Log For Analytic
            logging("after::" + jsonData);

            b_2.a_4.b(mCspApiClient, jsonData).a(new e<f>() {

                @Override
                public void onResult(f appEventCspOperationResult) {

                    if (appEventCspOperationResult.d().a()) {
                        logging("CSP data successfully post from Analytic library.");
                    } else {
                        logging(appEventCspOperationResult.e().a());
                    }
                }
            });

        }
    }

    private void dispatchToCspRaw(Map<String, String> dataMap, String cspEventTypeName, String cspStorageCode, List<String> validDataIndexes) {

        String jsonData = validateRawEventDataFromIndexes(validDataIndexes, dataMap);
        //Log For Analytic
        logging("after::" + jsonData);

        String cspHeaderInfo = getJSONHeader(cspEventTypeName, cspStorageCode, validDataIndexes);

        //Log For Analytic
        logging("after::Header" + cspHeaderInfo);

        b_2.a_4.a(mCspApiClient, cspHeaderInfo, jsonData).a(new e<com.zenrivio.csp.core.f.g>() {

            @Override
            public void onResult(com.zenrivio.csp.core.f.g submitRawDataStatusCspOperationResult) {
                if (submitRawDataStatusCspOperationResult.d().a()) {
                    logging("CSP data successfully post from Analytic library.");
                } else {
                    logging(submitRawDataStatusCspOperationResult.e().a());
                }
            }
        });
    }

    private String getJSONHeader(String cspEventTypeName, String cspStorageCode, List<String> validDataIndexes) {

        JSONObject rootJsonObject = new JSONObject();
        try {

            JSONObject childJsonObject = new JSONObject();
            childJsonObject.put(CSPKeys.CSPRawJsonKeys.CSP_JSON_HEADER_KEY_APPLICATION_ID.value, applicationId);
            childJsonObject.put(CSPKeys.CSPRawJsonKeys.CSP_JSON_HEADER_KEY_EVENT_TYPE.value, cspEventTypeName);
            childJsonObject.put(CSPKeys.CSPRawJsonKeys.CSP_JSON_HEADER_KEY_FIELD_NAME.value, getHeaderKeys(validDataIndexes));
            childJsonObject.put(CSPKeys.CSPRawJsonKeys.CSP_JSON_HEADER_KEY_TIMESTAMP.value, String.valueOf(getCurrentTime()));
            childJsonObject.put(CSPKeys.CSPRawJsonKeys.CSP_JSON_HEADER_KEY_STORAGE_CODE.value, cspStorageCode);
            childJsonObject.put(CSPKeys.CSPRawJsonKeys.CSP_JSON_HEADER_KEY_RAW_VERSION.value, cspRawVersion);

            rootJsonObject.put(CSPKeys.CSPRawJsonKeys.CSP_JSON_HEADER_KEY_ROOT_EVENT.value, childJsonObject);

        } catch (JSONException e) {
        }
        return rootJsonObject.toString();
    }

    private String getHeaderKeys(List<String> validDataIndexes) {
        StringBuilder dataKey = new StringBuilder();
        if (validDataIndexes != null) {

            for (String index : validDataIndexes) {

                dataKey.append(index).append(",");
            }

            int markerPosition = dataKey.length();
            if (markerPosition > 0) {
                dataKey.deleteCharAt(dataKey.length() - 1);
            }
        }

        return dataKey.toString();
    }

    private String validateRawEventDataFromIndexes(List<String> indexes, Map<String, String> dataMap) {

        StringBuilder indexContent = new StringBuilder();

        if (indexes != null) {
            for (String index : indexes) {

                if (dataMap.containsKey(index)) {
                    indexContent.append(dataMap.get(index));
                }
                indexContent.append(ATTRIBUTE_SEPARATOR);

            }

            int markerPosition = indexContent.length();
            if (markerPosition > 0) {
                indexContent.deleteCharAt(markerPosition - 1);
            }

        }
        return indexContent.toString();
    }

    private String decryptConfiguration(String encryptedConfig) {
        String aesConfig = null;
        if (!TextUtils.isEmpty(encryptedConfig)) {

            try {
                aesConfig = new AES256Decryption().decrypt(encryptedConfig);

            } catch (Exception exception) {
                logging(exception.getMessage());
            }

        }
        return aesConfig;

    }

    private void logging(String message) {

        if (AnalyticsContext.getContext().isDebug()) {
            Log.i(TAG, message);
        }
    }

    /**
     * Log Event.
     *
     * @return Log Event Status
     */
    private boolean logEvents(Map<String, String> dataMap, String eventTypeName) {

        boolean status = true;
        try {
            dispatchToCsp(dataMap, eventTypeName);

        } catch (Exception ex) {
            status = false;
            logging(ex.getMessage());
        }
        return status;
    }

    private boolean logHashedEvents(Map<String, String> dataMap) {

        boolean status = true;
        if (hashingManager != null) {

            try {
                dispatchToCspRaw(dataMap, hashingManager.getHashedAttributeEventType(),
                        hashingManager.getHashedAttributeEventType(),
                        hashingManager.getHashedIndex());

            } catch (Exception ex) {
                status = false;
                logging(ex.getMessage());
            }
        }
        return status;
    }

    private void logHashAttributeMaps(Map<String, String> attributeMap) {

        if (attributeMap.containsKey("IsAttributeMap") && hashingManager != null) {
            List<Map<String, String>> mapList = hashingManager.createAttributeMap(attributeMap, applicationId);

            for (Map<String, String> aMapList : mapList) {
                logHashedEvents(aMapList);
            }
        }
    }

    private void cacheEventLocally(Map<String, String> dataMap) {
        if (dataMap != null) {
            mEventCache.add(dataMap);
        }
    }

    private void dispatchCacheData() {
        dispatchAllCacheEvents();
    }

    private void dispatchAllCacheEvents() {

        if (mEventCache != null && mCspApiClient != null && mCspApiClient.d() && clientId != null) {

            for (final Map<String, String> eventMap : mEventCache) {
                send(new ITrackingItem() {
                    @Override
                    public Map<String, String> getData() {
                        return eventMap;

                    }
                });
            }
            mEventCache.clear();
        }

    }
}
