/*
 * Fills the notification-manager field of a ShowNotificationBase after the object exists, not
 * through its constructor. Dagger builds the injector with create, passing a Provider.
 * injectMembers then pulls one NotificationManager from that provider and hands it to the static
 * setter, which writes the field directly.
 */
package com.zenrivio.notification.actions.base;

import com.zenrivio.notification.NotificationManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ShowNotificationBase_MembersInjector
    implements MembersInjector<ShowNotificationBase> {
  /**
   * Asked for a value once per injectMembers call, so injecting two instances calls get() twice.
   */
  private final Provider<NotificationManager> notificationManagerProvider;

  public ShowNotificationBase_MembersInjector(
      Provider<NotificationManager> notificationManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<ShowNotificationBase> create(
      Provider<NotificationManager> notificationManagerProvider) {
    return new ShowNotificationBase_MembersInjector(notificationManagerProvider);
  }

  @Override
  public void injectMembers(ShowNotificationBase instance) {
    injectMNotificationManager(instance, notificationManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.notification.actions.base.ShowNotificationBase.mNotificationManager")
  public static void injectMNotificationManager(ShowNotificationBase instance,
      NotificationManager mNotificationManager) {
    instance.mNotificationManager = mNotificationManager;
  }
}
