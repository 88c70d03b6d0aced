/*
 * Fills the two manager fields of a ShowVPNBandwidthResetNotification for Dagger, from two
 * Providers given at construction. injectMembers first sets the NotificationManager through the
 * setter of ShowNotificationBase_MembersInjector, then sets mAppStateManager through this class's
 * own static setter, fetching a fresh value from each provider per call.
 */
package com.zenrivio.notification.actions;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.notification.NotificationManager;
import com.zenrivio.notification.actions.base.ShowNotificationBase_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ShowVPNBandwidthResetNotification_MembersInjector implements MembersInjector<ShowVPNBandwidthResetNotification> {
    private final Provider<NotificationManager> notificationManagerProvider;

    private final Provider<AppStateManager> appStateManagerProvider;

    public ShowVPNBandwidthResetNotification_MembersInjector(
        Provider<NotificationManager> notificationManagerProvider,
        Provider<AppStateManager> appStateManagerProvider) {
        this.notificationManagerProvider = notificationManagerProvider;
        this.appStateManagerProvider = appStateManagerProvider;
    }

    public static MembersInjector<ShowVPNBandwidthResetNotification> create(
        Provider<NotificationManager> notificationManagerProvider,
        Provider<AppStateManager> appStateManagerProvider) {
        return new ShowVPNBandwidthResetNotification_MembersInjector(notificationManagerProvider, appStateManagerProvider);
    }

    @Override
    public void injectMembers(ShowVPNBandwidthResetNotification instance) {
        // The NotificationManager is assigned via the ShowNotificationBase_MembersInjector setter,
        // which takes this instance, and ahead of this class's own field.
        ShowNotificationBase_MembersInjector.injectMNotificationManager(instance, notificationManagerProvider.get());
        // A new get() per injected instance means whether instances share one AppStateManager
        // depends on the provider.
        injectMAppStateManager(instance, appStateManagerProvider.get());
    }

    @InjectedFieldSignature("com.zenrivio.notification.actions.ShowVPNBandwidthResetNotification.mAppStateManager")
    public static void injectMAppStateManager(ShowVPNBandwidthResetNotification instance,
        AppStateManager mAppStateManager) {
        // Writes the field directly; it must remain non-private.
        instance.mAppStateManager = mAppStateManager;
    }
}
