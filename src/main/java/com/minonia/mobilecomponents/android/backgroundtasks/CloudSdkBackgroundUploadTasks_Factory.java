/*
 * Creates CloudSdkBackgroundUploadTasks for Dagger. get resolves only the log. The
 * sync-configuration preference helper, feature manager, backup scheduler and upload analytics are
 * all handed over as providers. Constructing an upload-tasks object is therefore cheap, and each
 * of those dependencies is fetched only when the upload-tasks code calls its provider. The
 * constructor or create stores the providers. newInstance is the single place that calls the
 * constructor.
 */
package com.minonia.mobilecomponents.android.backgroundtasks;

import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope and no stored instance, so each get call builds a separate upload-tasks object.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudSdkBackgroundUploadTasks_Factory implements Factory<CloudSdkBackgroundUploadTasks> {
  private final Provider<Log> logProvider;

  private final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * The scheduler is deferred through this provider. No CloudSdkBackupScheduler is created just
   * because upload tasks are built.
   */
  private final Provider<CloudSdkBackupScheduler> cloudSdkBackupSchedulerProvider;

  private final Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider;

  public CloudSdkBackgroundUploadTasks_Factory(Provider<Log> logProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CloudSdkBackupScheduler> cloudSdkBackupSchedulerProvider,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider) {
    this.logProvider = logProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.cloudSdkBackupSchedulerProvider = cloudSdkBackupSchedulerProvider;
    this.backgroundUploadAnalyticsProvider = backgroundUploadAnalyticsProvider;
  }

  @Override
  public CloudSdkBackgroundUploadTasks get() {
    // Four of the five arguments are providers that are passed through without calling get. Only
    // logProvider runs here.
    return newInstance(logProvider.get(), syncConfigurationPrefHelperProvider, featureManagerProvider, cloudSdkBackupSchedulerProvider, backgroundUploadAnalyticsProvider);
  }

  public static CloudSdkBackgroundUploadTasks_Factory create(Provider<Log> logProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CloudSdkBackupScheduler> cloudSdkBackupSchedulerProvider,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider) {
    return new CloudSdkBackgroundUploadTasks_Factory(logProvider, syncConfigurationPrefHelperProvider, featureManagerProvider, cloudSdkBackupSchedulerProvider, backgroundUploadAnalyticsProvider);
  }

  /**
   * Parameter types must stay in step with the CloudSdkBackgroundUploadTasks constructor. Changing
   * one of them from Provider to an instance would change when that dependency is created.
   */
  public static CloudSdkBackgroundUploadTasks newInstance(Log log,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CloudSdkBackupScheduler> cloudSdkBackupSchedulerProvider,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider) {
    return new CloudSdkBackgroundUploadTasks(log, syncConfigurationPrefHelperProvider, featureManagerProvider, cloudSdkBackupSchedulerProvider, backgroundUploadAnalyticsProvider);
  }
}
