/*
 * Produces CloudSdkBackupScheduler instances for Dagger from five providers. get resolves the log,
 * debug properties and time utility immediately. The sync-configuration preference helper and API
 * config manager are passed on as providers for later lookup. Every call builds a new scheduler,
 * because this class holds no instance.
 */
package com.minonia.mobilecomponents.android.backgroundtasks;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.util.Log;
import com.minonia.android.utils.TimeUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudSdkBackupScheduler_Factory implements Factory<CloudSdkBackupScheduler> {
  private final Provider<Log> logProvider;

  /**
   * Forwarded unresolved, so the scheduler reads sync preferences only when it asks this provider.
   */
  private final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

  /**
   * Also forwarded unresolved. The API config manager is obtained only if the scheduler calls it.
   */
  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<DebugProperties> debugPropertiesProvider;

  private final Provider<TimeUtil> timeUtilProvider;

  public CloudSdkBackupScheduler_Factory(Provider<Log> logProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<DebugProperties> debugPropertiesProvider, Provider<TimeUtil> timeUtilProvider) {
    this.logProvider = logProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.debugPropertiesProvider = debugPropertiesProvider;
    this.timeUtilProvider = timeUtilProvider;
  }

  @Override
  public CloudSdkBackupScheduler get() {
    // Evaluation order is log, then debugProperties, then timeUtil. The two deferred providers sit
    // between them in the argument list but are not called.
    return newInstance(logProvider.get(), syncConfigurationPrefHelperProvider, apiConfigManagerProvider, debugPropertiesProvider.get(), timeUtilProvider.get());
  }

  public static CloudSdkBackupScheduler_Factory create(Provider<Log> logProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<DebugProperties> debugPropertiesProvider, Provider<TimeUtil> timeUtilProvider) {
    return new CloudSdkBackupScheduler_Factory(logProvider, syncConfigurationPrefHelperProvider, apiConfigManagerProvider, debugPropertiesProvider, timeUtilProvider);
  }

  /**
   * Mixes deferred and ready arguments, matching the scheduler's constructor. Direct callers must
   * pass the two providers plus a built DebugProperties and TimeUtil.
   */
  public static CloudSdkBackupScheduler newInstance(Log log,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider, DebugProperties debugProperties,
      TimeUtil timeUtil) {
    return new CloudSdkBackupScheduler(log, syncConfigurationPrefHelperProvider, apiConfigManagerProvider, debugProperties, timeUtil);
  }
}
