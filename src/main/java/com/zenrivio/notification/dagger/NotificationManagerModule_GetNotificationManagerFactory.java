/*
 * Supplies NotificationManager objects by calling a NotificationManagerModule method that needs
 * the Application. get() first asks the Application provider for a value, then passes it with the
 * module to the static getNotificationManager. Callers can also use that static method directly
 * and skip the Factory object.
 */
package com.zenrivio.notification.dagger;

import android.app.Application;

import com.zenrivio.notification.NotificationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class NotificationManagerModule_GetNotificationManagerFactory implements Factory<NotificationManager> {
  /**
   * Kept so that every get() goes through the same module instance.
   */
  private final NotificationManagerModule module;

  private final Provider<Application> applicationProvider;

  public NotificationManagerModule_GetNotificationManagerFactory(
      NotificationManagerModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NotificationManager get() {
    return getNotificationManager(module, applicationProvider.get());
  }

  public static NotificationManagerModule_GetNotificationManagerFactory create(
      NotificationManagerModule module, Provider<Application> applicationProvider) {
    return new NotificationManagerModule_GetNotificationManagerFactory(module, applicationProvider);
  }

  public static NotificationManager getNotificationManager(NotificationManagerModule instance,
      Application application) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() never hands back null.
    return Preconditions.checkNotNullFromProvides(instance.getNotificationManager(application));
  }
}
