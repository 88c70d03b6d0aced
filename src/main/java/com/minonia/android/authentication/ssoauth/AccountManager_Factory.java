/*
 * Builds AccountManager objects from seventeen dependency providers. The constructor and create()
 * only store the providers, and nothing is resolved until get() runs. get() asks every provider
 * for a value in constructor-argument order and passes the results straight into the
 * AccountManager constructor. newInstance() performs the same construction from values the caller
 * already holds. The only state is the final provider fields, and the class does no caching
 * itself, so each get() call yields a new AccountManager.
 */
package com.minonia.android.authentication.ssoauth;

import android.content.Context;

import com.bridato.syncdrive.android.model.auth.AuthenticationHelper;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.authentication.atp.AtpHelper;
import com.minonia.android.network.RequestHeaderBuilder;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration;
import com.minonia.mobilecomponents.android.authentication.ssoapi.interfaces.SsoConfigurable;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AuthenticationSdk;
import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class AccountManager_Factory implements Factory<AccountManager> {
  /**
   * The dependencies are held as providers rather than values, so building the factory resolves
   * nothing. Each provider is asked for a value only inside get(), so a provider that throws makes
   * get() fail, not the construction of the factory.
   */
  private final Provider<Log> mLogProvider;

  private final Provider<AtpHelper> mAtpHelperProvider;

  private final Provider<AuthenticationHelper> mAuthenticationHelperAndroidProvider;

  private final Provider<RequestHeaderBuilder> mRequestHeaderBuilderProvider;

  private final Provider<LogoutCallback> mLogoutCallbackProvider;

  private final Provider<AuthenticationCallbackWrapper> mAuthenticationCallbackWrapperProvider;

  private final Provider<ApiConfigManager> mApiConfigManagerProvider;

  private final Provider<AuthenticationSdk> mAuthenticationSdkProvider;

  private final Provider<UserAccount> mUserAccountProvider;

  private final Provider<Client> mClientProvider;

  private final Provider<AuthenticationStorage> mAuthenticationStorageProvider;

  /**
   * Build is the imported com.minonia.mockable.android.os type, not android.os.Build, and
   * AccountManager receives whatever this provider supplies.
   */
  private final Provider<Build> mBuildProvider;

  private final Provider<AtpConfiguration> mAtpConfigurationProvider;

  private final Provider<SsoConfigurable> mSsoConfigurableProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SncConfigRequest> mSncConfigRequestProvider;

  /**
   * Stores the seventeen providers exactly as given, with no null checks. A null provider is only
   * noticed later, as a NullPointerException, when get() calls get() on it.
   */
  public AccountManager_Factory(
      Provider<Log> mLogProvider,
      Provider<AtpHelper> mAtpHelperProvider,
      Provider<AuthenticationHelper> mAuthenticationHelperAndroidProvider,
      Provider<RequestHeaderBuilder> mRequestHeaderBuilderProvider,
      Provider<LogoutCallback> mLogoutCallbackProvider,
      Provider<AuthenticationCallbackWrapper> mAuthenticationCallbackWrapperProvider,
      Provider<ApiConfigManager> mApiConfigManagerProvider,
      Provider<AuthenticationSdk> mAuthenticationSdkProvider,
      Provider<UserAccount> mUserAccountProvider,
      Provider<Client> mClientProvider,
      Provider<AuthenticationStorage> mAuthenticationStorageProvider,
      Provider<Build> mBuildProvider,
      Provider<AtpConfiguration> mAtpConfigurationProvider,
      Provider<SsoConfigurable> mSsoConfigurableProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Context> contextProvider,
      Provider<SncConfigRequest> mSncConfigRequestProvider) {
    this.mLogProvider = mLogProvider;
    this.mAtpHelperProvider = mAtpHelperProvider;
    this.mAuthenticationHelperAndroidProvider = mAuthenticationHelperAndroidProvider;
    this.mRequestHeaderBuilderProvider = mRequestHeaderBuilderProvider;
    this.mLogoutCallbackProvider = mLogoutCallbackProvider;
    this.mAuthenticationCallbackWrapperProvider = mAuthenticationCallbackWrapperProvider;
    this.mApiConfigManagerProvider = mApiConfigManagerProvider;
    this.mAuthenticationSdkProvider = mAuthenticationSdkProvider;
    this.mUserAccountProvider = mUserAccountProvider;
    this.mClientProvider = mClientProvider;
    this.mAuthenticationStorageProvider = mAuthenticationStorageProvider;
    this.mBuildProvider = mBuildProvider;
    this.mAtpConfigurationProvider = mAtpConfigurationProvider;
    this.mSsoConfigurableProvider = mSsoConfigurableProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.contextProvider = contextProvider;
    this.mSncConfigRequestProvider = mSncConfigRequestProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are queried in exactly the listed
   * order, from the Log provider to the SncConfigRequest provider, and any provider side effects
   * happen in that order. Whatever a provider returns, including null, reaches the constructor
   * unchecked. Each position must line up with the AccountManager constructor's parameters, and
   * create() and newInstance() repeat the same order, so a change to the constructor means
   * updating all three lists together.
   */
  @Override
  public AccountManager get() {
    return new AccountManager(
        mLogProvider.get(),
        mAtpHelperProvider.get(),
        mAuthenticationHelperAndroidProvider.get(),
        mRequestHeaderBuilderProvider.get(),
        mLogoutCallbackProvider.get(),
        mAuthenticationCallbackWrapperProvider.get(),
        mApiConfigManagerProvider.get(),
        mAuthenticationSdkProvider.get(),
        mUserAccountProvider.get(),
        mClientProvider.get(),
        mAuthenticationStorageProvider.get(),
        mBuildProvider.get(),
        mAtpConfigurationProvider.get(),
        mSsoConfigurableProvider.get(),
        analyticsServiceProvider.get(),
        contextProvider.get(),
        mSncConfigRequestProvider.get());
  }

  /**
   * Static entry point for obtaining the factory. It forwards the providers to the constructor in
   * the same order, so calling it resolves no dependency and creates no AccountManager.
   */
  public static AccountManager_Factory create(
      Provider<Log> mLogProvider,
      Provider<AtpHelper> mAtpHelperProvider,
      Provider<AuthenticationHelper> mAuthenticationHelperAndroidProvider,
      Provider<RequestHeaderBuilder> mRequestHeaderBuilderProvider,
      Provider<LogoutCallback> mLogoutCallbackProvider,
      Provider<AuthenticationCallbackWrapper> mAuthenticationCallbackWrapperProvider,
      Provider<ApiConfigManager> mApiConfigManagerProvider,
      Provider<AuthenticationSdk> mAuthenticationSdkProvider,
      Provider<UserAccount> mUserAccountProvider,
      Provider<Client> mClientProvider,
      Provider<AuthenticationStorage> mAuthenticationStorageProvider,
      Provider<Build> mBuildProvider,
      Provider<AtpConfiguration> mAtpConfigurationProvider,
      Provider<SsoConfigurable> mSsoConfigurableProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Context> contextProvider,
      Provider<SncConfigRequest> mSncConfigRequestProvider) {
    return new AccountManager_Factory(
        mLogProvider,
        mAtpHelperProvider,
        mAuthenticationHelperAndroidProvider,
        mRequestHeaderBuilderProvider,
        mLogoutCallbackProvider,
        mAuthenticationCallbackWrapperProvider,
        mApiConfigManagerProvider,
        mAuthenticationSdkProvider,
        mUserAccountProvider,
        mClientProvider,
        mAuthenticationStorageProvider,
        mBuildProvider,
        mAtpConfigurationProvider,
        mSsoConfigurableProvider,
        analyticsServiceProvider,
        contextProvider,
        mSncConfigRequestProvider);
  }

  /**
   * Builds an AccountManager directly from already-resolved values and never touches a provider.
   * The argument order mirrors get(), and like get() it creates a new object on every call, with
   * no scope applied.
   */
  public static AccountManager newInstance(
      Log mLog,
      AtpHelper mAtpHelper,
      AuthenticationHelper mAuthenticationHelperAndroid,
      RequestHeaderBuilder mRequestHeaderBuilder,
      LogoutCallback mLogoutCallback,
      AuthenticationCallbackWrapper mAuthenticationCallbackWrapper,
      ApiConfigManager mApiConfigManager,
      AuthenticationSdk mAuthenticationSdk,
      UserAccount mUserAccount,
      Client mClient,
      AuthenticationStorage mAuthenticationStorage,
      Build mBuild,
      AtpConfiguration mAtpConfiguration,
      SsoConfigurable mSsoConfigurable,
      AnalyticsService analyticsService,
      Context context,
      SncConfigRequest mSncConfigRequest) {
    return new AccountManager(
        mLog,
        mAtpHelper,
        mAuthenticationHelperAndroid,
        mRequestHeaderBuilder,
        mLogoutCallback,
        mAuthenticationCallbackWrapper,
        mApiConfigManager,
        mAuthenticationSdk,
        mUserAccount,
        mClient,
        mAuthenticationStorage,
        mBuild,
        mAtpConfiguration,
        mSsoConfigurable,
        analyticsService,
        context,
        mSncConfigRequest);
  }
}
