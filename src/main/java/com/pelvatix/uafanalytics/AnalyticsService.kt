package com.pelvatix.uafanalytics

/**
 * Entry point of the analytics module: the app registers its platforms once, then tracks through
 * the service.
 */
interface AnalyticsService {
    fun setAnalytics(analytics: Array<UnifiedAnalytics>)
}
