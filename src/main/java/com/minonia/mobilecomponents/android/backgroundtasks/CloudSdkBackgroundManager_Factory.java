/*
 * Assembles CloudSdkBackgroundManager for Dagger from eight injected providers. The constructor or
 * create stores them, and get builds a new manager from them on each call. Six dependencies are
 * resolved during get: context, log, background tasks, task factory access, capability manager and
 * configuration SDK. FeatureManager and NabUtil stay as providers, so the manager obtains them
 * only when its own code asks. newInstance holds the constructor call and fixes the argument order
 * that get follows.
 */
package com.minonia.mobilecomponents.android.backgroundtasks;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.util.Log;
import com.minonia.android.workmanager.factory.BackgroundTaskFactoryAccess;
import com.minonia.mobilecomponents.android.common.service.CapabilityManager;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata names javax.inject.Singleton, but this class stores no built manager. Each
 * direct get call still constructs a new one. Keeping a single instance depends on how this
 * factory is wrapped where it is bound.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudSdkBackgroundManager_Factory implements Factory<CloudSdkBackgroundManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  /**
   * This field is kept as a provider and is never called by this factory, so no FeatureManager
   * exists until the manager requests one.
   */
  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * Calling get on this provider obtains the combined upload and sync task holder. Whatever that
   * involves happens inside this factory's get.
   */
  private final Provider<CloudSdkBackgroundTasks> cloudSdkBackgroundTasksProvider;

  private final Provider<BackgroundTaskFactoryAccess> backgroundTaskFactoryAccessProvider;

  private final Provider<CapabilityManager> capabilityManagerProvider;

  private final Provider<ConfigurationSdk> configurationSdkProvider;

  /**
   * Like featureManagerProvider, this is forwarded to the manager unresolved.
   */
  private final Provider<NabUtil> nabUtilProvider;

  public CloudSdkBackgroundManager_Factory(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<FeatureManager> featureManagerProvider,
      Provider<CloudSdkBackgroundTasks> cloudSdkBackgroundTasksProvider,
      Provider<BackgroundTaskFactoryAccess> backgroundTaskFactoryAccessProvider,
      Provider<CapabilityManager> capabilityManagerProvider,
      Provider<ConfigurationSdk> configurationSdkProvider, Provider<NabUtil> nabUtilProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.cloudSdkBackgroundTasksProvider = cloudSdkBackgroundTasksProvider;
    this.backgroundTaskFactoryAccessProvider = backgroundTaskFactoryAccessProvider;
    this.capabilityManagerProvider = capabilityManagerProvider;
    this.configurationSdkProvider = configurationSdkProvider;
    this.nabUtilProvider = nabUtilProvider;
  }

  @Override
  public CloudSdkBackgroundManager get() {
    // Arguments are evaluated left to right, so the provider calls run in the order context, log,
    // cloudSdkBackgroundTasks, backgroundTaskFactoryAccess, capabilityManager, configurationSdk.
    // If any of them throws, no manager is built. The two Provider arguments are passed through
    // and are not called.
    return newInstance(contextProvider.get(), logProvider.get(), featureManagerProvider, cloudSdkBackgroundTasksProvider.get(), backgroundTaskFactoryAccessProvider.get(), capabilityManagerProvider.get(), configurationSdkProvider.get(), nabUtilProvider);
  }

  public static CloudSdkBackgroundManager_Factory create(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<FeatureManager> featureManagerProvider,
      Provider<CloudSdkBackgroundTasks> cloudSdkBackgroundTasksProvider,
      Provider<BackgroundTaskFactoryAccess> backgroundTaskFactoryAccessProvider,
      Provider<CapabilityManager> capabilityManagerProvider,
      Provider<ConfigurationSdk> configurationSdkProvider, Provider<NabUtil> nabUtilProvider) {
    return new CloudSdkBackgroundManager_Factory(contextProvider, logProvider, featureManagerProvider, cloudSdkBackgroundTasksProvider, backgroundTaskFactoryAccessProvider, capabilityManagerProvider, configurationSdkProvider, nabUtilProvider);
  }

  /**
   * featureManagerProvider and nabUtil are typed as providers here, so a caller building the
   * manager by hand must also supply lazy sources rather than ready objects.
   */
  public static CloudSdkBackgroundManager newInstance(Context context, Log log,
      Provider<FeatureManager> featureManagerProvider,
      CloudSdkBackgroundTasks cloudSdkBackgroundTasks,
      BackgroundTaskFactoryAccess backgroundTaskFactoryAccess,
      CapabilityManager capabilityManager, ConfigurationSdk configurationSdk,
      Provider<NabUtil> nabUtil) {
    return new CloudSdkBackgroundManager(context, log, featureManagerProvider, cloudSdkBackgroundTasks, backgroundTaskFactoryAccess, capabilityManager, configurationSdk, nabUtil);
  }
}
