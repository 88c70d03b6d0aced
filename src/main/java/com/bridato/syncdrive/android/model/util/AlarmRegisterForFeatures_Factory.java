/*
 * Builds AlarmRegisterForFeatures instances for dependency injection. It holds one Provider for
 * each constructor argument. On each get() it resolves seven of them before calling newInstance,
 * while the feature manager provider is handed over unresolved because the constructor takes a
 * Provider for it. Nothing is cached, so every get() returns a new object. create and newInstance
 * let other wiring code build the factory or the object directly.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.alarms.AlarmSchedulerUtil;
import com.minonia.android.features.battery.BatteryOptimizationReminderHelper;
import com.minonia.android.schedulers.UnsuccessfulBackupNotifierScheduler;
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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AlarmRegisterForFeatures_Factory implements Factory<AlarmRegisterForFeatures> {
  // Stored providers stay unresolved until get(); their order follows the constructor of
  // AlarmRegisterForFeatures.
  private final Provider<Log> logProvider;

  // Kept as a Provider and passed through as one, so the built object resolves the feature manager
  // itself each time registerAlarms runs.
  private final Provider<CloudAppFeatureManager> featureManagerProvider;

  private final Provider<NabUtil> nabUtilProvider;

  private final Provider<AlarmSchedulerUtil> alarmSchedulerUtilProvider;

  private final Provider<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider;

  private final Provider<com.minonia.mockable.java.lang.SystemUtils> systemUtilsProvider;

  private final Provider<BatteryOptimizationReminderHelper> batteryOptimizationReminderHelperProvider;

  private final Provider<UnsuccessfulBackupNotifierScheduler> unsuccessfulBackupNotifierSchedulerProvider;

  // Only stores the eight providers; no provider is called while the factory is being built.
  public AlarmRegisterForFeatures_Factory(Provider<Log> logProvider,
      Provider<CloudAppFeatureManager> featureManagerProvider, Provider<NabUtil> nabUtilProvider,
      Provider<AlarmSchedulerUtil> alarmSchedulerUtilProvider,
      Provider<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider,
      Provider<com.minonia.mockable.java.lang.SystemUtils> systemUtilsProvider,
      Provider<BatteryOptimizationReminderHelper> batteryOptimizationReminderHelperProvider,
      Provider<UnsuccessfulBackupNotifierScheduler> unsuccessfulBackupNotifierSchedulerProvider) {
    this.logProvider = logProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.alarmSchedulerUtilProvider = alarmSchedulerUtilProvider;
    this.storageUpgradeNotificationUtilProvider = storageUpgradeNotificationUtilProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.batteryOptimizationReminderHelperProvider = batteryOptimizationReminderHelperProvider;
    this.unsuccessfulBackupNotifierSchedulerProvider = unsuccessfulBackupNotifierSchedulerProvider;
  }

  @Override
  public AlarmRegisterForFeatures get() {
    // Every provider except featureManagerProvider is resolved here on each call. The resolved
    // values, plus that one provider, go to newInstance in constructor order.
    return newInstance(logProvider.get(), featureManagerProvider, nabUtilProvider.get(), alarmSchedulerUtilProvider.get(), storageUpgradeNotificationUtilProvider.get(), systemUtilsProvider.get(), batteryOptimizationReminderHelperProvider.get(), unsuccessfulBackupNotifierSchedulerProvider.get());
  }

  // Static entry that wraps the providers in a new factory without checking them; a null provider
  // is not caught here but only when it is first used.
  public static AlarmRegisterForFeatures_Factory create(Provider<Log> logProvider,
      Provider<CloudAppFeatureManager> featureManagerProvider, Provider<NabUtil> nabUtilProvider,
      Provider<AlarmSchedulerUtil> alarmSchedulerUtilProvider,
      Provider<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider,
      Provider<com.minonia.mockable.java.lang.SystemUtils> systemUtilsProvider,
      Provider<BatteryOptimizationReminderHelper> batteryOptimizationReminderHelperProvider,
      Provider<UnsuccessfulBackupNotifierScheduler> unsuccessfulBackupNotifierSchedulerProvider) {
    return new AlarmRegisterForFeatures_Factory(logProvider, featureManagerProvider, nabUtilProvider, alarmSchedulerUtilProvider, storageUpgradeNotificationUtilProvider, systemUtilsProvider, batteryOptimizationReminderHelperProvider, unsuccessfulBackupNotifierSchedulerProvider);
  }

  // Builds the object from resolved values; the feature manager stays a Provider here too, which
  // matches the constructor.
  public static AlarmRegisterForFeatures newInstance(Log log,
      Provider<CloudAppFeatureManager> featureManagerProvider, NabUtil nabUtil,
      AlarmSchedulerUtil alarmSchedulerUtil,
      StorageUpgradeNotificationUtil storageUpgradeNotificationUtil,
      com.minonia.mockable.java.lang.SystemUtils systemUtils,
      BatteryOptimizationReminderHelper batteryOptimizationReminderHelper,
      UnsuccessfulBackupNotifierScheduler unsuccessfulBackupNotifierScheduler) {
    return new AlarmRegisterForFeatures(log, featureManagerProvider, nabUtil, alarmSchedulerUtil, storageUpgradeNotificationUtil, systemUtils, batteryOptimizationReminderHelper, unsuccessfulBackupNotifierScheduler);
  }
}
