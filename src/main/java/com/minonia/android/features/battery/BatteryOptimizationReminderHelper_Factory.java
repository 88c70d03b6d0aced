/*
 * Builds BatteryOptimizationReminderHelper objects for Dagger from six providers that the
 * constructor stores. get() resolves every provider before calling newInstance(), so the helper
 * receives concrete Context, BatteryUtil, notification manager, feature manager, alarm scheduler
 * and API config manager objects. Each get() call builds a new helper. create() is the static way
 * to make the factory, and newInstance() the static way to call the helper constructor directly.
 */
package com.minonia.android.features.battery;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.util.alarms.AlarmSchedulerUtil;
import com.minonia.android.notification.NotificationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BatteryOptimizationReminderHelper_Factory implements Factory<BatteryOptimizationReminderHelper> {
  /**
   * The Context is resolved on each get() call, so the helper is handed whichever Context the
   * binding supplies at that moment.
   */
  private final Provider<Context> contextProvider;

  private final Provider<BatteryUtil> batteryUtilProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<AlarmSchedulerUtil> alarmSchedulerUtilProvider;

  private final Provider<CloudAppApiConfigManager> apiConfigManagerProvider;

  public BatteryOptimizationReminderHelper_Factory(Provider<Context> contextProvider,
      Provider<BatteryUtil> batteryUtilProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AlarmSchedulerUtil> alarmSchedulerUtilProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider) {
    this.contextProvider = contextProvider;
    this.batteryUtilProvider = batteryUtilProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.alarmSchedulerUtilProvider = alarmSchedulerUtilProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public BatteryOptimizationReminderHelper get() {
    // All six get() calls run in argument order before construction; if any provider throws, the
    // build stops and no helper is returned.
    return newInstance(contextProvider.get(), batteryUtilProvider.get(), notificationManagerProvider.get(), featureManagerProvider.get(), alarmSchedulerUtilProvider.get(), apiConfigManagerProvider.get());
  }

  public static BatteryOptimizationReminderHelper_Factory create(
      Provider<Context> contextProvider, Provider<BatteryUtil> batteryUtilProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AlarmSchedulerUtil> alarmSchedulerUtilProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider) {
    return new BatteryOptimizationReminderHelper_Factory(contextProvider, batteryUtilProvider, notificationManagerProvider, featureManagerProvider, alarmSchedulerUtilProvider, apiConfigManagerProvider);
  }

  /**
   * The values are forwarded to the helper constructor by position, not by name, so this parameter
   * order must match that constructor exactly.
   */
  public static BatteryOptimizationReminderHelper newInstance(Context context,
      BatteryUtil batteryUtil, NotificationManager notificationManager,
      FeatureManager featureManager, AlarmSchedulerUtil alarmSchedulerUtil,
      CloudAppApiConfigManager apiConfigManager) {
    return new BatteryOptimizationReminderHelper(context, batteryUtil, notificationManager, featureManager, alarmSchedulerUtil, apiConfigManager);
  }
}
