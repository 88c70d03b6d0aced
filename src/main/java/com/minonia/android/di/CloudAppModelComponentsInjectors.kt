/*
 * Lets Dagger's Android injection build and inject two components; each annotated method makes
 * Dagger generate a subcomponent for its return type.
 */
package com.minonia.android.di

import com.bridato.syncdrive.android.model.permission.PermissionNotificationCancelledReceiver
import com.minonia.android.applogs.LoggingTimeOutReceiver

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class CloudAppModelComponentsInjectors {

    @ContributesAndroidInjector
    internal abstract fun contributePermissionNotificationCancelledReceiver(): PermissionNotificationCancelledReceiver

    /**
     * Dagger goes by the return type, not by the method name.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeDiagnosticTimeOutReceiver(): LoggingTimeOutReceiver
}
