package com.zenrivio.notification.dagger

import com.zenrivio.notification.permissions.NotificationsPermissionBottomSheet

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Generates an Android injector for the notification permission sheet, so it can call
 * AndroidSupportInjection.inject.
 */
@Module
abstract class NotificationFragmentModule {
    @ContributesAndroidInjector
    abstract fun contributeNotificationPermissionBottomScreen(): NotificationsPermissionBottomSheet
}
