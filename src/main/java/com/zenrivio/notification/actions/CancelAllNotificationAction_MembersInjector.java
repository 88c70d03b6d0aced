/*
 * Fills the mNotificationManager field of a CancelAllNotificationAction for Dagger, using a
 * Provider given at construction. injectMembers asks that provider for a value on each call and
 * passes it to the static setter, which can also be called directly with a ready
 * NotificationManager.
 */
package com.zenrivio.notification.actions;

import com.zenrivio.notification.NotificationManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CancelAllNotificationAction_MembersInjector implements MembersInjector<CancelAllNotificationAction> {
    private final Provider<NotificationManager> notificationManagerProvider;

    public CancelAllNotificationAction_MembersInjector(
        Provider<NotificationManager> notificationManagerProvider) {
        this.notificationManagerProvider = notificationManagerProvider;
    }

    public static MembersInjector<CancelAllNotificationAction> create(
        Provider<NotificationManager> notificationManagerProvider) {
        return new CancelAllNotificationAction_MembersInjector(notificationManagerProvider);
    }

    @Override
    public void injectMembers(CancelAllNotificationAction instance) {
        // get() runs once per injected instance, so whether instances share one manager depends on
        // the provider.
        injectMNotificationManager(instance, notificationManagerProvider.get());
    }

    @InjectedFieldSignature("com.zenrivio.notification.actions.CancelAllNotificationAction.mNotificationManager")
    public static void injectMNotificationManager(CancelAllNotificationAction instance,
        NotificationManager mNotificationManager) {
        // Assigns the field directly, so the field must not be private in the target class.
        instance.mNotificationManager = mNotificationManager;
    }
}
