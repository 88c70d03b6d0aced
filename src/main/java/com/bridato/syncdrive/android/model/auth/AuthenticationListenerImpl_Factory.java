/*
 * Builds AuthenticationListenerImpl instances for Dagger from eight providers. get() resolves four
 * of them into values: the log, the preferences end point, the authentication callback and the
 * notification manager. It passes the other four providers themselves to the listener, so those
 * dependencies are obtained only when the listener calls get() on them. create() and the
 * constructor only store providers, and newInstance() mirrors the listener constructor with that
 * same mix of providers and values.
 */
package com.bridato.syncdrive.android.model.auth;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata is empty, so the binding is unscoped and each get() yields a new listener.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthenticationListenerImpl_Factory implements Factory<AuthenticationListenerImpl> {
  // Unlike the log or notification manager providers, the factory never calls get() on this
  // provider. The listener receives the provider object itself and decides when, or whether, to
  // obtain the backup service.
  private final Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider;

  private final Provider<DownloadQueue> downloadQueueProvider;

  private final Provider<Log> logProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<AuthenticationCallback> authenticationCallbackProvider;

  private final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

  private final Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  // Only stores the providers and calls none of them, so building the factory never creates the
  // backup service, download queue or any other dependency.
  public AuthenticationListenerImpl_Factory(
      Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider,
      Provider<DownloadQueue> downloadQueueProvider, Provider<Log> logProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<AuthenticationCallback> authenticationCallbackProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.digitalVaultBackUpServiceProvider = digitalVaultBackUpServiceProvider;
    this.downloadQueueProvider = downloadQueueProvider;
    this.logProvider = logProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.authenticationCallbackProvider = authenticationCallbackProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
    this.backgroundUploadAnalyticsProvider = backgroundUploadAnalyticsProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public AuthenticationListenerImpl get() {
    // Argument order matters here. Positions one, two, six and seven are providers passed through
    // untouched, and the rest are resolved now. A provider that throws on get() can therefore fail
    // this call only for the log, preferences end point, authentication callback or notification
    // manager.
    return newInstance(digitalVaultBackUpServiceProvider, downloadQueueProvider, logProvider.get(), preferencesEndPointProvider.get(), authenticationCallbackProvider.get(), syncConfigurationPrefHelperProvider, backgroundUploadAnalyticsProvider, notificationManagerProvider.get());
  }

  // Equivalent to the public constructor; returns a new factory holding the same eight providers.
  public static AuthenticationListenerImpl_Factory create(
      Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider,
      Provider<DownloadQueue> downloadQueueProvider, Provider<Log> logProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<AuthenticationCallback> authenticationCallbackProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new AuthenticationListenerImpl_Factory(digitalVaultBackUpServiceProvider, downloadQueueProvider, logProvider, preferencesEndPointProvider, authenticationCallbackProvider, syncConfigurationPrefHelperProvider, backgroundUploadAnalyticsProvider, notificationManagerProvider);
  }

  // Takes providers for the four deferred dependencies and plain values for the rest, matching the
  // AuthenticationListenerImpl constructor. Anyone building the listener by hand must supply
  // providers for those four.
  public static AuthenticationListenerImpl newInstance(
      Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider,
      Provider<DownloadQueue> downloadQueueProvider, Log log,
      PreferencesEndPoint preferencesEndPoint, AuthenticationCallback authenticationCallback,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider,
      NotificationManager notificationManager) {
    return new AuthenticationListenerImpl(digitalVaultBackUpServiceProvider, downloadQueueProvider, log, preferencesEndPoint, authenticationCallback, syncConfigurationPrefHelperProvider, backgroundUploadAnalyticsProvider, notificationManager);
  }
}
