/*
 * Forwards analytics events and user attributes to a messaging service client, acting as one
 * telemetry sink. Events come in through post: if the shared CSP id is already known they are
 * processed at once; otherwise a single-thread executor first resolves that id and then processes
 * them, so deferred events run in submission order. Before handoff, dots and whitespace in keys
 * become underscores, and values are converted to typed objects using a sink-key map. That map is
 * built from a fixed Event_Time entry plus the "keyMap" configuration entries. User attributes are
 * split by configured scope into account, device and remaining groups, and each group is passed on
 * separately.
 */
package com.elmetor.analytics.plugin.messagingsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.elmetor.analytics.clientid.ClientIDListener;
import com.elmetor.analytics.clientid.ClientIDManager;
import com.elmetor.analytics.clientid.ClientId;
import com.elmetor.analytics.clientid.IClientIDManager;
import com.elmetor.analytics.configuration.json.JsonConfiguration;
import com.elmetor.analytics.framework.AnalyticsContext;
import com.elmetor.analytics.framework.broadcast.ITrackingItem;
import com.elmetor.analytics.framework.configuration.IConfiguration;
import com.elmetor.analytics.framework.exception.InitializationException;
import com.elmetor.analytics.framework.hashing.HashingManager;
import com.elmetor.analytics.framework.provider.AnalyticsCspProvider;
import com.elmetor.analytics.framework.sink.TelemetrySink;
import com.elmetor.analytics.framework.utility.Utility;
import com.zenrivio.bp.messaging.e;
import com.zenrivio.bp.messaging.exception.TrackException;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class MessagingSDKSinkPlugin extends TelemetrySink implements ClientIDListener {

    private static final String TAG = MessagingSDKSinkPlugin.class.getSimpleName();
    private e messagingServices;
    private String applicationId;
    private ClientId clientId;
    /**
     * Keyed by sink key (the underscored form). Once the constructor has run it always holds at
     * least the Event_Time entry, so castDataObjects always takes its typed-conversion branch.
     */
    private Map<String, ConfigurationKeyMap> configurationKeys = new HashMap<>();
    private SharedPreferences sharedPreferences;
    private IClientIDManager clientIDManager;
    /**
     * Static, so every instance shares one CSP id; once it is set, later posts skip the deferred
     * path entirely.
     */
    private static String cspId;
    /**
     * Static and rebuilt by each constructor with a single thread, so deferred tasks of the latest
     * instance run strictly one after another.
     */
    private static ExecutorService executorService;
    /**
     * Guards the one-time CSP setup in cspSetupAndGetClientId.
     */
    private Object lock = new Object();
    private AnalyticsCspProvider analyticsCspProvider;
    private IConfiguration configuration;
    private HashingManager hashingManager;
    private static final String SCOPE_ACCOUNT = "account";
    private static final String SCOPE_DEVICE = "device";

    /**
     * Order matters: the messaging client and key maps are set up before the client ID is
     * requested. When the ID callback arrives, its user-attribute event flows through
     * castDataObjects and the messaging client.
     */
    public MessagingSDKSinkPlugin(Context context, IConfiguration configuration) throws InitializationException {
        super(context, configuration);
        this.configuration = configuration;
        executorService = Executors.newFixedThreadPool(1);
        analyticsCspProvider = new AnalyticsCspProvider(context);
        hashingManager = AnalyticsContext.getContext().getHashingManager();
        // Any failure while obtaining the messaging client is rewrapped so construction fails with
        // InitializationException.
        try {
            initializeMessaging();
        } catch (Exception e) {
            throw new InitializationException(e.getMessage());
        }
        Map<String, ConfigurationKeyMap> commonConfigurationKeys = initializeCommonConfigurationKeys();
        initializeConfigurationKeys(mConfiguration.getConfigurations("keyMap"),commonConfigurationKeys);
        initializeClientID();
    }

    /**
     * Resolves the CSP id once for all instances, reading "messagingAppID" from the "options"
     * object of the JSON store. Any exception is only printed, which leaves cspId unset so a later
     * call tries again.
     */
    private void cspSetupAndGetClientId(IConfiguration configuration) {

        // Fast path without locking; the value is checked again inside the lock, so setUp and
        // getClientId run at most once even if callers race.
        if (Utility.isValidString(cspId)) {
            return;
        }
        try {
            JSONObject jsonObject = ((JsonConfiguration) configuration).getStore().getJSONObject("options");
            applicationId = jsonObject.getString("messagingAppID");

            Log.d(TAG, "cspSetupAndGetClientId>applicationId>" + applicationId);
            synchronized (lock) {
                if (!Utility.isValidString(cspId)) {
                    analyticsCspProvider.setUp();
                    cspId = analyticsCspProvider.getClientId(applicationId);
                    Log.d(TAG, "cspSetupAndGetClientId>in:" +cspId + ", applicationId"+ applicationId);
                }
                Log.d(TAG, "cspSetupAndGetClientId>" +cspId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Sends a single User_Attribute event carrying the device id. Keys are hashed first when
     * hashing is enabled, then the map goes through the normal send pipeline.
     */
    private void logInitializeUserAttribute() {

        // build user attributes data map
        Map<String, String> mapData = new HashMap<>();
        mapData.put("Device_Id", getClientId());
        mapData.put("Event.Type", "User_Attribute");
        if (AnalyticsContext.getContext().isHashed() && hashingManager != null) {
            mapData = hashingManager.applyHash(mapData, false);
        }
        // The anonymous ITrackingItem needs an effectively final reference to the possibly
        // reassigned map.
        final Map<String,String> finalUserAttribute = mapData;
        send(new ITrackingItem() {
            @Override
            public Map<String, String> getData() {
                return finalUserAttribute;
            }
        });
    }

    private void initializeClientID() {
        clientIDManager = new ClientIDManager(mContext);
        clientIDManager.getClientId(this);
    }

    /**
     * Returns null until onClientIdReceived has stored an ID, so early events carry a null
     * Device_Id.
     */
    private String getClientId() {
        if (clientId != null)
            return clientId.getClientId();
        return null;
    }

    /**
     * The common keys go in first, so a "keyMap" entry with the same sink key (for example
     * Event_Time) replaces the built-in definition. Entries are stored under their sinkKey, and a
     * later duplicate sink key overwrites an earlier one.
     */
    private void initializeConfigurationKeys(List<IConfiguration> keys, Map<String,ConfigurationKeyMap> commonConfigurationKeys) {

        if (commonConfigurationKeys != null) {
            configurationKeys.putAll(commonConfigurationKeys);
        }
        if (keys != null) {
            for (IConfiguration configuration : keys) {
                String scope = configuration.getValue("scope");
                ConfigurationKeyMap configKeyMap = new ConfigurationKeyMap();
                configKeyMap.setScope(scope);
                configKeyMap.setAttributeKey(configuration.getValue("attributeKey"));
                configKeyMap.setSinkKey(configuration.getValue("sinkKey"));
                configKeyMap.setDataType(configuration.getValue("dataType"));
                configurationKeys.put(configKeyMap.getSinkKey(), configKeyMap);
            }
        }

    }

    /**
     * Builds the single built-in mapping: attribute "Event.Time" under sink key "Event_Time" with
     * DATE type, so that value is converted to a Date.
     */
    private Map<String,ConfigurationKeyMap> initializeCommonConfigurationKeys() {
       Map<String,ConfigurationKeyMap> map =  new HashMap<String,ConfigurationKeyMap>();
        ConfigurationKeyMap configurationKeyMap = new ConfigurationKeyMap();
        configurationKeyMap.setAttributeKey("Event.Time");
        String  newKey = transformDotToUnderScore(configurationKeyMap.getAttributeKey());
        configurationKeyMap.setSinkKey(newKey);
        configurationKeyMap.setDataType(DataTypes.DATE.value);
        map.put(configurationKeyMap.getSinkKey(),configurationKeyMap);
        return map;
    }

    private long getCurrentTime() {
        return System.currentTimeMillis();
    }

    @Override
    protected void initializeOptions(IConfiguration configuration) throws InitializationException {
        applicationId = configuration.getValue("messagingAppID");
    }

    @Override
    protected boolean post(final Map<String, String> data) {

        if (Utility.isValidString(cspId)) {
            return processEvent(data);
        } else {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    cspSetupAndGetClientId(configuration);
                    processEvent(data);
                }
            };
            executorService.submit(runnable);
            return true;
        }
    }

    /**
     * Adds Device_Id and Product_CSP_Id, then names the event by its unique id. The key for that
     * id comes from the key map entry for "Event.UniqueId", falling back to "Event_UniqueId". If
     * that key has no value in the data, the name "No_Unique_ID" is used.
     */
    private boolean processEvent(Map<String, String> data) {
        data.put("Device_Id", getClientId());
        data.put("Product_CSP_Id", cspId);
        try {
            if (data != null && data.size() > 0) {
                String uniqueAttribute = getKeyMap().get("Event.UniqueId");
                if (TextUtils.isEmpty(uniqueAttribute)) {
                    uniqueAttribute = transformDotToUnderScore("Event.UniqueId");
                }
                if (!TextUtils.isEmpty(uniqueAttribute)) {
                    String uniqueId = data.get(uniqueAttribute);
                    if (!TextUtils.isEmpty(uniqueId)) {
                        logEvent(uniqueId, data);
                    } else {
                        logEvent("No_Unique_ID", data);
                    }
                    return true;
                } else {
                    logEvent("No_Unique_ID", data);
                    return true;
                }

            }
        } catch (TrackException e) {
            if (AnalyticsContext.getContext().isDebug()) {
                Log.e(TAG, e.getMessage());
            }
        }
        return false;
    }

    /**
     * Logs the final payload in debug mode, then converts values to typed objects before handing
     * the event to the messaging client.
     */
    protected void logEvent(String eventName, Map<String, String> data) throws TrackException {
        if (AnalyticsContext.getContext().isDebug()) {
            Log.d(TAG, "after::" + new JSONObject(data).toString());
        }
        Map<String, Object> finalData = castDataObjects(data);
        messagingServices.a(eventName, 0.0, finalData);
    }

    /**
     * Each value is converted by its sink key's configured type. Keys without a mapping keep their
     * string value.
     */
    private Map<String, Object> castDataObjects(Map<String, String> data) {
        Map<String, Object> finalMap = new HashMap<>();
        if (configurationKeys != null && configurationKeys.size() > 0) {

                if(data != null) {
                    for (Map.Entry entry : data.entrySet()) {
                        Object object = getCastedObject((Map.Entry<String, String>) entry);
                        finalMap.put((String)entry.getKey(), object);
                    }
                }
            return finalMap;
        } else {
            finalMap.putAll(data);
            return finalMap;
        }

    }

    /**
     * Chooses a conversion from the configured data type. When the key has no mapping, or the
     * mapping has no type, the raw string is returned, and so is the raw string for STRING. A null
     * entry yields null.
     */
    private Object getCastedObject(Map.Entry<String, String> entry) {

        if (entry != null) {
            String key = entry.getKey();
            ConfigurationKeyMap keyMap = configurationKeys.get(key);
            if (keyMap != null && keyMap.getDataType() != null) {
                switch (keyMap.getDataType()) {
                    case INTEGER:
                        return getIntegerObject(entry.getValue());
                    case LONG:
                        return getLongObject(entry.getValue());
                    case FLOAT:
                        return getFloatObject(entry.getValue());
                    case DOUBLE:
                        return getDoubleObject(entry.getValue());
                    case STRING:
                        return entry.getValue();
                    case DATE:
                        return getDateObject(entry.getValue());
                    case BOOLEAN:
                        return getBooleanObject(entry.getValue());
                }
            }
            return entry.getValue();
        }
        return null;
    }

    /**
     * Every numeric parser below returns the original string when parsing fails. For example,
     * "12a" stays "12a" rather than becoming a number or dropping the attribute.
     */
    private Object getLongObject(String value) {

        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            if (AnalyticsContext.getContext().isDebug()) {
                Log.e(TAG, e.getMessage());
            }
        }
        return value;
    }

    /**
     * Reads the value as epoch milliseconds, so "1000" becomes a Date one second after the epoch;
     * non-numeric text such as an ISO date string is kept as a string.
     */
    private Object getDateObject(String value) {

        try {
            return new Date(Long.parseLong(value));
        } catch (Exception e) {
            if (AnalyticsContext.getContext().isDebug()) {
                Log.e(TAG, e.getMessage());
            }
        }
        return value;
    }

    /**
     * Boolean.parseBoolean never throws: "true" in any case gives true, and every other value,
     * null included, gives false.
     */
    private Object getBooleanObject(String value) {

        try {
            return Boolean.parseBoolean(value);
        } catch (Exception e) {
            if (AnalyticsContext.getContext().isDebug()) {
                Log.e(TAG, e.getMessage());
            }
        }
        return value;
    }

    private Object getFloatObject(String value) {

        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            if (AnalyticsContext.getContext().isDebug()) {
                Log.e(TAG, e.getMessage());
            }
        }
        return value;
    }

    private Object getDoubleObject(String value) {

        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            if (AnalyticsContext.getContext().isDebug()) {
                Log.e(TAG, e.getMessage());
            }
        }
        return value;
    }

    private Object getIntegerObject(String value) {

        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            if (AnalyticsContext.getContext().isDebug()) {
                Log.e(TAG, e.getMessage());
            }
        }
        return value;
    }

    @Override
    protected Map<String, String> addDefaultAttributes(Map<String, String> attributes) {
        return super.addDefaultAttributes(attributes);
    }

    @Override
    protected Map<String, String> transform(Map<String, String> attributes) {
        return transformDotAndUnderScore(super.transform(attributes));
    }

    /**
     * transform the key map with underscore instead of dot
     *
     * @param keyMap the map containing keys
     * @return keyMap output
     */
    private Map<String, String> transformDotAndUnderScore(Map<String, String> keyMap) {
        if (keyMap == null || keyMap.size() == 0) {
            return keyMap;
        }
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, String> key : keyMap.entrySet()) {
            result.put(transformDotToUnderScore(key.getKey()), key.getValue());
        }
        return result;
    }

    /**
     * transform all the dot to underscore
     *
     * @param key the key to be transformed
     * @return result output
     */
    private String transformDotToUnderScore(String key) {
        // The regex replaces every whitespace character and every literal dot, so "Event.Unique
        // Id" becomes "Event_Unique_Id".
        return key.replaceAll("[\\s.]", "_");
    }

    /**
     * Moves matching entries out of the input map, removing them from it, and returns them. A key
     * matches when it is configured and its scope equals the given scope, ignoring case. Entries
     * without a scope never match. Returns null when no keys are configured or the input is null.
     */
    private Map<String, String> filterAttribute(Map<String, String> dataWithMessagingKeys, String scope) {
        if (configurationKeys.size() > 0 && dataWithMessagingKeys != null) {
            Iterator<Map.Entry<String, String>> iterator = dataWithMessagingKeys.entrySet().iterator();
            Map<String, String> tempMap = new HashMap<>();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                if (configurationKeys.containsKey(key) && scope.equalsIgnoreCase(configurationKeys.get(key).getScope())) {
                    tempMap.put(key, entry.getValue());
                    iterator.remove();
                }
            }
            return tempMap;
        }
        return null;
    }

    @Override
    protected Map<String, String> defaultKeyMap() {
        return new HashMap<>();
    }

    /**
     * Returns false for a null or empty map. Otherwise the account group is filtered out first and
     * the device group second, and whatever remains goes to logUserAttribute. Because
     * filterAttribute removes matches, no attribute is sent in more than one group.
     */
    @Override
    public boolean userAttribute(Map<String, String> userAttribute) {
        if (userAttribute == null) {
            return false;
        }
        if (userAttribute.size() > 0) {
            Map<String, String> existingUserAttribute = new HashMap<>();
            String clientId = getClientId();
            // Device_Id is included only once a client ID is known. It is hashed when enabled and
            // then transformed like event keys.
            if(!TextUtils.isEmpty(clientId)) {
                existingUserAttribute.put("Device_Id", clientId);
                if (AnalyticsContext.getContext().isHashed() && hashingManager !=null) {
                    existingUserAttribute = hashingManager.applyHash(existingUserAttribute, false);
                }
                existingUserAttribute = super.transform(transformDotAndUnderScore(existingUserAttribute));
            }
            // Caller attributes are added last, so a caller-supplied Device_Id key overrides the
            // generated one.
            existingUserAttribute.putAll(userAttribute);
            Map<String, String> accountContext = filterAttribute(existingUserAttribute, SCOPE_ACCOUNT);
            logAccountContext(accountContext);
            Map<String, String> deviceContext = filterAttribute(existingUserAttribute, SCOPE_DEVICE);
            logDeviceContext(deviceContext);
            logUserAttribute(existingUserAttribute);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Empty or null groups are only logged in debug mode, and nothing is sent when the messaging
     * client is missing; the same pattern holds for the account and remaining groups.
     */
    private void logDeviceContext(Map<String, String> map) {
        if (map != null && map.size() > 0) {
            if (AnalyticsContext.getContext().isDebug()) {
                Log.d(TAG, "after device context::" + new JSONObject(map).toString());
            }
            Map<String, Object> finalData = castDataObjects(map);
            if(messagingServices!=null) {
                messagingServices.b(finalData);
            }
        } else {
            if (AnalyticsContext.getContext().isDebug()) {
                Log.d(TAG, "after device context is null or empty");
            }
        }
    }

    private void logAccountContext(Map<String, String> map) {
        if (map != null && map.size() > 0) {
            if (AnalyticsContext.getContext().isDebug()) {
                Log.d(TAG, "after account context::" + new JSONObject(map).toString());
            }
            Map<String, Object> finalData = castDataObjects(map);
            if(messagingServices!=null) {
                messagingServices.c(finalData);
            }
        } else {
            if (AnalyticsContext.getContext().isDebug()) {
                Log.d(TAG, "after account context is null or empty");
            }
        }
    }

    private void logUserAttribute(Map<String, String> data) {
        if (data != null && data.size() > 0) {
            if (AnalyticsContext.getContext().isDebug()) {
                Log.d(TAG, "after userAttribute::" + new JSONObject(data).toString());
            }
            Map<String, Object> finalData = castDataObjects(data);
            if(messagingServices!=null) {
                messagingServices.a(finalData);
            }

        } else {
            if (AnalyticsContext.getContext().isDebug()) {
                Log.d(TAG, "after userAttribute is null or empty");
            }
        }
    }

    /**
     * Debug mode makes one extra call with the context and true before the client instance is
     * obtained. Failures while obtaining it keep their cause in the wrapping exception.
     */
    private void initializeMessaging() throws InitializationException {
        if (AnalyticsContext.getContext().isDebug()) {
            e.a(mContext, true);
        }
        try {
            messagingServices = e.a(mContext);
        } catch (Exception e) {
            throw new InitializationException(e.getMessage(), e);
        }
    }

    @Override
    public void onClientIdReceived(ClientId clientId) {
        this.clientId = clientId;
        logInitializeUserAttribute();
    }

    @Override
    public void setAppInstallStatus(String installStatus) {
        if (AnalyticsContext.getContext().isDebug()) {
            Log.d(TAG, "setAppInstallStatus::" + installStatus);
        }
        if(messagingServices != null) {
            messagingServices.a(installStatus);
        }
    }
}
