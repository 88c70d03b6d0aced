/*
 * Contract for supplying inbox fragments, refreshing the inbox, checking features by name, and
 * reporting the unread count through a listener.
 */
package com.minonia.android.analytics.api;

import androidx.fragment.app.Fragment;

public interface AnalyticsInboxManager {
    Fragment getAnalyticsInboxFragment();
    Fragment getAnalyticsCustomInboxFragment();
    void getUnreadInboxMessageCount(AnalyticsInboxCountListener listener);
    void refreshInbox();
    boolean isFeatureEnabled(String featureName);
}
