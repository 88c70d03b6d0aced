/*
 * Fills the mNotificationManager field of a CancelNotificationAction for Dagger, using a Provider
 * given at construction. Each injectMembers call fetches a value from that provider and hands it
 * to the static setter, which can also be used on its own with an existing NotificationManager.
 */
package com.zenrivio.notification.actions;

import com.zenrivio.notification.NotificationManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CancelNotificationAction_MembersInjector implements MembersInjector<CancelNotificationAction> {
    private final Provider<NotificationManager> notificationManagerProvider;

    public CancelNotificationAction_MembersInjector(
        Provider<NotificationManager> notificationManagerProvider) {
        this.notificationManagerProvider = notificationManagerProvider;
    }

    public static MembersInjector<CancelNotificationAction> create(
        Provider<NotificationManager> notificationManagerProvider) {
        return new CancelNotificationAction_MembersInjector(notificationManagerProvider);
    }

    @Override
    public void injectMembers(CancelNotificationAction instance) {
        // The provider is queried per injection, so sharing of one manager across instances rests
        // on the provider.
        injectMNotificationManager(instance, notificationManagerProvider.get());
    }

    @InjectedFieldSignature("com.zenrivio.notification.actions.CancelNotificationAction.mNotificationManager")
    public static void injectMNotificationManager(CancelNotificationAction instance,
        NotificationManager mNotificationManager) {
        // Direct field write; the field must stay non-private.
        instance.mNotificationManager = mNotificationManager;
    }
}
