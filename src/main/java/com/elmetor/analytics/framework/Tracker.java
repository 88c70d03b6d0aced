package com.elmetor.analytics.framework;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.elmetor.analytics.framework.attach.IAttachManager;
import com.elmetor.analytics.framework.broadcast.IBroadcaster;
import com.elmetor.analytics.framework.broadcast.ITrackingItem;
import com.elmetor.analytics.framework.enrich.EnrichmentManager;
import com.elmetor.analytics.framework.enrich.IEnrichmentItem;
import com.elmetor.analytics.framework.hashing.HashingManager;
import com.elmetor.analytics.framework.userattribute.UserAttributeCaching;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Abstract Tracker class is the base class for telemetry events
 */
public abstract class Tracker implements ITrackingItem, IEnrichmentItem {

    protected Context mContext = null;

    /**
     * Per-key enrichment sets, filled lazily through getEnrichmentData. While this map is empty,
     * enrichData skips enrichment.
     */
    protected final Map<String, Set<String>> enrichmentData = new HashMap<>();
    public static final String TAG = "Broadcaster";
    /**
     * The enrichment manager that applies enrichments on the event
     */
    private final EnrichmentManager enrichmentManager;
    /**
     * Replaced, not only mutated, by attachDefaults, so getData called after broadcasting returns
     * the merged map.
     */
    private Map<String, String> store = new HashMap<String, String>();
    private boolean isEnabled = true;

    protected Tracker() {
        // Captured at construction. A tracker built before initialize keeps a null manager and is
        // never enriched, even if it is flushed later.
        enrichmentManager = this.getEnricher();
    }

    /**
     * Deprecated constructor, use the empty constructor.
     *
     * @param context The Android Context
     */
    @Deprecated
    protected Tracker(Context context) {
        mContext = context;
        enrichmentManager = this.getEnricher();
    }

    /**
     * Applies the default parameters specified by the Attach interface
     *
     * @param data, data to put on
     * @return, a Map<String, String> object with default parameters applied
     */
    private Map<String, String> attachDefaults(Map<String, String> data) {
        IAttachManager attachManager = AnalyticsContext.getContext().getAttachManager();
        if (attachManager != null) {
            return attachManager.attachData(data);
        }
        return data;
    }

    /**
     * Enrich the data by applying enricher plugins
     */
    private void enrichData() {
        if (enrichmentManager != null && enrichmentData != null && enrichmentData.size() > 0) {
            this.enrichmentManager.enrich(this);
        }
    }

    /**
     * Adds key pair value to the store
     *
     * @param key   key to put in store
     * @param value value to put in store
     * @return a Tracker object in fluent pattern
     */
    protected Tracker add(String key, String value) {
        // Empty keys and null values are ignored. An empty-string value is still stored.
        if (!TextUtils.isEmpty(key) && value != null) {
            store.put(key, value);
        }
        return this;
    }

    /**
     * Adds key-value pair map to the store
     *
     * @param fields to put in store
     * @return a Tracker object in fluent pattern
     */
    protected Tracker add(Map<String, String> fields) {
        // Bypasses the key and value checks of the single-pair add.
        store.putAll(fields);
        return this;
    }

    /**
     * Broadcasts telemetry events after adding default parameters, user attributes (if any) and applying enricher plugins
     *
     * @param analyticsContext of the current context
     */
    void broadcastEvents(AnalyticsContext analyticsContext) {
        UserAttributeCaching user = analyticsContext.getUserAttributeCaching();
        // A user-attribute event updates the cache with its own fields, minus the type marker,
        // before cached attributes are merged back in. This way the event also carries its new
        // values.
        if ("User_Attribute".equals(store.get("Event.Type"))) {
            Map<String, String> userAttribute = new HashMap<>(store.size());
            userAttribute.putAll(store);
            userAttribute.remove("Event.Type");
            user.addAllToCache(userAttribute);
        }
        // Cached attributes overwrite any fields of the same name that the event set itself.
        store.putAll(user.getAllUserAttribute());
        store = this.attachDefaults(store);
        this.enrichData();
        if (AnalyticsContext.getContext().isDebug()) {
            Log.d(TAG, "before::" + new JSONObject(store).toString());
        }
        // Hashing runs after logging, so the debug output shows values before hashing.
        if (AnalyticsContext.getContext().isHashed()) {
            HashingManager manager = AnalyticsContext.getContext().getHashingManager();
            if (manager != null) {
                manager.applyHash(store, true);
            }
        }
        IBroadcaster broadcaster = analyticsContext.getBroadcaster();
        if (broadcaster != null) {
            broadcaster.broadcast(this);
        }
    }

    /**
     * Broadcast the event
     *
     * @return true if the event was finished, false if it is empty, already finished or queued until initialization
     */
    public boolean finish() {
        boolean isBroadcast = false;
        if (isEnabled) {
            AnalyticsContext context = AnalyticsContext.getContext();
            if (context.isEnable()) {
                // An empty store returns false and leaves the tracker enabled, so it can be filled
                // and finished again.
                if (store.size() <= 0) {
                    return isBroadcast;
                }
                if (!context.isInitialized()) {
                    context.addPendingTrackingItem(this);
                    // Queued events are cleared so a second finish cannot queue or send them
                    // again. Their broadcast happens later from initialize.
                    isEnabled = false;
                    if (AnalyticsContext.getContext().isDebug()) {
                        Log.d(TAG, "before SDK Not Initialized::" + new JSONObject(store).toString());
                    }
                    return isBroadcast;
                }
                broadcastEvents(context);
            }
            // When the framework is disabled, the event is dropped but still reported as true and
            // marked done.
            isEnabled = false;
            isBroadcast = true;
        }
        return isBroadcast;
    }

    /**
     * Returns store of this Tracker which has all the telemetry data that has been added
     *
     * @return Map<String, String> specifying the event's store
     */
    @Override
    public Map<String, String> getData() {
        return this.store;
    }

    /**
     * Returns Enrichment Manager associated with the Analytics Context
     *
     * @return EnrichmentManager
     */
    protected EnrichmentManager getEnricher() {
        return AnalyticsContext.getContext().getEnrichmentManager();
    }

    /**
     * Gets unique enrichment data of this event
     *
     * @param key of the data
     * @return Set of String containing enrichment data corresponding to specified key
     */
    @Override
    public Set<String> getEnrichmentData(String key) {
        // Creates and stores an empty set on first access, so the caller can add to the returned
        // set in place.
        if (!enrichmentData.containsKey(key)) {
            enrichmentData.put(key, new HashSet<String>());
        }
        return enrichmentData.get(key);
    }
}
