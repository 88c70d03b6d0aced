/*
 * Dagger factory for MessageCenterCountHandler, holding providers for its preferences endpoint,
 * notification manager and log. create wires those providers in. get resolves all three on each
 * call and passes them, in constructor order, to newInstance, which simply calls the constructor.
 * The Singleton scope is listed only as metadata, since this class stores no built instance; the
 * component decides whether one handler is reused.
 */
package com.bridato.syncdrive.android.model.analytics;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MessageCenterCountHandler_Factory implements Factory<MessageCenterCountHandler> {
  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<Log> logProvider;

  public MessageCenterCountHandler_Factory(
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<NotificationManager> notificationManagerProvider, Provider<Log> logProvider) {
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.logProvider = logProvider;
  }

  @Override
  public MessageCenterCountHandler get() {
    // Each call resolves fresh values and builds a new handler, so no state carries over between
    // instances this factory makes.
    return newInstance(preferencesEndPointProvider.get(), notificationManagerProvider.get(), logProvider.get());
  }

  public static MessageCenterCountHandler_Factory create(
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<NotificationManager> notificationManagerProvider, Provider<Log> logProvider) {
    return new MessageCenterCountHandler_Factory(preferencesEndPointProvider, notificationManagerProvider, logProvider);
  }

  public static MessageCenterCountHandler newInstance(PreferencesEndPoint preferencesEndPoint,
      NotificationManager notificationManager, Log log) {
    return new MessageCenterCountHandler(preferencesEndPoint, notificationManager, log);
  }
}
