/*
 * Callback reporting the item count once an inbox load finishes.
 */
package com.minonia.android.analytics.api;

public interface AnalyticsInboxLoadingListener {
    public void onLoadFinished(int numberLoaded);
}
