/*
 * Builds AccountManager objects for dependency injection from four providers of its collaborators.
 * get() resolves the log, text-utility and SSO-callback providers at call time, but passes the
 * SilentSignOnApi provider through unresolved, so AccountManager itself decides when to obtain
 * that API. create() and the constructor only store the providers, and nothing is resolved until
 * get() runs.
 */
package com.minonia.mobilecomponents.android.authentication.ssoapi.manager;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.authentication.ssoapi.api.SilentSignOnApi;
import com.minonia.mobilecomponents.android.authentication.ssoapi.interfaces.SsoCallback;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AccountManager_Factory implements Factory<AccountManager> {
  private final Provider<Log> logProvider;

  private final Provider<SilentSignOnApi> silentSignOnApiProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<SsoCallback> ssoCallbackProvider;

  public AccountManager_Factory(Provider<Log> logProvider,
      Provider<SilentSignOnApi> silentSignOnApiProvider, Provider<TextUtils> textUtilsProvider,
      Provider<SsoCallback> ssoCallbackProvider) {
    this.logProvider = logProvider;
    this.silentSignOnApiProvider = silentSignOnApiProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.ssoCallbackProvider = ssoCallbackProvider;
  }

  /**
   * Keeps no cache: each call resolves three providers and constructs a new AccountManager, so
   * repeated calls do not return the same object even though the annotation records Singleton
   * scope.
   */
  @Override
  public AccountManager get() {
    return newInstance(logProvider.get(), silentSignOnApiProvider, textUtilsProvider.get(), ssoCallbackProvider.get());
  }

  public static AccountManager_Factory create(Provider<Log> logProvider,
      Provider<SilentSignOnApi> silentSignOnApiProvider, Provider<TextUtils> textUtilsProvider,
      Provider<SsoCallback> ssoCallbackProvider) {
    return new AccountManager_Factory(logProvider, silentSignOnApiProvider, textUtilsProvider, ssoCallbackProvider);
  }

  /**
   * Takes the SilentSignOnApi as a Provider rather than an instance, matching the AccountManager
   * constructor, so direct callers must supply a Provider too.
   */
  public static AccountManager newInstance(Log log,
      Provider<SilentSignOnApi> silentSignOnApiProvider, TextUtils textUtils,
      SsoCallback ssoCallback) {
    return new AccountManager(log, silentSignOnApiProvider, textUtils, ssoCallback);
  }
}
