/*
 * Stands in for the analytics inbox: no fragments, no features, no refresh work. A single scoped
 * instance is shared through @Singleton.
 */
package com.minonia.verizon.lockedfolder.nop

import androidx.fragment.app.Fragment

import com.minonia.android.analytics.api.AnalyticsInboxCountListener
import com.minonia.android.analytics.api.AnalyticsInboxManager

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NopAnalyticsInboxManager @Inject constructor() : AnalyticsInboxManager {
    /**
     * Both fragment getters return null, so callers must handle a missing inbox screen.
     */
    override fun getAnalyticsCustomInboxFragment(): Fragment? = null

    override fun getAnalyticsInboxFragment(): Fragment? = null

    /**
     * The listener is never called, so a caller that waits for a count gets no callback.
     */
    override fun getUnreadInboxMessageCount(analyticsInboxCountListener: AnalyticsInboxCountListener) {}

    /**
     * Returns false for any feature name.
     */
    override fun isFeatureEnabled(s: String): Boolean {
        return false
    }

    override fun refreshInbox() {}
}
