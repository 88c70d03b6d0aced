/*
 * Dagger factory that builds FeatureAlarmScheduler from providers of PreferenceManager, NabUtil
 * and StorageUpgradeNotificationUtil. It is unscoped, so every get() resolves the three providers
 * and returns a new scheduler.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata: no scope is applied, unlike the singleton factories beside it.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeatureAlarmScheduler_Factory implements Factory<FeatureAlarmScheduler> {
  /**
   * Resolved on each get(), not when the factory is built.
   */
  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<NabUtil> nabUtilProvider;

  private final Provider<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider;

  public FeatureAlarmScheduler_Factory(Provider<PreferenceManager> preferenceManagerProvider,
      Provider<NabUtil> nabUtilProvider,
      Provider<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.storageUpgradeNotificationUtilProvider = storageUpgradeNotificationUtilProvider;
  }

  @Override
  public FeatureAlarmScheduler get() {
    // Argument order follows the FeatureAlarmScheduler constructor: preferences, NabUtil, then the
    // storage upgrade notification util.
    return newInstance(preferenceManagerProvider.get(), nabUtilProvider.get(), storageUpgradeNotificationUtilProvider.get());
  }

  /**
   * Static wiring entry used by the component; it only forwards to the constructor.
   */
  public static FeatureAlarmScheduler_Factory create(
      Provider<PreferenceManager> preferenceManagerProvider, Provider<NabUtil> nabUtilProvider,
      Provider<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider) {
    return new FeatureAlarmScheduler_Factory(preferenceManagerProvider, nabUtilProvider, storageUpgradeNotificationUtilProvider);
  }

  /**
   * Builds the scheduler directly from already-resolved dependencies.
   */
  public static FeatureAlarmScheduler newInstance(PreferenceManager preferenceManager,
      NabUtil nabUtil, StorageUpgradeNotificationUtil storageUpgradeNotificationUtil) {
    return new FeatureAlarmScheduler(preferenceManager, nabUtil, storageUpgradeNotificationUtil);
  }
}
