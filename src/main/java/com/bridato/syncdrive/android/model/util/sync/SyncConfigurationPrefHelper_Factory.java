/*
 * Builds SyncConfigurationPrefHelper for Dagger from nine providers. get() resolves seven of them
 * for the constructor, passes the BackgroundUploadAnalytics provider through unresolved, and
 * builds the helper through newInstance. It then fills the preferencesEndPoint field through the
 * members injector before returning the helper. create() only wraps the providers, and
 * newInstance() only calls the constructor, leaving that field unset.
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

/**
 * The Singleton scope is recorded here only as metadata; get() itself builds a new helper on every
 * call, so sharing one instance depends on whatever holds this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SyncConfigurationPrefHelper_Factory implements Factory<SyncConfigurationPrefHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<Log> logProvider;

  private final Provider<SyncUtils> syncUtilsProvider;

  private final Provider<CloudBackUpManager> cloudBackUpManagerProvider;

  private final Provider<TimerManager> timerManagerProvider;

  private final Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider;

  private final Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider;

  /**
   * Resolved only after construction, for the field that the constructor does not take.
   */
  private final Provider<PreferencesEndPointImpl> preferencesEndPointProvider;

  public SyncConfigurationPrefHelper_Factory(Provider<Context> contextProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<Log> logProvider,
      Provider<SyncUtils> syncUtilsProvider, Provider<CloudBackUpManager> cloudBackUpManagerProvider,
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

  /**
   * Field injection runs after the constructor, so the helper cannot use preferencesEndPoint while
   * it is being constructed.
   */
  @Override
  public SyncConfigurationPrefHelper get() {
    SyncConfigurationPrefHelper instance = newInstance(contextProvider.get(), apiConfigManagerProvider.get(), logProvider.get(), syncUtilsProvider.get(), cloudBackUpManagerProvider.get(), timerManagerProvider.get(), backgroundUploadAnalyticsProvider, settingsDatabaseWrapperProvider.get());
    SyncConfigurationPrefHelper_MembersInjector.injectPreferencesEndPoint(instance, preferencesEndPointProvider.get());
    return instance;
  }

  /**
   * Takes the same nine providers in the same order as the constructor; nothing is resolved until
   * get() is called.
   */
  public static SyncConfigurationPrefHelper_Factory create(Provider<Context> contextProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<Log> logProvider,
      Provider<SyncUtils> syncUtilsProvider, Provider<CloudBackUpManager> cloudBackUpManagerProvider,
      Provider<TimerManager> timerManagerProvider,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider,
      Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider,
      Provider<PreferencesEndPointImpl> preferencesEndPointProvider) {
    return new SyncConfigurationPrefHelper_Factory(contextProvider, apiConfigManagerProvider, logProvider, syncUtilsProvider, cloudBackUpManagerProvider, timerManagerProvider, backgroundUploadAnalyticsProvider, settingsDatabaseWrapperProvider, preferencesEndPointProvider);
  }

  /**
   * Skips field injection: a helper made only through this method has preferencesEndPoint unset
   * until injectPreferencesEndPoint is called on it.
   */
  public static SyncConfigurationPrefHelper newInstance(Context context,
      ApiConfigManager apiConfigManager, Log log, SyncUtils syncUtils,
      CloudBackUpManager cloudBackUpManager, TimerManager timerManager,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider,
      SettingsDatabaseWrapper settingsDatabaseWrapper) {
    return new SyncConfigurationPrefHelper(context, apiConfigManager, log, syncUtils, cloudBackUpManager, timerManager, backgroundUploadAnalyticsProvider, settingsDatabaseWrapper);
  }
}
