/*
 * Declares that NotificationActionActivity gets its own Android injector subcomponent, so Dagger's
 * Android injection can fill its members.
 */
package com.minonia.android.notification.dagger;

import com.minonia.android.notification.actionservice.NotificationActionActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class NotificationComponentsInjectors {

    @ContributesAndroidInjector
    public abstract NotificationActionActivity contributeNotificationActionActivity();

}
