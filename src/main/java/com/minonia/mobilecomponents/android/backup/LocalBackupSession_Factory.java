/*
 * Dagger-generated backing factory for the assisted LocalBackupSession.Factory. It holds a
 * provider for each injected constructor argument and, on get, merges them with the caller's
 * looper and flags. It does not implement the factory interface itself;
 * LocalBackupSession_Factory_Impl wraps it to do that.
 */
package com.minonia.mobilecomponents.android.backup;

import android.content.Context;
import android.os.Looper;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.features.backup.BackUpLauncher;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics;
import com.minonia.mockable.android.os.HandlerFactory;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.os.MessengerFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocalBackupSession_Factory {
  /**
   * The providers are held unresolved, and each get resolves them again, so every session receives
   * whatever the providers yield at that moment.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  private final Provider<BackUpLauncher> backupLauncherProvider;

  private final Provider<LooperUtils> looperUtilsProvider;

  private final Provider<HandlerFactory> handlerFactoryProvider;

  private final Provider<RemoteBackupSession.Factory> remoteBackupSessionFactoryProvider;

  private final Provider<MessengerFactory> messengerFactoryProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  /**
   * Passed on as a provider in get as well, because the session's constructor takes
   * Provider<ApiConfigManager> and calls it inside evaluateState.
   */
  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  /**
   * Likewise passed on unresolved; the session calls it when it handles WHAT_START_BACKUP.
   */
  private final Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider;

  public LocalBackupSession_Factory(Provider<Context> contextProvider, Provider<Log> logProvider,
      Provider<BackUpLauncher> backupLauncherProvider,
      Provider<LooperUtils> looperUtilsProvider, Provider<HandlerFactory> handlerFactoryProvider,
      Provider<RemoteBackupSession.Factory> remoteBackupSessionFactoryProvider,
      Provider<MessengerFactory> messengerFactoryProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.backupLauncherProvider = backupLauncherProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.handlerFactoryProvider = handlerFactoryProvider;
    this.remoteBackupSessionFactoryProvider = remoteBackupSessionFactoryProvider;
    this.messengerFactoryProvider = messengerFactoryProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.backgroundUploadAnalyticsProvider = backgroundUploadAnalyticsProvider;
  }

  /**
   * Arguments follow the constructor's order, so the assisted looper and flags sit between the
   * messenger factory and the preference manager. Flags pass through unchanged; for example, 0x41
   * from the adapter stays 0x41. Eight providers are resolved here, while the last two go through
   * as providers.
   */
  public LocalBackupSession get(Looper backupSessionLooper, int flags) {
    return newInstance(contextProvider.get(), logProvider.get(), backupLauncherProvider.get(), looperUtilsProvider.get(), handlerFactoryProvider.get(), remoteBackupSessionFactoryProvider.get(), messengerFactoryProvider.get(), backupSessionLooper, flags, preferenceManagerProvider.get(), apiConfigManagerProvider, backgroundUploadAnalyticsProvider);
  }

  /**
   * Only stores the ten providers; no dependency is resolved until get.
   */
  public static LocalBackupSession_Factory create(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<BackUpLauncher> backupLauncherProvider,
      Provider<LooperUtils> looperUtilsProvider, Provider<HandlerFactory> handlerFactoryProvider,
      Provider<RemoteBackupSession.Factory> remoteBackupSessionFactoryProvider,
      Provider<MessengerFactory> messengerFactoryProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider) {
    return new LocalBackupSession_Factory(contextProvider, logProvider, backupLauncherProvider, looperUtilsProvider, handlerFactoryProvider, remoteBackupSessionFactoryProvider, messengerFactoryProvider, preferenceManagerProvider, apiConfigManagerProvider, backgroundUploadAnalyticsProvider);
  }

  /**
   * Constructs a session from instances that are already resolved; the last two arguments remain
   * providers, as the constructor requires.
   */
  public static LocalBackupSession newInstance(Context context, Log log,
      BackUpLauncher backupLauncher, LooperUtils looperUtils, HandlerFactory handlerFactory,
      RemoteBackupSession.Factory remoteBackupSessionFactory, MessengerFactory messengerFactory,
      Looper backupSessionLooper, int flags, PreferenceManager preferenceManager,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider) {
    return new LocalBackupSession(context, log, backupLauncher, looperUtils, handlerFactory, remoteBackupSessionFactory, messengerFactory, backupSessionLooper, flags, preferenceManager, apiConfigManagerProvider, backgroundUploadAnalyticsProvider);
  }
}
