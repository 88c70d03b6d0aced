/*
 * Fills five fields of an existing BatteryOptimizationReminderReceiver instead of constructing
 * one. The instance is passed in, and injectMembers() resolves each stored provider and writes the
 * result straight into the matching field. Each field has its own static inject method, so code
 * holding a resolved value can set one field without building this injector. These methods assign
 * instance fields directly, so those fields cannot be private in the receiver. Fields are set in a
 * fixed order: log, notification manager, reminder helper, preferences endpoint, then analytics.
 */
package com.minonia.android.features.battery;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BatteryOptimizationReminderReceiver_MembersInjector implements MembersInjector<BatteryOptimizationReminderReceiver> {
  /**
   * Providers are held rather than values, so every injectMembers() call asks each one again;
   * whether two receivers share objects depends on the bindings behind them.
   */
  private final Provider<Log> logProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<BatteryOptimizationReminderHelper> batteryOptimizationReminderHelperProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<BatteryOptimizationAnalytics> batteryOptimizationAnalyticsProvider;

  public BatteryOptimizationReminderReceiver_MembersInjector(Provider<Log> logProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<BatteryOptimizationReminderHelper> batteryOptimizationReminderHelperProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<BatteryOptimizationAnalytics> batteryOptimizationAnalyticsProvider) {
    this.logProvider = logProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.batteryOptimizationReminderHelperProvider = batteryOptimizationReminderHelperProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.batteryOptimizationAnalyticsProvider = batteryOptimizationAnalyticsProvider;
  }

  public static MembersInjector<BatteryOptimizationReminderReceiver> create(
      Provider<Log> logProvider, Provider<NotificationManager> notificationManagerProvider,
      Provider<BatteryOptimizationReminderHelper> batteryOptimizationReminderHelperProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<BatteryOptimizationAnalytics> batteryOptimizationAnalyticsProvider) {
    return new BatteryOptimizationReminderReceiver_MembersInjector(logProvider, notificationManagerProvider, batteryOptimizationReminderHelperProvider, preferencesEndPointProvider, batteryOptimizationAnalyticsProvider);
  }

  @Override
  public void injectMembers(BatteryOptimizationReminderReceiver instance) {
    injectLog(instance, logProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    // If a provider throws from here on, the log and notification manager fields are already set,
    // and the remaining fields keep their previous values.
    injectBatteryOptimizationReminderHelper(instance, batteryOptimizationReminderHelperProvider.get());
    injectPreferencesEndPoint(instance, preferencesEndPointProvider.get());
    injectBatteryOptimizationAnalytics(instance, batteryOptimizationAnalyticsProvider.get());
  }

  /**
   * The annotation string names the exact field written below; if the receiver field is renamed,
   * the field name, its type and this string must all be changed together.
   */
  @InjectedFieldSignature("com.minonia.android.features.battery.BatteryOptimizationReminderReceiver.log")
  public static void injectLog(BatteryOptimizationReminderReceiver instance, Log log) {
    instance.log = log;
  }

  @InjectedFieldSignature("com.minonia.android.features.battery.BatteryOptimizationReminderReceiver.notificationManager")
  public static void injectNotificationManager(BatteryOptimizationReminderReceiver instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  @InjectedFieldSignature("com.minonia.android.features.battery.BatteryOptimizationReminderReceiver.batteryOptimizationReminderHelper")
  public static void injectBatteryOptimizationReminderHelper(
      BatteryOptimizationReminderReceiver instance,
      BatteryOptimizationReminderHelper batteryOptimizationReminderHelper) {
    instance.batteryOptimizationReminderHelper = batteryOptimizationReminderHelper;
  }

  @InjectedFieldSignature("com.minonia.android.features.battery.BatteryOptimizationReminderReceiver.preferencesEndPoint")
  public static void injectPreferencesEndPoint(BatteryOptimizationReminderReceiver instance,
      PreferencesEndPoint preferencesEndPoint) {
    instance.preferencesEndPoint = preferencesEndPoint;
  }

  /**
   * This field is set last, so it is the one left unset if any earlier provider fails.
   */
  @InjectedFieldSignature("com.minonia.android.features.battery.BatteryOptimizationReminderReceiver.batteryOptimizationAnalytics")
  public static void injectBatteryOptimizationAnalytics(
      BatteryOptimizationReminderReceiver instance,
      BatteryOptimizationAnalytics batteryOptimizationAnalytics) {
    instance.batteryOptimizationAnalytics = batteryOptimizationAnalytics;
  }
}
