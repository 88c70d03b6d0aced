package com.zenrivio.data.sdk;

/**
 * Hears that a stored data-usage value changed.
 */
public interface UsageChangeListener {
    void onUsageChanged(String key, long value);
}
