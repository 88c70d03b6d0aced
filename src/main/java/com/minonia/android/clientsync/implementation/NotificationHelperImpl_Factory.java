/*
 * Creates NotificationHelperImpl objects for Dagger by wrapping the NotificationManager from the
 * notification package, resolved from a provider at get() time and passed to newInstance(), which
 * calls the constructor. The binding declares no scope, so each get() builds a new helper around
 * whatever instance the provider returns.
 */
package com.minonia.android.clientsync.implementation;

import com.minonia.android.notification.NotificationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationHelperImpl_Factory implements Factory<NotificationHelperImpl> {
  private final Provider<NotificationManager> notificationManagerProvider;

  public NotificationHelperImpl_Factory(Provider<NotificationManager> notificationManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public NotificationHelperImpl get() {
    // The manager is fetched per call, not captured when the factory is built.
    return newInstance(notificationManagerProvider.get());
  }

  public static NotificationHelperImpl_Factory create(
      Provider<NotificationManager> notificationManagerProvider) {
    return new NotificationHelperImpl_Factory(notificationManagerProvider);
  }

  public static NotificationHelperImpl newInstance(NotificationManager notificationManager) {
    return new NotificationHelperImpl(notificationManager);
  }
}
