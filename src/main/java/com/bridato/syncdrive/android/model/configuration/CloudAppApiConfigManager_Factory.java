/*
 * Builds CloudAppApiConfigManager objects for Dagger from 31 injected providers. create() only
 * wraps the providers in a factory. get() then resolves 22 of them to instances and hands the
 * other nine through as Provider objects, so the manager can fetch those dependencies later, on
 * demand. newInstance() is the one place where the arguments meet the manager's constructor, so
 * get() and any caller that already holds the values build the manager the same way. The factory
 * keeps no state besides its final provider fields and caches nothing itself.
 */
package com.bridato.syncdrive.android.model.configuration;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.storage.PinStoreManager;
import com.bridato.syncdrive.android.model.datalayer.snc.CloudAppFeatureFlag;
import com.bridato.syncdrive.android.model.datalayer.snc.FeatureFlag;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.device.DeviceDetails;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.AppVersionManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.MimeTypeMap;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.analytics.SipAnalytics;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.appconfigs.AppConfigManager;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.preferences.session.SessionManager;
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper;
import com.minonia.android.snc.provider.CloudAppSncConfigProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackgroundManager;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mockable.android.os.Build;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.salt.configuration.modules.BasicSaltConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CloudAppApiConfigManager_Factory implements Factory<CloudAppApiConfigManager> {
  /**
   * Each field holds one provider, in the constructor's argument order. None is called until get()
   * runs, so creating the factory builds no dependencies.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<DataStorage> dataStorageProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<Log> logProvider;

  /**
   * Handed to the manager unresolved, so the manager decides when, or whether, a FeatureFlag is
   * built.
   */
  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<DebugProperties> debugPropertiesProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  /**
   * Passed as a Provider, so no PermissionManager is created while the manager is being
   * constructed.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  /**
   * Unboxed to int in get(), so this provider must supply a non-null Integer or get() throws
   * NullPointerException.
   */
  private final Provider<Integer> targetSdkVersionProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  /**
   * This provider and the next two are forwarded as they are, so device details, device properties
   * and the PIN store manager are fetched only when the manager asks for them.
   */
  private final Provider<DeviceDetails> deviceDetailsProvider;

  private final Provider<DeviceProperties> devicePropertiesProvider;

  private final Provider<PinStoreManager> pinStoreManagerProvider;

  /**
   * Although its name lacks the Provider suffix, this field is a Provider; get() resolves it into
   * the CloudAppSncConfigProvider instance the manager receives.
   */
  private final Provider<CloudAppSncConfigProvider> cloudAppSncConfigProvider;

  private final Provider<AppVersionManager> appVersionManagerProvider;

  /**
   * Forwarded as Provider objects, together with the salt configuration and network manager
   * providers below, rather than as instances.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<BasicSaltConfiguration> basicSaltConfigurationProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  /**
   * Resolved eagerly in get(); newInstance names the resulting instance sncConfigurationProvider.
   */
  private final Provider<SncConfigConfiguration> sncConfigConfigurationProvider;

  /**
   * Forwarded unresolved, the same way as the FeatureFlag provider above.
   */
  private final Provider<CloudAppFeatureFlag> cloudAppFeatureFlagProvider;

  private final Provider<CloudSdkBackgroundManager> cloudSdkBackgroundManagerProvider;

  private final Provider<MimeTypeMap> mimeTypeMapProvider;

  private final Provider<Build> buildProvider;

  private final Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider;

  private final Provider<SipAnalytics> sipAnalyticsProvider;

  /**
   * Stores the 31 providers without calling any of them, so no dependency is built until get().
   */
  public CloudAppApiConfigManager_Factory(Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider, Provider<DataStorage> dataStorageProvider,
      Provider<Storage> storageProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider, Provider<Log> logProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<DebugProperties> debugPropertiesProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<Integer> targetSdkVersionProvider, Provider<TextUtils> textUtilsProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<DeviceDetails> deviceDetailsProvider,
      Provider<DeviceProperties> devicePropertiesProvider,
      Provider<PinStoreManager> pinStoreManagerProvider,
      Provider<CloudAppSncConfigProvider> cloudAppSncConfigProvider,
      Provider<AppVersionManager> appVersionManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<BasicSaltConfiguration> basicSaltConfigurationProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<SncConfigConfiguration> sncConfigConfigurationProvider,
      Provider<CloudAppFeatureFlag> cloudAppFeatureFlagProvider,
      Provider<CloudSdkBackgroundManager> cloudSdkBackgroundManagerProvider,
      Provider<MimeTypeMap> mimeTypeMapProvider, Provider<Build> buildProvider,
      Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider,
      Provider<SipAnalytics> sipAnalyticsProvider) {
    // Assignment order matches the parameter list. A new dependency needs a field, a parameter
    // here and in create(), and a slot in both get() and newInstance() at the position the
    // manager's constructor expects.
    this.contextProvider = contextProvider;
    this.resourcesProvider = resourcesProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.storageProvider = storageProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.logProvider = logProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.debugPropertiesProvider = debugPropertiesProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.targetSdkVersionProvider = targetSdkVersionProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.deviceDetailsProvider = deviceDetailsProvider;
    this.devicePropertiesProvider = devicePropertiesProvider;
    this.pinStoreManagerProvider = pinStoreManagerProvider;
    this.cloudAppSncConfigProvider = cloudAppSncConfigProvider;
    this.appVersionManagerProvider = appVersionManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.basicSaltConfigurationProvider = basicSaltConfigurationProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.sncConfigConfigurationProvider = sncConfigConfigurationProvider;
    this.cloudAppFeatureFlagProvider = cloudAppFeatureFlagProvider;
    this.cloudSdkBackgroundManagerProvider = cloudSdkBackgroundManagerProvider;
    this.mimeTypeMapProvider = mimeTypeMapProvider;
    this.buildProvider = buildProvider;
    this.settingsDatabaseWrapperProvider = settingsDatabaseWrapperProvider;
    this.sipAnalyticsProvider = sipAnalyticsProvider;
  }

  /**
   * Builds a new manager on every call. Each resolved provider may return a shared or a fresh
   * object, depending on its own binding scope.
   */
  @Override
  public CloudAppApiConfigManager get() {
    // Arguments follow the manager constructor's order. The calls to .get() mark the 22
    // dependencies resolved now, while the nine bare providers are passed through lazily. The
    // Integer from targetSdkVersionProvider is auto-unboxed at this point.
    return newInstance(contextProvider.get(), resourcesProvider.get(), dataStorageProvider.get(), storageProvider.get(), preferencesEndPointProvider.get(), logProvider.get(), featureFlagProvider, debugPropertiesProvider.get(), authenticationStorageProvider.get(), contentResolverProvider.get(), permissionManagerProvider, targetSdkVersionProvider.get(), textUtilsProvider.get(), appConfigManagerProvider.get(), sessionManagerProvider.get(), preferenceManagerProvider.get(), deviceDetailsProvider, devicePropertiesProvider, pinStoreManagerProvider, cloudAppSncConfigProvider.get(), appVersionManagerProvider.get(), analyticsServiceProvider, basicSaltConfigurationProvider, networkManagerProvider, sncConfigConfigurationProvider.get(), cloudAppFeatureFlagProvider, cloudSdkBackgroundManagerProvider.get(), mimeTypeMapProvider.get(), buildProvider.get(), settingsDatabaseWrapperProvider.get(), sipAnalyticsProvider.get());
  }

  /**
   * Static entry point that only wraps the providers in a new factory and resolves nothing.
   */
  public static CloudAppApiConfigManager_Factory create(Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider, Provider<DataStorage> dataStorageProvider,
      Provider<Storage> storageProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider, Provider<Log> logProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<DebugProperties> debugPropertiesProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<Integer> targetSdkVersionProvider, Provider<TextUtils> textUtilsProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<DeviceDetails> deviceDetailsProvider,
      Provider<DeviceProperties> devicePropertiesProvider,
      Provider<PinStoreManager> pinStoreManagerProvider,
      Provider<CloudAppSncConfigProvider> cloudAppSncConfigProvider,
      Provider<AppVersionManager> appVersionManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<BasicSaltConfiguration> basicSaltConfigurationProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<SncConfigConfiguration> sncConfigConfigurationProvider,
      Provider<CloudAppFeatureFlag> cloudAppFeatureFlagProvider,
      Provider<CloudSdkBackgroundManager> cloudSdkBackgroundManagerProvider,
      Provider<MimeTypeMap> mimeTypeMapProvider, Provider<Build> buildProvider,
      Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider,
      Provider<SipAnalytics> sipAnalyticsProvider) {
    // Delegates straight to the constructor, so create() and new produce identical factories.
    return new CloudAppApiConfigManager_Factory(contextProvider, resourcesProvider, dataStorageProvider, storageProvider, preferencesEndPointProvider, logProvider, featureFlagProvider, debugPropertiesProvider, authenticationStorageProvider, contentResolverProvider, permissionManagerProvider, targetSdkVersionProvider, textUtilsProvider, appConfigManagerProvider, sessionManagerProvider, preferenceManagerProvider, deviceDetailsProvider, devicePropertiesProvider, pinStoreManagerProvider, cloudAppSncConfigProvider, appVersionManagerProvider, analyticsServiceProvider, basicSaltConfigurationProvider, networkManagerProvider, sncConfigConfigurationProvider, cloudAppFeatureFlagProvider, cloudSdkBackgroundManagerProvider, mimeTypeMapProvider, buildProvider, settingsDatabaseWrapperProvider, sipAnalyticsProvider);
  }

  /**
   * Lets callers that already hold the dependencies build a manager without a factory. Nine
   * parameters keep Provider types because the manager constructor takes them lazily.
   * appVersionManagerProvider, sncConfigurationProvider and settingsDatabaseWrapperProvider are
   * plain instances despite their names.
   */
  public static CloudAppApiConfigManager newInstance(Context context, Resources resources,
      DataStorage dataStorage, Storage sdkStorage, PreferencesEndPoint preferencesEndPoint, Log log,
      Provider<FeatureFlag> featureFlagProvider, DebugProperties debugProperties,
      AuthenticationStorage authenticationStorage, ContentResolver contentResolver,
      Provider<PermissionManager> permissionManagerProvider, int targetSdkVersion, TextUtils textUtils,
      AppConfigManager appConfigManager, SessionManager sessionManager,
      PreferenceManager preferenceManager, Provider<DeviceDetails> deviceDetailsProvider,
      Provider<DeviceProperties> devicePropertiesProvider, Provider<PinStoreManager> pinStoreManagerProvider,
      CloudAppSncConfigProvider cloudAppSncConfigProvider,
      AppVersionManager appVersionManagerProvider, Provider<AnalyticsService> analyticsServiceProvider,
      Provider<BasicSaltConfiguration> basicSaltConfigurationProvider,
      Provider<NetworkManager> networkManagerProvider,
      SncConfigConfiguration sncConfigurationProvider,
      Provider<CloudAppFeatureFlag> cloudAppFeatureFlagProvider,
      CloudSdkBackgroundManager cloudSdkBackgroundManager, MimeTypeMap mimeTypeMap, Build build,
      SettingsDatabaseWrapper settingsDatabaseWrapperProvider, SipAnalytics sipAnalytics) {
    // Every argument is forwarded unchanged, in the constructor's order.
    return new CloudAppApiConfigManager(context, resources, dataStorage, sdkStorage, preferencesEndPoint, log, featureFlagProvider, debugProperties, authenticationStorage, contentResolver, permissionManagerProvider, targetSdkVersion, textUtils, appConfigManager, sessionManager, preferenceManager, deviceDetailsProvider, devicePropertiesProvider, pinStoreManagerProvider, cloudAppSncConfigProvider, appVersionManagerProvider, analyticsServiceProvider, basicSaltConfigurationProvider, networkManagerProvider, sncConfigurationProvider, cloudAppFeatureFlagProvider, cloudSdkBackgroundManager, mimeTypeMap, build, settingsDatabaseWrapperProvider, sipAnalytics);
  }
}
