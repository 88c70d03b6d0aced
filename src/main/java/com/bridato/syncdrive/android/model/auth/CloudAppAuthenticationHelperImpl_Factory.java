/*
 * Builds CloudAppAuthenticationHelperImpl objects from twenty-two providers, one for each
 * constructor dependency. The constructor and create() only store the providers and resolve
 * nothing. get() then asks every provider for its current value and hands the results to
 * newInstance(), which calls the helper's constructor. Because the providers are resolved again on
 * each get(), a dependency with no scope of its own may be a fresh object every time.
 * newInstance() can also be called directly with ready-made objects, and then no provider is
 * involved at all.
 */
package com.bridato.syncdrive.android.model.auth;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.UserEndPoint;
import com.bridato.syncdrive.android.model.gui.nativeintegration.OfflineModeManager;
import com.bridato.syncdrive.android.model.util.AppVersionManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.authentication.atp.AtpHelper;
import com.minonia.android.features.notifier.NotifierHandlerActions;
import com.minonia.android.model.usage.UsageHelper;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper;
import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.mockable.java.io.FileFactory;
import com.minonia.nab.sync.NabSyncManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records that the built type is Singleton-scoped. The factory itself caches nothing: each get()
 * builds a new helper, so any single-instance guarantee depends on whatever holds this factory and
 * reuses its result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppAuthenticationHelperImpl_Factory implements Factory<CloudAppAuthenticationHelperImpl> {
  /**
   * Each field holds a provider rather than a value, so no dependency is created or looked up
   * until get() runs. The fields are final and set once in the constructor, so one factory always
   * draws from the same twenty-two sources.
   */
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AtpHelper> atpHelperProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<NabSyncManager> nabSyncManagerProvider;

  private final Provider<PackageNameHelper> packageNameHelperProvider;

  private final Provider<UserEndPoint> userEndPointProvider;

  private final Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider;

  private final Provider<Reachability> reachabilityProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<DataStorage> dataStorageProvider;

  private final Provider<FileFactory> fileFactoryProvider;

  private final Provider<OfflineModeManager> offlineModeManagerProvider;

  private final Provider<UsageHelper> usageHelperProvider;

  private final Provider<VaultSyncManager> vaultSyncManagerProvider;

  private final Provider<AuthenticationCallback> authenticationCallbackProvider;

  private final Provider<AppVersionManager> appVersionManagerProvider;

  private final Provider<NotifierHandlerActions> notifierHandlerActionsProvider;

  /**
   * OnboardingAuthPreference_Factory in this package builds this type from a PreferenceManager.
   * PreferenceManager is also injected into the helper separately, through
   * preferenceManagerProvider.
   */
  private final Provider<OnboardingAuthPreference> onboardingAuthPreferenceProvider;

  private final Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider;

  /**
   * Stores the providers without calling any of them, so building the factory triggers no lookups.
   * The parameter order must match the order in which create() passes the providers.
   */
  public CloudAppAuthenticationHelperImpl_Factory(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<AtpHelper> atpHelperProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<TextUtils> textUtilsProvider, Provider<AnalyticsService> analyticsServiceProvider,
      Provider<NabSyncManager> nabSyncManagerProvider,
      Provider<PackageNameHelper> packageNameHelperProvider,
      Provider<UserEndPoint> userEndPointProvider,
      Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider,
      Provider<Reachability> reachabilityProvider,
      Provider<PreferenceManager> preferenceManagerProvider, Provider<DataStorage> dataStorageProvider,
      Provider<FileFactory> fileFactoryProvider, Provider<OfflineModeManager> offlineModeManagerProvider,
      Provider<UsageHelper> usageHelperProvider, Provider<VaultSyncManager> vaultSyncManagerProvider,
      Provider<AuthenticationCallback> authenticationCallbackProvider,
      Provider<AppVersionManager> appVersionManagerProvider,
      Provider<NotifierHandlerActions> notifierHandlerActionsProvider,
      Provider<OnboardingAuthPreference> onboardingAuthPreferenceProvider,
      Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.atpHelperProvider = atpHelperProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.nabSyncManagerProvider = nabSyncManagerProvider;
    this.packageNameHelperProvider = packageNameHelperProvider;
    this.userEndPointProvider = userEndPointProvider;
    this.cloudAppApiConfigManagerProvider = cloudAppApiConfigManagerProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.fileFactoryProvider = fileFactoryProvider;
    this.offlineModeManagerProvider = offlineModeManagerProvider;
    this.usageHelperProvider = usageHelperProvider;
    this.vaultSyncManagerProvider = vaultSyncManagerProvider;
    this.authenticationCallbackProvider = authenticationCallbackProvider;
    this.appVersionManagerProvider = appVersionManagerProvider;
    this.notifierHandlerActionsProvider = notifierHandlerActionsProvider;
    this.onboardingAuthPreferenceProvider = onboardingAuthPreferenceProvider;
    this.settingsDatabaseWrapperProvider = settingsDatabaseWrapperProvider;
  }

  /**
   * Resolves all twenty-two providers and builds one new helper. If any provider throws, the
   * exception propagates and no helper is created.
   */
  @Override
  public CloudAppAuthenticationHelperImpl get() {
    // Java evaluates arguments left to right, so the providers are queried in this order,
    // logProvider first and settingsDatabaseWrapperProvider last. Each provider is queried exactly
    // once per call.
    return newInstance(logProvider.get(), contextProvider.get(), atpHelperProvider.get(), authenticationStorageProvider.get(), textUtilsProvider.get(), analyticsServiceProvider.get(), nabSyncManagerProvider.get(), packageNameHelperProvider.get(), userEndPointProvider.get(), cloudAppApiConfigManagerProvider.get(), reachabilityProvider.get(), preferenceManagerProvider.get(), dataStorageProvider.get(), fileFactoryProvider.get(), offlineModeManagerProvider.get(), usageHelperProvider.get(), vaultSyncManagerProvider.get(), authenticationCallbackProvider.get(), appVersionManagerProvider.get(), notifierHandlerActionsProvider.get(), onboardingAuthPreferenceProvider.get(), settingsDatabaseWrapperProvider.get());
  }

  /**
   * Static entry point that wraps the given providers in a new factory. Unlike
   * NopSncConfigFetcher_Factory.create(), it returns a different factory on every call, because
   * each factory carries its own providers.
   */
  public static CloudAppAuthenticationHelperImpl_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<AtpHelper> atpHelperProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<TextUtils> textUtilsProvider, Provider<AnalyticsService> analyticsServiceProvider,
      Provider<NabSyncManager> nabSyncManagerProvider,
      Provider<PackageNameHelper> packageNameHelperProvider,
      Provider<UserEndPoint> userEndPointProvider,
      Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider,
      Provider<Reachability> reachabilityProvider,
      Provider<PreferenceManager> preferenceManagerProvider, Provider<DataStorage> dataStorageProvider,
      Provider<FileFactory> fileFactoryProvider, Provider<OfflineModeManager> offlineModeManagerProvider,
      Provider<UsageHelper> usageHelperProvider, Provider<VaultSyncManager> vaultSyncManagerProvider,
      Provider<AuthenticationCallback> authenticationCallbackProvider,
      Provider<AppVersionManager> appVersionManagerProvider,
      Provider<NotifierHandlerActions> notifierHandlerActionsProvider,
      Provider<OnboardingAuthPreference> onboardingAuthPreferenceProvider,
      Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider) {
    // Forwards the providers in the constructor's positional order. Every parameter has a distinct
    // Provider type, so a reordering mistake here fails to compile rather than wiring one
    // dependency into another's slot.
    return new CloudAppAuthenticationHelperImpl_Factory(logProvider, contextProvider, atpHelperProvider, authenticationStorageProvider, textUtilsProvider, analyticsServiceProvider, nabSyncManagerProvider, packageNameHelperProvider, userEndPointProvider, cloudAppApiConfigManagerProvider, reachabilityProvider, preferenceManagerProvider, dataStorageProvider, fileFactoryProvider, offlineModeManagerProvider, usageHelperProvider, vaultSyncManagerProvider, authenticationCallbackProvider, appVersionManagerProvider, notifierHandlerActionsProvider, onboardingAuthPreferenceProvider, settingsDatabaseWrapperProvider);
  }

  /**
   * Builds the helper from already-resolved objects. It makes no null or validity checks, so
   * whatever is passed, including null, goes straight to the constructor.
   */
  public static CloudAppAuthenticationHelperImpl newInstance(Log log, Context context,
      AtpHelper atpHelper, AuthenticationStorage authenticationStorage, TextUtils textUtils,
      AnalyticsService analyticsService, NabSyncManager nabSyncManager,
      PackageNameHelper packageNameHelper, UserEndPoint userEndPoint,
      CloudAppApiConfigManager cloudAppApiConfigManager, Reachability reachability,
      PreferenceManager preferenceManager, DataStorage dataStorage, FileFactory fileFactory,
      OfflineModeManager offlineModeManager, UsageHelper usageHelper,
      VaultSyncManager vaultSyncManager, AuthenticationCallback authenticationCallback,
      AppVersionManager appVersionManager, NotifierHandlerActions notifierHandlerActions,
      OnboardingAuthPreference onboardingAuthPreference,
      SettingsDatabaseWrapper settingsDatabaseWrapper) {
    // Passes the values positionally to the CloudAppAuthenticationHelperImpl constructor. This
    // parameter list must keep the same order and count as that constructor, and get() must supply
    // its arguments in the same sequence.
    return new CloudAppAuthenticationHelperImpl(log, context, atpHelper, authenticationStorage, textUtils, analyticsService, nabSyncManager, packageNameHelper, userEndPoint, cloudAppApiConfigManager, reachability, preferenceManager, dataStorage, fileFactory, offlineModeManager, usageHelper, vaultSyncManager, authenticationCallback, appVersionManager, notifierHandlerActions, onboardingAuthPreference, settingsDatabaseWrapper);
  }
}
