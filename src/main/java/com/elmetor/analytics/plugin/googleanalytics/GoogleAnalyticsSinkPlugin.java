/*
 * Turns framework telemetry payloads into Google Analytics hit maps and sends them through a
 * Tracker. The constructor asks ClientIDManager for a client id, with this plugin as the listener.
 * Once onClientIdReceived stores the id, addDefaultAttributes merges the client-id fields into
 * each payload, hashed when the context asks for it, after first rewriting campaign payloads as
 * events. initializeOptions builds the Tracker from configuration, and initializeKeyMap prefixes
 * the mapped key values with "&". transform runs the base transform and then normalises hit type,
 * user id and interactivity flags, and post sends the result through the Tracker created in
 * initializeOptions.
 */
package com.elmetor.analytics.plugin.googleanalytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.elmetor.analytics.clientid.ClientIDListener;
import com.elmetor.analytics.clientid.ClientIDManager;
import com.elmetor.analytics.clientid.ClientId;
import com.elmetor.analytics.framework.AnalyticsContext;
import com.elmetor.analytics.framework.configuration.IConfiguration;
import com.elmetor.analytics.framework.exception.InitializationException;
import com.elmetor.analytics.framework.hashing.HashingManager;
import com.elmetor.analytics.framework.sink.TelemetrySink;
import com.elmetor.analytics.plugin.googleanalytics.constants.GAKeys;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GoogleAnalyticsSinkPlugin extends TelemetrySink implements ClientIDListener {

    /**
     * High-level payload keys as they arrive; addDefaultAttributes, transformCampaignData and
     * validateHitType look values up under these names.
     */
    public static final String HIGH_LEVEL_CAMPAIGN_URL = "Campaign.URL";
    public static final String HIGH_LEVEL_HIT_TYPE = "Event.Type";
    public static final String HIGH_LEVEL_CAMPAIGN_SOURCE = "Campaign.Source";
    public static final String HIGH_LEVEL_CAMPAIGN_MEDIUM = "Campaign.Medium";
    public static final String HIGH_LEVEL_CAMPAIGN_NAME = "Campaign.Name";
    private static final String TAG = "GASinkPlugin";
    private static final String PRE_CAMPAIGN_NAME = "Campaign: ";
    private static final String PRE_CAMPAIGN_CATEGORY = "Campaign Tracking";
    /**
     * Stays null until initializeOptions finds a non-empty trackerId.
     */
    Tracker mTracker;
    /**
     * Set only by the listener callback, so it stays null until the id arrives, and until then no
     * client-id fields are added to payloads.
     */
    private ClientId clientId;
    private HashingManager hashingManager;

    public GoogleAnalyticsSinkPlugin(Context context, IConfiguration configuration) {
        super(context, configuration);
        initializeClientID();
        hashingManager = AnalyticsContext.getContext().getHashingManager();
    }

    /**
     * Builds a new map on each call with three fields: id, limited-ad-tracking flag as "true" or
     * "false", and provider; it is empty when no id is held.
     */
    private Map<String, String> getClientId() {
        Map<String, String> clientId = new HashMap<>();
        if (this.clientId != null) {
            clientId.put(GAKeys.CommonHighLevelKeys.CLIENT_ID.value, this.clientId.getClientId());
            clientId.put(GAKeys.CommonHighLevelKeys.LIMITED_AD_TRACKING.value,
                String.valueOf(this.clientId.isLimitAdTrackingEnabled()));
            clientId.put(GAKeys.CommonHighLevelKeys.DEVICE_ID_PROVIDER.value, this.clientId.getProvider());
        }
        return clientId;
    }

    /**
     * The manager reports back through onClientIdReceived, which stores the result in the clientId
     * field.
     */
    private void initializeClientID() {
        ClientIDManager clientIDManager = new ClientIDManager(mContext);
        clientIDManager.getClientId(this);
    }

    /**
     * Rewrites the payload in place as an event hit. Example: source "news" and medium "email"
     * give label "news/email"; only medium gives "/email"; only source gives "news/"; neither adds
     * no label. The action is "Campaign: " plus the name, so a missing name yields "Campaign:
     * null".
     */
    private Map<String, String> transformCampaignData(Map<String, String> payload) {
        payload.put(GAKeys.GA_HIT_TYPE.value, "event");
        // Dropping the high-level type leaves the "event" value set just above as the only hit
        // type in the map.
        payload.remove(HIGH_LEVEL_HIT_TYPE);
        payload.put(GAKeys.GA_EVENT_CATEGORY.value, PRE_CAMPAIGN_CATEGORY);
        payload.put(GAKeys.GA_EVENT_ACTION.value, PRE_CAMPAIGN_NAME + payload.get(HIGH_LEVEL_CAMPAIGN_NAME));

        String campaignLabel = "";
        if (payload.get(HIGH_LEVEL_CAMPAIGN_SOURCE) != null && !"".equals(payload.get(
            HIGH_LEVEL_CAMPAIGN_SOURCE))) {
            campaignLabel = payload.get(HIGH_LEVEL_CAMPAIGN_SOURCE) + "/";
        }
        if (payload.get(HIGH_LEVEL_CAMPAIGN_MEDIUM) != null && !"".equals(payload.get(
            HIGH_LEVEL_CAMPAIGN_MEDIUM))) {
            // The source branch always ends the label with "/", so the absence of a slash means
            // the source was null or empty.
            if (campaignLabel.indexOf('/') == -1) { // missing source
                campaignLabel = "/" + payload.get(HIGH_LEVEL_CAMPAIGN_MEDIUM);
            } else {
                campaignLabel = campaignLabel + payload.get(HIGH_LEVEL_CAMPAIGN_MEDIUM);
            }
        }
        if (!"".equals(campaignLabel)) {
            payload.put(GAKeys.GA_EVENT_LABEL.value, campaignLabel);
        }
        return payload;
    }

    /**
     * Adds a leading "&" to each value that lacks one, e.g. "cd" becomes "&cd" and "&cd" stays as
     * it is. Replacing the values of existing keys during iteration does not change the map's
     * structure.
     */
    private void validateGAKeys(Map<String, String> pluginMap) {
        if (pluginMap != null) {
            for (Map.Entry<String, String> entry : pluginMap.entrySet()) {
                String value = entry.getValue();
                String key = entry.getKey();
                if (!value.startsWith("&")) {
                    value = "&" + value;
                }
                pluginMap.put(key, value);
            }
        }
    }

    /**
     * Maps the display names Screen, Event, Exception, Timing and Transaction to lowercase hit
     * types. Matching is case-sensitive, and any other value is left unchanged. When there is no
     * hit type but a campaign URL is present, the parameters built from that URL are merged into
     * the payload.
     */
    private Map<String, String> validateHitType(Map<String, String> payload) {
        if (payload.containsKey(GAKeys.GA_HIT_TYPE.value)) {
            if ("Screen".equals(payload.get(GAKeys.GA_HIT_TYPE.value))) {
                payload.put(GAKeys.GA_HIT_TYPE.value, "screenview");
            } else if ("Event".equals(payload.get(GAKeys.GA_HIT_TYPE.value))) {
                payload.put(GAKeys.GA_HIT_TYPE.value, "event");
            } else if ("Exception".equals(payload.get(GAKeys.GA_HIT_TYPE.value))) {
                payload.put(GAKeys.GA_HIT_TYPE.value, "exception");
            } else if ("Timing".equals(payload.get(GAKeys.GA_HIT_TYPE.value))) {
                payload.put(GAKeys.GA_HIT_TYPE.value, "timing");
            } else if ("Transaction".equals(payload.get(GAKeys.GA_HIT_TYPE.value))) {
                payload.put(GAKeys.GA_HIT_TYPE.value, "transaction");
            }
        } else {
            if (payload.get(HIGH_LEVEL_CAMPAIGN_URL) != null) {
                HitBuilders.a builder = new HitBuilders.a();
                // remove both returns the URL and takes it out of the payload, so the raw URL is
                // not sent along with the parsed fields.
                builder.setCampaignParamsFromUrl(payload.remove(HIGH_LEVEL_CAMPAIGN_URL)); //Building the campaign object
                payload.putAll(builder.build()); // Setting the campaign map
            }
        }
        return payload;
    }

    /**
     * If a crash key is present, its value becomes "1" whatever it was, and the interactivity
     * branch is skipped. Otherwise "Non Interactive" gives non-interactive 1 and interactive 0,
     * "Interactive" gives the reverse, and other values are left alone. The debug flag is added
     * whenever the context is in debug mode.
     */
    private Map<String, String> validateInteractiveAndNonInteractive(Map<String, String> pluginMap) {
        if (pluginMap.containsKey(GAKeys.GA_EXCEPTION_CRASH.value)) {
            pluginMap.put(GAKeys.GA_EXCEPTION_CRASH.value, "1");
        } else if (pluginMap.containsKey(GAKeys.GA_NON_INTERACTIVE.value)) {
            if ("Non Interactive"
                .equals(pluginMap.get(GAKeys.GA_NON_INTERACTIVE.value))) {
                pluginMap.put(GAKeys.GA_NON_INTERACTIVE.value, "1");
                pluginMap.put(GAKeys.GA_INTERACTIVE.value, "0");
            } else if ("Interactive"
                .equals(pluginMap.get(GAKeys.GA_NON_INTERACTIVE.value))) {
                pluginMap.put(GAKeys.GA_NON_INTERACTIVE.value, "0");
                pluginMap.put(GAKeys.GA_INTERACTIVE.value, "1");
            }
        }
        if (AnalyticsContext.getContext().isDebug()) {
            pluginMap.put(GAKeys.GA_CONFIG_APPLICATION_DEBUG.value, "debug");
        }
        return pluginMap;
    }

    /**
     * Copies the product-user value under the user-identifier key and keeps the original entry as
     * well.
     */
    private Map<String, String> validateUserId(Map<String, String> pluginMap) {
        if (pluginMap.containsKey(GAKeys.GA_PRODUCT_USER.value)) {
            pluginMap.put(GAKeys.GA_USER_IDENTIFIER.value, pluginMap.get(GAKeys.GA_PRODUCT_USER.value));
        }
        return pluginMap;
    }

    @Override
    protected Map<String, String> addDefaultAttributes(Map<String, String> payload) {

        if ("Campaign".equalsIgnoreCase(payload.get(HIGH_LEVEL_HIT_TYPE))) {
            // Transform Campaign data
            payload = transformCampaignData(payload);
        }

        if (clientId != null) {
            Map<String, String> clientIdMap = getClientId();
            Map<String, String> mapToBeAdded;
            if (AnalyticsContext.getContext().isHashed() && hashingManager != null) {
                mapToBeAdded = hashingManager.applyHash(clientIdMap, false);
            } else {
                mapToBeAdded = clientIdMap;
            }
            // putAll overwrites any payload values already stored under the client-id keys.
            payload.putAll(mapToBeAdded);
        }
        return super.addDefaultAttributes(payload);
    }

    @Override
    protected Map<String, String> defaultKeyMap() {
        Map<String, String> keyMap = new HashMap<>();
        keyMap.put(HIGH_LEVEL_HIT_TYPE, GAKeys.GA_HIT_TYPE.value);
        keyMap.put("Event.Action", GAKeys.GA_EVENT_ACTION.value);
        keyMap.put("Event.Label", GAKeys.GA_EVENT_LABEL.value);
        keyMap.put("Event.Value", GAKeys.GA_EVENT_VALUE.value);
        keyMap.put("Event.UniqueId", GAKeys.GA_UNIQUE_IDENTIFIER.value);
        keyMap.put("Event.Screen", GAKeys.GA_EVENT_SCREEN.value);
        keyMap.put("Event.Feature", GAKeys.GA_EVENT_FEATURE.value);
        keyMap.put("Event.Trigger", GAKeys.GA_TRIGGER.value);
        keyMap.put("Event.UserIdentifier", GAKeys.GA_PRODUCT_USER.value);
        keyMap.put("Engagement.Interactive", GAKeys.GA_NON_INTERACTIVE.value);
        keyMap.put("Engagement.Desired", GAKeys.GA_DESIRED.value);
        keyMap.put("Engagement.UserInitiated", GAKeys.GA_USER_INITIATED.value);
        keyMap.put("Event.Category", GAKeys.GA_EVENT_CATEGORY.value);
        keyMap.put("Exception.Detail", GAKeys.GA_EXCEPTION_DETAIL.value);
        keyMap.put("Exception.Crash", GAKeys.GA_EXCEPTION_CRASH.value);
        keyMap.put("Timing.Category", GAKeys.GA_TIMING_CATEGORY.value);
        keyMap.put("Timing.Variable", GAKeys.GA_TIMING_VARIABLE.value);
        keyMap.put("Timing.Label", GAKeys.GA_TIMING_LABEL.value);
        keyMap.put("Timing.Time", GAKeys.GA_TIMING_TIME.value);
        keyMap.put("Campaign.Name", GAKeys.GA_CAMPAIGN_NAME.value);
        keyMap.put("Campaign.Source", GAKeys.GA_CAMPAIGN_SOURCE.value);
        keyMap.put("Campaign.Medium", GAKeys.GA_CAMPAIGN_MEDIUM.value);
        keyMap.put("Product_Affiliate", GAKeys.GA_PRODUCT_AFFILIATE.value);
        keyMap.put("Product_Package", GAKeys.GA_PRODUCT_PACKAGE.value);
        keyMap.put("Product_License", GAKeys.GA_PRODUCT_LICENSE.value);
        keyMap.put("Product_debug", GAKeys.GA_CONFIG_APPLICATION_DEBUG.value);
        return keyMap;
    }

    @Override
    protected void initializeKeyMap(List<IConfiguration> configurations) {
        // The base key map must be built first so that validateGAKeys has entries to prefix.
        super.initializeKeyMap(configurations);
        validateGAKeys(getKeyMap());
    }

    @Override
    protected void initializeOptions(IConfiguration configuration) {
        // A null configuration does nothing and leaves mTracker null. GoogleAnalytics-wide
        // settings are applied before newTracker, and tracker settings after it. Any parse failure
        // or the missing-id exception is caught and rethrown unchanged.
        try {
            if (configuration != null) {
                GoogleAnalytics instance = GoogleAnalytics.getInstance(mContext);
                String trackerId = configuration.getValue("trackerId");
                // A null or empty trackerId goes to the else branch and throws
                // InitializationException.
                if (!TextUtils.isEmpty(trackerId)) {
                    if (configuration.getValue("dispatchInterval") != null) {
                        instance.setLocalDispatchPeriod(Integer.parseInt(configuration.getValue("dispatchInterval")));
                    }

                    if (configuration.getValue("dryRun") != null) {
                        instance.setDryRun(Boolean.parseBoolean(configuration.getValue("dryRun")));
                    }

                    if (configuration.getValue("AppLevelOptout") != null) {
                        instance.setAppOptOut(Boolean.parseBoolean(configuration.getValue("AppLevelOptout")));
                    }
                    mTracker = instance.newTracker(trackerId);

                    if (configuration.getValue("enableAdvertisingId") != null) {
                        mTracker.enableAdvertisingIdCollection(Boolean.parseBoolean(configuration.getValue("enableAdvertisingId")));
                    } else {
                        // Advertising-id collection defaults to on when the key is absent.
                        mTracker.enableAdvertisingIdCollection(true);
                    }
                    if (configuration.getValue("SampleFrequency") != null) {
                        mTracker.setSampleRate(Double.parseDouble(configuration.getValue("SampleFrequency")));
                    }

                    if (configuration.getValue("SessionTimeout") != null) {
                        mTracker.setSessionTimeout(Long.parseLong(configuration.getValue("SessionTimeout")));
                    }
                } else {
                    throw new InitializationException("Mandatory field TrackerId is missing for Google Analytic Plugin");
                }
            }
        }
        catch (Throwable throwable) {
            // rethrow throws the original throwable itself, so the returned value is never used;
            // writing throw lets this branch end without a checked-exception declaration.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onClientIdReceived(ClientId clientId) {
        this.clientId = clientId;
    }

    @Override
    protected boolean post(Map<String, String> payload) {
        // A null or empty payload returns false without sending anything; in debug mode the final
        // map is logged as JSON before it is sent.
        boolean ret = false;
        if (payload != null && payload.size() != 0) {
            if (AnalyticsContext.getContext().isDebug()) {
                JSONObject jsonObject = new JSONObject(payload);
                Log.v(TAG, "after::" + jsonObject.toString());
            }
            mTracker.send(payload);
            ret = true;
        }
        return ret;
    }

    @Override
    protected Map<String, String> transform(Map<String, String> payload) {
        // The three checks work on the result of the base transform;
        // validateInteractiveAndNonInteractive runs last, so its debug flag lands in the final
        // map.
        payload = super.transform(payload);
        payload = validateHitType(payload);
        payload = validateUserId(payload);
        payload = validateInteractiveAndNonInteractive(payload);
        return payload;
    }

    @Override
    public boolean userAttribute(Map<String, String> payload) {
        // Accepts every user-attribute payload without acting on it.
        return true;
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so callers need no throws clause;
        // the unchecked cast lets the original object propagate as it is.
        throw (T) thrown;
    }
}
