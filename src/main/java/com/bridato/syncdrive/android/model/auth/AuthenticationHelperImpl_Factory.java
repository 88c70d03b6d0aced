/*
 * Builds AuthenticationHelperImpl instances for Dagger from twenty Provider dependencies. The
 * constructor and create() only store the providers, and nothing is resolved until get() is
 * called. get() pulls one value from each provider and hands them to newInstance(), which calls
 * the AuthenticationHelperImpl constructor. newInstance() can also be called directly with values
 * already in hand, skipping the providers. The argument order is the same across the constructor,
 * create(), get() and newInstance(), and it must match the AuthenticationHelperImpl constructor.
 */
package com.bridato.syncdrive.android.model.auth;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.UserEndPoint;
import com.bridato.syncdrive.android.model.util.AppVersionManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.authentication.atp.AtpHelper;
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
 * Records the Singleton scope for Dagger's processing. This factory still builds a fresh
 * AuthenticationHelperImpl on every get(), so keeping one shared instance depends on how the
 * component wraps the factory, not on code here.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthenticationHelperImpl_Factory implements Factory<AuthenticationHelperImpl> {
  // Each provider field is read only inside get(). Because the factory keeps providers rather than
  // values, every dependency is looked up when a helper is built, not when the factory is built.
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AtpHelper> atpHelperProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<NabSyncManager> nabSyncManagerProvider;

  private final Provider<PackageNameHelper> packageNameHelperProvider;

  private final Provider<UserEndPoint> userEndPointProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<Reachability> reachabilityProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<DataStorage> dataStorageProvider;

  private final Provider<FileFactory> fileFactoryProvider;

  private final Provider<UsageHelper> usageHelperProvider;

  private final Provider<VaultSyncManager> vaultSyncManagerProvider;

  // AuthenticationListenerImpl_Factory also asks for an AuthenticationCallback provider, so both
  // objects draw it from the component's AuthenticationCallback binding.
  private final Provider<AuthenticationCallback> authenticationCallbackProvider;

  private final Provider<AppVersionManager> appVersionManagerProvider;

  private final Provider<OnboardingAuthPreference> onboardingAuthPreferenceProvider;

  private final Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider;

  // Stores the twenty providers as given, with no null checks and no calls to get(), so building
  // the factory creates no dependencies. A null provider would only show up as a
  // NullPointerException in get().
  public AuthenticationHelperImpl_Factory(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<AtpHelper> atpHelperProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<TextUtils> textUtilsProvider, Provider<AnalyticsService> analyticsServiceProvider,
      Provider<NabSyncManager> nabSyncManagerProvider,
      Provider<PackageNameHelper> packageNameHelperProvider,
      Provider<UserEndPoint> userEndPointProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<Reachability> reachabilityProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<DataStorage> dataStorageProvider, Provider<FileFactory> fileFactoryProvider,
      Provider<UsageHelper> usageHelperProvider, Provider<VaultSyncManager> vaultSyncManagerProvider,
      Provider<AuthenticationCallback> authenticationCallbackProvider,
      Provider<AppVersionManager> appVersionManagerProvider,
      Provider<OnboardingAuthPreference> onboardingAuthPreferenceProvider,
      Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider) {
    // The fields are final, so the factory's set of providers cannot change after construction.
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.atpHelperProvider = atpHelperProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.nabSyncManagerProvider = nabSyncManagerProvider;
    this.packageNameHelperProvider = packageNameHelperProvider;
    this.userEndPointProvider = userEndPointProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.fileFactoryProvider = fileFactoryProvider;
    this.usageHelperProvider = usageHelperProvider;
    this.vaultSyncManagerProvider = vaultSyncManagerProvider;
    this.authenticationCallbackProvider = authenticationCallbackProvider;
    this.appVersionManagerProvider = appVersionManagerProvider;
    this.onboardingAuthPreferenceProvider = onboardingAuthPreferenceProvider;
    this.settingsDatabaseWrapperProvider = settingsDatabaseWrapperProvider;
  }

  // Each call resolves every provider once, in argument order, and builds a new helper from the
  // results. If any provider's get() throws, the exception propagates and no helper is created.
  // Calling get() twice asks each provider twice, so unscoped dependencies may differ between the
  // two helpers.
  @Override
  public AuthenticationHelperImpl get() {
    return newInstance(logProvider.get(), contextProvider.get(), atpHelperProvider.get(), authenticationStorageProvider.get(), textUtilsProvider.get(), analyticsServiceProvider.get(), nabSyncManagerProvider.get(), packageNameHelperProvider.get(), userEndPointProvider.get(), apiConfigManagerProvider.get(), reachabilityProvider.get(), preferenceManagerProvider.get(), dataStorageProvider.get(), fileFactoryProvider.get(), usageHelperProvider.get(), vaultSyncManagerProvider.get(), authenticationCallbackProvider.get(), appVersionManagerProvider.get(), onboardingAuthPreferenceProvider.get(), settingsDatabaseWrapperProvider.get());
  }

  // Static entry used by component code. It behaves exactly like the public constructor and
  // returns a new factory each time, with no caching.
  public static AuthenticationHelperImpl_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<AtpHelper> atpHelperProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<TextUtils> textUtilsProvider, Provider<AnalyticsService> analyticsServiceProvider,
      Provider<NabSyncManager> nabSyncManagerProvider,
      Provider<PackageNameHelper> packageNameHelperProvider,
      Provider<UserEndPoint> userEndPointProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<Reachability> reachabilityProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<DataStorage> dataStorageProvider, Provider<FileFactory> fileFactoryProvider,
      Provider<UsageHelper> usageHelperProvider, Provider<VaultSyncManager> vaultSyncManagerProvider,
      Provider<AuthenticationCallback> authenticationCallbackProvider,
      Provider<AppVersionManager> appVersionManagerProvider,
      Provider<OnboardingAuthPreference> onboardingAuthPreferenceProvider,
      Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider) {
    return new AuthenticationHelperImpl_Factory(logProvider, contextProvider, atpHelperProvider, authenticationStorageProvider, textUtilsProvider, analyticsServiceProvider, nabSyncManagerProvider, packageNameHelperProvider, userEndPointProvider, apiConfigManagerProvider, reachabilityProvider, preferenceManagerProvider, dataStorageProvider, fileFactoryProvider, usageHelperProvider, vaultSyncManagerProvider, authenticationCallbackProvider, appVersionManagerProvider, onboardingAuthPreferenceProvider, settingsDatabaseWrapperProvider);
  }

  // Builds the helper from ready values with no provider involved. Tests or manual wiring can use
  // it to create an AuthenticationHelperImpl with hand-made dependencies through the same
  // construction path as get().
  public static AuthenticationHelperImpl newInstance(Log log, Context context, AtpHelper atpHelper,
      AuthenticationStorage authenticationStorage, TextUtils textUtils,
      AnalyticsService analyticsService, NabSyncManager nabSyncManager,
      PackageNameHelper packageNameHelper, UserEndPoint userEndPoint,
      ApiConfigManager apiConfigManager, Reachability reachability, PreferenceManager preferenceManager,
      DataStorage dataStorage, FileFactory fileFactory, UsageHelper usageHelper,
      VaultSyncManager vaultSyncManager, AuthenticationCallback authenticationCallback,
      AppVersionManager appVersionManager, OnboardingAuthPreference onboardingAuthPreference,
      SettingsDatabaseWrapper settingsDatabaseWrapper) {
    // Any change to the AuthenticationHelperImpl constructor signature means this call, get() and
    // the parameter lists above must change together.
    return new AuthenticationHelperImpl(log, context, atpHelper, authenticationStorage, textUtils, analyticsService, nabSyncManager, packageNameHelper, userEndPoint, apiConfigManager, reachability, preferenceManager, dataStorage, fileFactory, usageHelper, vaultSyncManager, authenticationCallback, appVersionManager, onboardingAuthPreference, settingsDatabaseWrapper);
  }
}
