/*
 * Dagger factory for CloudAppStorageUpgradeNotificationUtil that holds eight Providers, one per
 * constructor parameter. get() resolves seven of them and passes the FeatureManager Provider
 * through unresolved, because the constructor takes it as a Provider. The notification util can
 * then ask for the feature manager each time it checks the premium flag. Each get() constructs a
 * new object, since the Singleton scope listed in ScopeMetadata is not applied by this class.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.model.usage.UsageHelper;
import com.minonia.android.notification.MediaNotificationListener;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppStorageUpgradeNotificationUtil_Factory implements Factory<CloudAppStorageUpgradeNotificationUtil> {
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  private final Provider<UsageHelper> usageHelperProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<MediaNotificationListener> mediaNotificationListenerProvider;

  // Kept and forwarded as a Provider; never resolved in this factory.
  private final Provider<FeatureManager> featureManagerProvider;

  // Stores the Providers in parameter order; nothing is resolved until get() is called.
  public CloudAppStorageUpgradeNotificationUtil_Factory(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<UsageHelper> usageHelperProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<MediaNotificationListener> mediaNotificationListenerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.usageHelperProvider = usageHelperProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.mediaNotificationListenerProvider = mediaNotificationListenerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public CloudAppStorageUpgradeNotificationUtil get() {
    // Argument order follows the constructor: Context, Log, UsageHelper, PreferencesEndPoint,
    // ApiConfigManager, NotificationManager, MediaNotificationListener, then the FeatureManager
    // Provider.
    return newInstance(contextProvider.get(), logProvider.get(), usageHelperProvider.get(), preferencesEndPointProvider.get(), apiConfigManagerProvider.get(), notificationManagerProvider.get(), mediaNotificationListenerProvider.get(), featureManagerProvider);
  }

  // Static counterpart of the constructor, with the same parameter order.
  public static CloudAppStorageUpgradeNotificationUtil_Factory create(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<UsageHelper> usageHelperProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<MediaNotificationListener> mediaNotificationListenerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new CloudAppStorageUpgradeNotificationUtil_Factory(contextProvider, logProvider, usageHelperProvider, preferencesEndPointProvider, apiConfigManagerProvider, notificationManagerProvider, mediaNotificationListenerProvider, featureManagerProvider);
  }

  // Builds directly from resolved dependencies; only the FeatureManager must still be given as a
  // Provider.
  public static CloudAppStorageUpgradeNotificationUtil newInstance(Context context, Log log,
      UsageHelper usageHelper, PreferencesEndPoint preferencesEndPoint,
      ApiConfigManager apiConfigManager, NotificationManager notificationManager,
      MediaNotificationListener mediaNotificationListener,
      Provider<FeatureManager> featureManagerProvider) {
    return new CloudAppStorageUpgradeNotificationUtil(context, log, usageHelper, preferencesEndPoint, apiConfigManager, notificationManager, mediaNotificationListener, featureManagerProvider);
  }
}
