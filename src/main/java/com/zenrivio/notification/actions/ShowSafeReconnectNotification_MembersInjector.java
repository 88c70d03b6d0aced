/*
 * Fills the two manager fields of a ShowSafeReconnectNotification for Dagger, from two Providers
 * given at construction. injectMembers first sets the NotificationManager using
 * ShowNotificationBase_MembersInjector's setter, then sets mAppStateManager via this class's own
 * static setter, taking a value from each provider on every call.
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
public final class ShowSafeReconnectNotification_MembersInjector implements MembersInjector<ShowSafeReconnectNotification> {
    private final Provider<NotificationManager> notificationManagerProvider;

    private final Provider<AppStateManager> appStateManagerProvider;

    public ShowSafeReconnectNotification_MembersInjector(
        Provider<NotificationManager> notificationManagerProvider,
        Provider<AppStateManager> appStateManagerProvider) {
        this.notificationManagerProvider = notificationManagerProvider;
        this.appStateManagerProvider = appStateManagerProvider;
    }

    public static MembersInjector<ShowSafeReconnectNotification> create(
        Provider<NotificationManager> notificationManagerProvider,
        Provider<AppStateManager> appStateManagerProvider) {
        return new ShowSafeReconnectNotification_MembersInjector(notificationManagerProvider, appStateManagerProvider);
    }

    @Override
    public void injectMembers(ShowSafeReconnectNotification instance) {
        // Set through the ShowNotificationBase_MembersInjector setter, which accepts this
        // instance, before this class's own field.
        ShowNotificationBase_MembersInjector.injectMNotificationManager(instance, notificationManagerProvider.get());
        // get() runs per injection, so sharing of a single AppStateManager depends on the
        // provider.
        injectMAppStateManager(instance, appStateManagerProvider.get());
    }

    @InjectedFieldSignature("com.zenrivio.notification.actions.ShowSafeReconnectNotification.mAppStateManager")
    public static void injectMAppStateManager(ShowSafeReconnectNotification instance,
        AppStateManager mAppStateManager) {
        // Direct assignment, so the field must not be private in the target class.
        instance.mAppStateManager = mAppStateManager;
    }
}
