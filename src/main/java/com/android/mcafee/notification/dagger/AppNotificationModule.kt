/*
 * Dagger module that supplies AppNotificationManager as an AppNotificationManagerImpl built on the
 * Application.
 */
package com.android.mcafee.notification.dagger

import android.app.Application

import com.android.mcafee.notification.AppNotificationManager
import com.android.mcafee.notification.AppNotificationManagerImpl

import dagger.Module
import dagger.Provides

@Module
class AppNotificationModule {
    @Provides
    fun provideAppNotificationManager(application: Application): AppNotificationManager {
        // The binding is unscoped, so each injection gets a new instance with its own empty cache.
        return AppNotificationManagerImpl(application)
    }
}
