/*
 * Dagger factory for CloudAppSyncConfigurationPrefHelper that holds nine providers: eight feed the
 * constructor and the last supplies preferencesEndPoint for field injection. get builds a new
 * instance and then injects the preference endpoint through the superclass's members injector,
 * because that field belongs to SyncConfigurationPrefHelper. resetAlarmIfRequired reads that
 * field, so an instance obtained from newInstance alone does not have it set.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl;
import com.bridato.syncdrive.android.model.util.TimerManager;
import com.minonia.android.features.backup.CloudBackUpManager;
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppSyncConfigurationPrefHelper_Factory implements Factory<CloudAppSyncConfigurationPrefHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<Log> logProvider;

  private final Provider<SyncUtils> syncUtilsProvider;

  private final Provider<CloudBackUpManager> cloudBackUpManagerProvider;

  private final Provider<TimerManager> timerManagerProvider;

  /**
   * Kept as a Provider and passed to the constructor unresolved, so the helper decides when to
   * obtain the analytics object.
   */
  private final Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider;

  private final Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider;

  /**
   * Not a constructor argument; it is resolved only after construction, inside get.
   */
  private final Provider<PreferencesEndPointImpl> preferencesEndPointProvider;

  public CloudAppSyncConfigurationPrefHelper_Factory(Provider<Context> contextProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<Log> logProvider,
      Provider<SyncUtils> syncUtilsProvider,
      Provider<CloudBackUpManager> cloudBackUpManagerProvider,
      Provider<TimerManager> timerManagerProvider,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider,
      Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider,
      Provider<PreferencesEndPointImpl> preferencesEndPointProvider) {
    this.contextProvider = contextProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.logProvider = logProvider;
    this.syncUtilsProvider = syncUtilsProvider;
    this.cloudBackUpManagerProvider = cloudBackUpManagerProvider;
    this.timerManagerProvider = timerManagerProvider;
    this.backgroundUploadAnalyticsProvider = backgroundUploadAnalyticsProvider;
    this.settingsDatabaseWrapperProvider = settingsDatabaseWrapperProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
  }

  @Override
  public CloudAppSyncConfigurationPrefHelper get() {
    // Resolves every provider except the analytics one, once per get call.
    CloudAppSyncConfigurationPrefHelper instance = newInstance(contextProvider.get(), apiConfigManagerProvider.get(), logProvider.get(), syncUtilsProvider.get(), cloudBackUpManagerProvider.get(), timerManagerProvider.get(), backgroundUploadAnalyticsProvider, settingsDatabaseWrapperProvider.get());
    // Calls the superclass injector directly, the same path that
    // CloudAppSyncConfigurationPrefHelper_MembersInjector takes.
    SyncConfigurationPrefHelper_MembersInjector.injectPreferencesEndPoint(instance, preferencesEndPointProvider.get());
    return instance;
  }

  /**
   * Static entry point that only stores the providers; nothing is resolved until get is called.
   */
  public static CloudAppSyncConfigurationPrefHelper_Factory create(Provider<Context> contextProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<Log> logProvider,
      Provider<SyncUtils> syncUtilsProvider,
      Provider<CloudBackUpManager> cloudBackUpManagerProvider,
      Provider<TimerManager> timerManagerProvider,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider,
      Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider,
      Provider<PreferencesEndPointImpl> preferencesEndPointProvider) {
    return new CloudAppSyncConfigurationPrefHelper_Factory(contextProvider, apiConfigManagerProvider, logProvider, syncUtilsProvider, cloudBackUpManagerProvider, timerManagerProvider, backgroundUploadAnalyticsProvider, settingsDatabaseWrapperProvider, preferencesEndPointProvider);
  }

  /**
   * Constructs without injecting preferencesEndPoint.
   */
  public static CloudAppSyncConfigurationPrefHelper newInstance(Context context,
      ApiConfigManager apiConfigManager, Log log, SyncUtils syncUtils,
      CloudBackUpManager cloudBackUpManager, TimerManager timerManager,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider,
      SettingsDatabaseWrapper settingsDatabaseWrapper) {
    return new CloudAppSyncConfigurationPrefHelper(context, apiConfigManager, log, syncUtils, cloudBackUpManager, timerManager, backgroundUploadAnalyticsProvider, settingsDatabaseWrapper);
  }
}
