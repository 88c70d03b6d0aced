/*
 * Dagger factory for CloudAppAlarmReceiverDelegate, with one provider per constructor argument,
 * ten in all. The component calls create once with the providers. Each get asks every provider for
 * a value and passes the ten values to newInstance, which calls the constructor. The constructor
 * then splits them: eight go to AlarmReceiverDelegate, and the scheduler and the message-center
 * count handler stay in the subclass.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.analytics.CloudAppMessageCenterCountHandler;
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

/**
 * The empty scope metadata makes this an unscoped binding, so each get returns a new delegate
 * rather than a shared one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppAlarmReceiverDelegate_Factory implements Factory<CloudAppAlarmReceiverDelegate> {
  // The provider fields are declared in the same order as the constructor's parameters, which is
  // also the order get uses when calling newInstance.
  private final Provider<Log> logProvider;

  private final Provider<SyncUtils> syncUtilsProvider;

  private final Provider<CloudBackUpManager> cloudBackUpManagerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<TimerManager> timerManagerProvider;

  // This provider comes before the feature manager provider because the subclass constructor takes
  // the count handler before FeatureManager, even though the base class receives FeatureManager
  // last among its eight arguments.
  private final Provider<CloudAppMessageCenterCountHandler> messageCenterCountHandlerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  // The scheduler provider is last, matching its position as the final constructor parameter; the
  // delegate uses the scheduler on every alarm to reschedule the feature alarms.
  private final Provider<FeatureAlarmScheduler> featureAlarmSchedulerProvider;

  public CloudAppAlarmReceiverDelegate_Factory(Provider<Log> logProvider,
      Provider<SyncUtils> syncUtilsProvider,
      Provider<CloudBackUpManager> cloudBackUpManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<TimerManager> timerManagerProvider,
      Provider<CloudAppMessageCenterCountHandler> messageCenterCountHandlerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<FeatureAlarmScheduler> featureAlarmSchedulerProvider) {
    // The factory keeps the providers rather than their values, so each get obtains its instances
    // from them at call time.
    this.logProvider = logProvider;
    this.syncUtilsProvider = syncUtilsProvider;
    this.cloudBackUpManagerProvider = cloudBackUpManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.timerManagerProvider = timerManagerProvider;
    this.messageCenterCountHandlerProvider = messageCenterCountHandlerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.featureAlarmSchedulerProvider = featureAlarmSchedulerProvider;
  }

  @Override
  public CloudAppAlarmReceiverDelegate get() {
    // All ten providers are queried on every call, in constructor order, and nothing is kept
    // between calls.
    return newInstance(logProvider.get(), syncUtilsProvider.get(), cloudBackUpManagerProvider.get(), preferenceManagerProvider.get(), syncConfigurationPrefHelperProvider.get(), apiConfigManagerProvider.get(), timerManagerProvider.get(), messageCenterCountHandlerProvider.get(), featureManagerProvider.get(), featureAlarmSchedulerProvider.get());
  }

  public static CloudAppAlarmReceiverDelegate_Factory create(Provider<Log> logProvider,
      Provider<SyncUtils> syncUtilsProvider,
      Provider<CloudBackUpManager> cloudBackUpManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<TimerManager> timerManagerProvider,
      Provider<CloudAppMessageCenterCountHandler> messageCenterCountHandlerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<FeatureAlarmScheduler> featureAlarmSchedulerProvider) {
    // Only stores the providers; no dependency is resolved until get runs.
    return new CloudAppAlarmReceiverDelegate_Factory(logProvider, syncUtilsProvider, cloudBackUpManagerProvider, preferenceManagerProvider, syncConfigurationPrefHelperProvider, apiConfigManagerProvider, timerManagerProvider, messageCenterCountHandlerProvider, featureManagerProvider, featureAlarmSchedulerProvider);
  }

  // Lets code that already holds the ten dependencies build a delegate directly, without the
  // provider lookups.
  public static CloudAppAlarmReceiverDelegate newInstance(Log log, SyncUtils syncUtils,
      CloudBackUpManager cloudBackUpManager, PreferenceManager preferenceManager,
      SyncConfigurationPrefHelper syncConfigurationPrefHelper, ApiConfigManager apiConfigManager,
      TimerManager timerManager, CloudAppMessageCenterCountHandler messageCenterCountHandler,
      FeatureManager featureManager, FeatureAlarmScheduler featureAlarmScheduler) {
    return new CloudAppAlarmReceiverDelegate(log, syncUtils, cloudBackUpManager, preferenceManager, syncConfigurationPrefHelper, apiConfigManager, timerManager, messageCenterCountHandler, featureManager, featureAlarmScheduler);
  }
}
