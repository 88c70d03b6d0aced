/*
 * Builds AlarmReceiverDelegate instances for the dependency injection graph. One Provider is held
 * for each constructor argument. Each get() pulls a value from all eight and passes them through
 * newInstance in constructor order. The factory keeps no instance of its own, so every get()
 * yields a new delegate. create and newInstance let other wiring code build the factory or the
 * delegate directly.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.features.backup.CloudBackUpManager;
import com.minonia.android.util.Log;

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
public final class AlarmReceiverDelegate_Factory implements Factory<AlarmReceiverDelegate> {
  // Each provider field matches one AlarmReceiverDelegate constructor parameter; the factory only
  // stores them and resolves nothing until get() is called.
  private final Provider<Log> logProvider;

  private final Provider<SyncUtils> syncUtilsProvider;

  private final Provider<CloudBackUpManager> cloudBackUpManagerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<TimerManager> timerManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public AlarmReceiverDelegate_Factory(Provider<Log> logProvider,
      Provider<SyncUtils> syncUtilsProvider, Provider<CloudBackUpManager> cloudBackUpManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<TimerManager> timerManagerProvider, Provider<FeatureManager> featureManagerProvider) {
    this.logProvider = logProvider;
    this.syncUtilsProvider = syncUtilsProvider;
    this.cloudBackUpManagerProvider = cloudBackUpManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.timerManagerProvider = timerManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public AlarmReceiverDelegate get() {
    // Resolves every provider on each call in the order log, sync utils, backup manager,
    // preferences, sync preference helper, API config, timer, feature manager, which matches the
    // constructor signature.
    return newInstance(logProvider.get(), syncUtilsProvider.get(), cloudBackUpManagerProvider.get(), preferenceManagerProvider.get(), syncConfigurationPrefHelperProvider.get(), apiConfigManagerProvider.get(), timerManagerProvider.get(), featureManagerProvider.get());
  }

  // Static entry point that wraps the eight providers in a new factory; it does no checks on them,
  // so a null provider fails only when get() runs.
  public static AlarmReceiverDelegate_Factory create(Provider<Log> logProvider,
      Provider<SyncUtils> syncUtilsProvider, Provider<CloudBackUpManager> cloudBackUpManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<TimerManager> timerManagerProvider, Provider<FeatureManager> featureManagerProvider) {
    return new AlarmReceiverDelegate_Factory(logProvider, syncUtilsProvider, cloudBackUpManagerProvider, preferenceManagerProvider, syncConfigurationPrefHelperProvider, apiConfigManagerProvider, timerManagerProvider, featureManagerProvider);
  }

  // Builds the delegate straight from values that are already resolved. get() uses it after
  // resolving its providers, and any caller holding the eight values can call it without
  // providers.
  public static AlarmReceiverDelegate newInstance(Log log, SyncUtils syncUtils,
      CloudBackUpManager cloudBackUpManager, PreferenceManager preferenceManager,
      SyncConfigurationPrefHelper syncConfigurationPrefHelper, ApiConfigManager apiConfigManager,
      TimerManager timerManager, FeatureManager featureManager) {
    return new AlarmReceiverDelegate(log, syncUtils, cloudBackUpManager, preferenceManager, syncConfigurationPrefHelper, apiConfigManager, timerManager, featureManager);
  }
}
