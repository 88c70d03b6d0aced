/*
 * Builds a user-attribute tracker that the constructor tags with the USER_ATTRIBUTE type. The add
 * calls collect key-value pairs in the Tracker base, dataSet appends names to the DataSet
 * enrichment entry, and each method returns this so calls can be chained.
 */
package com.elmetor.analytics.api.trackers;

import android.text.TextUtils;

import com.elmetor.analytics.api.Keys;
import com.elmetor.analytics.framework.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Tracker class to send events to server for <strong>User Attributes</strong> category.
 * </p>
 * <p>
 * Example:
 * <pre class="prettyprint">
 *     UserAttributes attributes = Track.userAttribute().add("key", "value").dataSet("dataset name");
 *     TrackerSender.dispatch(attributes);
 * </pre>
 * </p>
 *
 */
public class UserAttributes extends Tracker {

    private static final String TAG = UserAttributes.class.getSimpleName();
    /**
     * Enrichment key under which dataSet stores names.
     */
    private static final String DATA_SET = "DataSet";
    private Map<String, String> userAttributes = new HashMap<>();
    private boolean isEnabled = true;

    public UserAttributes() {
        super();
        add(Keys.TYPE.value, AnalyticsTracker.AnalyticsTrackerType.USER_ATTRIBUTE.value);
    }

    @Override
    public UserAttributes add(String key, String value) {
        // Pairs with a null or empty key or value are dropped without error; for example,
        // add("age", "") leaves the tracker unchanged.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return this;
        }

        super.add(key, value);
        return this;
    }

    @Override
    public UserAttributes add(Map<String, String> data) {
        // A null map is ignored, and the entries of a non-null map are not checked for empty keys
        // or values here.
        if (data != null) {
            super.add(data);
        }
        return this;
    }

    public UserAttributes dataSet(String name) {
        // Null or empty names are skipped, and each call with a non-empty name adds it to that
        // enrichment entry.
        if(!TextUtils.isEmpty(name)) {
            getEnrichmentData(DATA_SET).add(name);
        }
        return this;
    }
}
