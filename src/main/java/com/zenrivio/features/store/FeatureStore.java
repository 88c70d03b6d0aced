package com.zenrivio.features.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stored tile order. Ids in the stored order come first, in that order; the other ids follow
 * in their given order.
 */
public class FeatureStore {
    private static final String PREFS = "feature_store";
    private static final String KEY_ORDER = "order";

    private final SharedPreferences prefs;

    public FeatureStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Reorders the ids in place by the stored order. */
    public void arrange(List<String> ids) {
        String stored = prefs.getString(KEY_ORDER, "");
        if (TextUtils.isEmpty(stored)) {
            return;
        }
        List<String> result = new ArrayList<String>();
        for (String id : Arrays.asList(stored.split(","))) {
            if (ids.contains(id) && !result.contains(id)) {
                result.add(id);
            }
        }
        for (String id : ids) {
            if (!result.contains(id)) {
                result.add(id);
            }
        }
        ids.clear();
        ids.addAll(result);
    }

}
