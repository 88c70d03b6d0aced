package com.minonia.android.analytics.service.localytics

import com.minonia.android.analytics.service.localytics.appInbox.CustomLocalyticsInboxFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Each method below has Dagger generate a subcomponent so the inbox screens, which the system
 * creates, can be injected.
 */
@Module
abstract class LocalyticsComponentsInjectors {

    @ContributesAndroidInjector
    abstract fun contributeLocalyticsInboxFragment(): LocalyticsInboxFragment

    @ContributesAndroidInjector
    abstract fun contributeCustomLocalyticsInboxFragment(): CustomLocalyticsInboxFragment

    @ContributesAndroidInjector
    abstract fun contributeLocalyticsInboxDetailActivity(): LocalyticsInboxDetailActivity
}
