/*
 * Builds ApiConfigManager instances for dependency injection, holding one Provider per constructor
 * dependency and resolving them only when an instance is requested. A call to get() resolves
 * twenty of the twenty-seven providers at once. It hands the other seven to the manager as
 * Provider objects, so those dependencies are only created when the manager itself asks for them.
 * The static create() builds the factory from the same providers. newInstance() is the only place
 * here that calls the ApiConfigManager constructor, so get() and any direct caller share one
 * argument order.
 */
package com.bridato.syncdrive.android.model.configuration;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.storage.PinStoreManager;
import com.bridato.syncdrive.android.model.datalayer.snc.FeatureFlag;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.device.DeviceDetails;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.AppVersionManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.analytics.SipAnalytics;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.appconfigs.AppConfigManager;
import com.minonia.android.preferences.session.SessionManager;
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper;
import com.minonia.android.snc.provider.SncConfigProvider;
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

/**
 * The Singleton scope metadata describes the binding, not this class: the factory keeps no
 * instance of its own, so calling get() here directly yields a new manager every time, and a
 * single shared manager depends on the caller caching the result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ApiConfigManager_Factory implements Factory<ApiConfigManager> {
  // Each of the twenty-seven fields is set once in the constructor and never reassigned; get()
  // only reads them, so one factory can serve repeated requests without shared mutable state.
  private final Provider<Context> contextProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<DataStorage> dataStorageProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<Log> logProvider;

  // Unlike most fields, this provider is passed through unresolved in get(), so the FeatureFlag is
  // looked up by the manager when it needs it rather than when the manager is built.
  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<DebugProperties> debugPropertiesProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  // Passed to the manager as a Provider, like the device, pin store, analytics service and salt
  // configuration providers further down.
  private final Provider<PermissionManager> permissionManagerProvider;

  // Resolved to an Integer in get() and then unboxed to the int parameter of newInstance(), so
  // this provider must not yield null or get() throws a NullPointerException.
  private final Provider<Integer> targetSdkVersionProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  // This and the next two providers are handed over unresolved, so device details, device
  // properties and the pin store manager are not created while the manager is being constructed.
  private final Provider<DeviceDetails> deviceDetailsProvider;

  private final Provider<DeviceProperties> devicePropertiesProvider;

  private final Provider<PinStoreManager> pinStoreManagerProvider;

  private final Provider<SncConfigProvider> sncConfigProvider;

  private final Provider<AppVersionManager> appVersionManagerProvider;

  // Handed over unresolved together with the salt configuration provider below; the analytics
  // service is not created until the manager calls get() on it.
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<BasicSaltConfiguration> basicSaltConfigurationProvider;

  private final Provider<CloudSdkBackgroundManager> cloudSdkBackgroundManagerProvider;

  private final Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider;

  private final Provider<Build> buildProvider;

  private final Provider<SipAnalytics> sipAnalyticsProvider;

  // Only stores the providers; none of them is called here, so building the factory creates no
  // dependency objects, and the parameter order matches the order newInstance() expects.
  public ApiConfigManager_Factory(Provider<Context> contextProvider,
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
      Provider<SncConfigProvider> sncConfigProvider,
      Provider<AppVersionManager> appVersionManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<BasicSaltConfiguration> basicSaltConfigurationProvider,
      Provider<CloudSdkBackgroundManager> cloudSdkBackgroundManagerProvider,
      Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider,
      Provider<Build> buildProvider, Provider<SipAnalytics> sipAnalyticsProvider) {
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
    this.sncConfigProvider = sncConfigProvider;
    this.appVersionManagerProvider = appVersionManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.basicSaltConfigurationProvider = basicSaltConfigurationProvider;
    this.cloudSdkBackgroundManagerProvider = cloudSdkBackgroundManagerProvider;
    this.settingsDatabaseWrapperProvider = settingsDatabaseWrapperProvider;
    this.buildProvider = buildProvider;
    this.sipAnalyticsProvider = sipAnalyticsProvider;
  }

  // Called for each injection request; every call builds a fresh manager and calls the eagerly
  // used providers again, so their own scoping decides whether those dependencies are shared.
  @Override
  public ApiConfigManager get() {
    // Arguments are evaluated left to right, so if one provider throws, the later ones are never
    // called; for example, a failing contextProvider stops resolution before resourcesProvider is
    // touched. Seven arguments are the raw providers, and the resolved targetSdkVersion Integer is
    // unboxed for the int parameter.
    return newInstance(contextProvider.get(), resourcesProvider.get(), dataStorageProvider.get(), storageProvider.get(), preferencesEndPointProvider.get(), logProvider.get(), featureFlagProvider, debugPropertiesProvider.get(), authenticationStorageProvider.get(), contentResolverProvider.get(), permissionManagerProvider, targetSdkVersionProvider.get(), textUtilsProvider.get(), appConfigManagerProvider.get(), sessionManagerProvider.get(), preferenceManagerProvider.get(), deviceDetailsProvider, devicePropertiesProvider, pinStoreManagerProvider, sncConfigProvider.get(), appVersionManagerProvider.get(), analyticsServiceProvider, basicSaltConfigurationProvider, cloudSdkBackgroundManagerProvider.get(), settingsDatabaseWrapperProvider.get(), buildProvider.get(), sipAnalyticsProvider.get());
  }

  // Static entry point with the same parameters as the constructor; it adds no checks, so a null
  // provider is stored as is and fails only when something later calls it.
  public static ApiConfigManager_Factory create(Provider<Context> contextProvider,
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
      Provider<SncConfigProvider> sncConfigProvider,
      Provider<AppVersionManager> appVersionManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<BasicSaltConfiguration> basicSaltConfigurationProvider,
      Provider<CloudSdkBackgroundManager> cloudSdkBackgroundManagerProvider,
      Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider,
      Provider<Build> buildProvider, Provider<SipAnalytics> sipAnalyticsProvider) {
    // Returns a new factory on each call; two factories built from the same providers still create
    // separate managers.
    return new ApiConfigManager_Factory(contextProvider, resourcesProvider, dataStorageProvider, storageProvider, preferencesEndPointProvider, logProvider, featureFlagProvider, debugPropertiesProvider, authenticationStorageProvider, contentResolverProvider, permissionManagerProvider, targetSdkVersionProvider, textUtilsProvider, appConfigManagerProvider, sessionManagerProvider, preferenceManagerProvider, deviceDetailsProvider, devicePropertiesProvider, pinStoreManagerProvider, sncConfigProvider, appVersionManagerProvider, analyticsServiceProvider, basicSaltConfigurationProvider, cloudSdkBackgroundManagerProvider, settingsDatabaseWrapperProvider, buildProvider, sipAnalyticsProvider);
  }

  // Takes already resolved values for most dependencies but Provider types for the seven deferred
  // ones, so callers outside the factory can build a manager from plain objects while keeping that
  // same split.
  public static ApiConfigManager newInstance(Context context, Resources resources,
      DataStorage dataStorage, Storage storage, PreferencesEndPoint preferencesEndPoint, Log log,
      Provider<FeatureFlag> featureFlagProvider, DebugProperties debugProperties,
      AuthenticationStorage authenticationStorage, ContentResolver contentResolver,
      Provider<PermissionManager> permissionManagerProvider, int targetSdkVersion,
      TextUtils textUtils, AppConfigManager appConfigManager, SessionManager sessionManager,
      PreferenceManager preferenceManager, Provider<DeviceDetails> deviceDetailsProvider,
      Provider<DeviceProperties> devicePropertiesProvider,
      Provider<PinStoreManager> pinStoreManagerProvider, SncConfigProvider sncConfigProvider,
      AppVersionManager appVersionManager, Provider<AnalyticsService> analyticsServiceProvider,
      Provider<BasicSaltConfiguration> basicSaltConfigurationProvider,
      CloudSdkBackgroundManager cloudSdkBackgroundManager,
      SettingsDatabaseWrapper settingsDatabaseWrapper, Build build, SipAnalytics sipAnalytics) {
    // Passes every argument straight through in the order received, with no defaulting or
    // validation, so any null reaches the ApiConfigManager constructor unchanged.
    return new ApiConfigManager(context, resources, dataStorage, storage, preferencesEndPoint, log, featureFlagProvider, debugProperties, authenticationStorage, contentResolver, permissionManagerProvider, targetSdkVersion, textUtils, appConfigManager, sessionManager, preferenceManager, deviceDetailsProvider, devicePropertiesProvider, pinStoreManagerProvider, sncConfigProvider, appVersionManager, analyticsServiceProvider, basicSaltConfigurationProvider, cloudSdkBackgroundManager, settingsDatabaseWrapper, build, sipAnalytics);
  }
}
