/*
 * Produces MediaNewFolderHandler instances from nine javax.inject Providers stored at construction
 * and queried only in get. Eight of them, including the one for BackupPathHelper, are resolved
 * into objects each time a handler is built. The FeatureManager provider alone is passed on
 * unresolved, so the handler fetches feature state whenever it chooses. create wraps providers in
 * a factory, and newInstance constructs a handler directly from ready objects, in the same
 * parameter order.
 */
package com.minonia.android.features.refinepaths;

import android.content.Context;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaNewFolderHandler_Factory implements Factory<MediaNewFolderHandler> {
  private final Provider<Log> logProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

  /**
   * The only dependency passed on as a Provider; get never resolves it.
   */
  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * Resolved once for each handler that get builds; whether that yields a shared or a fresh helper
   * depends on how this provider is bound.
   */
  private final Provider<BackupPathHelper> backupPathHelperProvider;

  /**
   * Supplies a CoroutineContextProvider in spite of the field name.
   */
  private final Provider<CoroutineContextProvider> contextPoolProvider;

  /**
   * Stores the providers without querying any of them.
   */
  public MediaNewFolderHandler_Factory(Provider<Log> logProvider,
      Provider<NotificationManager> notificationManagerProvider, Provider<Gson> gsonProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider, Provider<Context> contextProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<BackupPathHelper> backupPathHelperProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    this.logProvider = logProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.gsonProvider = gsonProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.contextProvider = contextProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.backupPathHelperProvider = backupPathHelperProvider;
    this.contextPoolProvider = contextPoolProvider;
  }

  @Override
  public MediaNewFolderHandler get() {
    // Builds a new MediaNewFolderHandler per call; the seventh argument stays a Provider, and
    // every other argument is a resolved object in constructor order.
    return newInstance(logProvider.get(), notificationManagerProvider.get(), gsonProvider.get(), preferencesEndPointProvider.get(), contextProvider.get(), syncConfigurationPrefHelperProvider.get(), featureManagerProvider, backupPathHelperProvider.get(), contextPoolProvider.get());
  }

  /**
   * Static entry point that only forwards its providers to the constructor.
   */
  public static MediaNewFolderHandler_Factory create(Provider<Log> logProvider,
      Provider<NotificationManager> notificationManagerProvider, Provider<Gson> gsonProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider, Provider<Context> contextProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<BackupPathHelper> backupPathHelperProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    return new MediaNewFolderHandler_Factory(logProvider, notificationManagerProvider, gsonProvider, preferencesEndPointProvider, contextProvider, syncConfigurationPrefHelperProvider, featureManagerProvider, backupPathHelperProvider, contextPoolProvider);
  }

  /**
   * Constructs the handler directly, for callers that already hold resolved dependencies;
   * featureManagerProvider remains lazy.
   */
  public static MediaNewFolderHandler newInstance(Log log,
      NotificationManager notificationManager, Gson gson,
      PreferencesEndPoint preferencesEndPoint, Context context,
      SyncConfigurationPrefHelper syncConfigurationPrefHelper,
      Provider<FeatureManager> featureManagerProvider, BackupPathHelper backupPathHelper,
      CoroutineContextProvider contextPoolProvider) {
    return new MediaNewFolderHandler(log, notificationManager, gson, preferencesEndPoint, context, syncConfigurationPrefHelper, featureManagerProvider, backupPathHelper, contextPoolProvider);
  }
}
