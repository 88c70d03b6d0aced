package com.zenrivio.android.analytics.dagger

import javax.inject.Scope

/**
 * Lifetime of the analytics subcomponent: one instance of a scoped binding per component.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class AnalyticsScope
