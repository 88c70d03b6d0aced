package com.zenrivio.android.analytics.dagger

/**
 * Implemented by the application: hands out the analytics subcomponent that injects the analytics
 * actions.
 */
interface AnalyticsComponentProvider {
    fun getAnalyticsComponent(): AnalyticsComponent
}
