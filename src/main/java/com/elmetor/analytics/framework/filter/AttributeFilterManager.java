/*
 * Narrows an attribute map by a configured list of keys, either removing those keys or keeping
 * only them.
 */
package com.elmetor.analytics.framework.filter;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Contains filter logic of the attribute filter
 */
public class AttributeFilterManager implements AttributeFilter {

    private FilterContext filterContext;

    public AttributeFilterManager(FilterContext filterContext) {
        this.filterContext = filterContext;
    }

    @Override
    public Map<String, String> filter(Map<String, String> attributes) {
        // A null filter context, a null or empty map, or an empty key list returns the input
        // unchanged.
        if (filterContext != null && attributes != null && !attributes.isEmpty()) {
            if (filterContext.getAttributes() != null && !filterContext.getAttributes().isEmpty()) {
                // EXCLUDE removes the keys from the caller's own map and returns that map.
                if (filterContext.getType() == FilterContext.FilterType.EXCLUDE) {
                    for (String key : filterContext.getAttributes()) {
                        attributes.remove(key);
                    }
                } else {
                    // Any other type builds a new map holding only listed keys with a non-empty
                    // value and leaves the input untouched; for {a=1, b="", c=3} and keys [a, b]
                    // the result is {a=1}, while EXCLUDE would leave {c=3}.
                    Map<String, String> filtered = new HashMap<String, String>();
                    for (String key : filterContext.getAttributes()) {
                        String value = attributes.get(key);
                        if (!TextUtils.isEmpty(value)) {
                            filtered.put(key, value);
                        }
                    }
                    attributes = filtered;
                }
            }
        }
        return attributes;
    }
}
