/*
 * Supplies CloudSdkBackgroundSyncTasks objects to Dagger. Only the log is resolved when get runs.
 * The feature manager, SNC config provider and preferences end point are handed to the new object
 * as providers, to be called later. Building a sync-tasks object therefore creates none of those
 * three dependencies. Any failure in them surfaces only once the sync-tasks code asks for them.
 */
package com.minonia.mobilecomponents.android.backgroundtasks;

import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * With no scope recorded and no stored instance, every get call produces a separate
 * CloudSdkBackgroundSyncTasks.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudSdkBackgroundSyncTasks_Factory implements Factory<CloudSdkBackgroundSyncTasks> {
  private final Provider<Log> logProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * The field name drops the usual Provider suffix but still holds a Provider, which is forwarded
   * without being called.
   */
  private final Provider<SncConfigProvider> sncConfigProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  public CloudSdkBackgroundSyncTasks_Factory(Provider<Log> logProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<SncConfigProvider> sncConfigProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider) {
    this.logProvider = logProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.sncConfigProvider = sncConfigProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
  }

  @Override
  public CloudSdkBackgroundSyncTasks get() {
    // logProvider is the only provider called here; the other three are passed through as they
    // are.
    return newInstance(logProvider.get(), featureManagerProvider, sncConfigProvider, preferencesEndPointProvider);
  }

  public static CloudSdkBackgroundSyncTasks_Factory create(Provider<Log> logProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<SncConfigProvider> sncConfigProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider) {
    return new CloudSdkBackgroundSyncTasks_Factory(logProvider, featureManagerProvider, sncConfigProvider, preferencesEndPointProvider);
  }

  /**
   * The three Provider parameters mirror the constructor. To keep lookups deferred, a manual
   * caller should pass providers, not wrap instances it has already built.
   */
  public static CloudSdkBackgroundSyncTasks newInstance(Log log,
      Provider<FeatureManager> featureManagerProvider,
      Provider<SncConfigProvider> sncConfigProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider) {
    return new CloudSdkBackgroundSyncTasks(log, featureManagerProvider, sncConfigProvider, preferencesEndPointProvider);
  }
}
