/*
 * Creates AtpAuthManager objects for Dagger from six dependencies. Five are resolved through their
 * providers at get() time, while the AtpApi provider is passed through unchanged. create() wraps
 * the providers once. Each later get() resolves the handler, log, text utilities, SNC
 * configuration service and callback, then calls newInstance. The recorded Singleton scope does
 * not make get() cache, so it returns a new manager on each call.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi.managers;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.authentication.atpapi.api.AtpApi;
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpCallback;
import com.minonia.mobilecomponents.android.authentication.atpapi.snc.AtpSncConfigurationService;
import com.minonia.mockable.android.text.TextUtils;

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
public final class AtpAuthManager_Factory implements Factory<AtpAuthManager> {
  // Unlike the other fields, this provider is never called here. The manager receives it and
  // decides when to obtain an AtpApi.
  private final Provider<AtpApi> atpApiProvider;

  private final Provider<AtpAuthHandler> atpAuthHandlerProvider;

  private final Provider<Log> logProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<AtpSncConfigurationService> atpSncConfigurationServiceProvider;

  private final Provider<AtpCallback> atpCallbackProvider;

  public AtpAuthManager_Factory(Provider<AtpApi> atpApiProvider,
      Provider<AtpAuthHandler> atpAuthHandlerProvider, Provider<Log> logProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<AtpSncConfigurationService> atpSncConfigurationServiceProvider,
      Provider<AtpCallback> atpCallbackProvider) {
    this.atpApiProvider = atpApiProvider;
    this.atpAuthHandlerProvider = atpAuthHandlerProvider;
    this.logProvider = logProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.atpSncConfigurationServiceProvider = atpSncConfigurationServiceProvider;
    this.atpCallbackProvider = atpCallbackProvider;
  }

  @Override
  public AtpAuthManager get() {
    // Passing atpApiProvider rather than atpApiProvider.get() defers AtpApi creation, so building
    // the manager does not need an AtpApi to exist yet. The other five arguments are resolved now,
    // left to right.
    return newInstance(atpApiProvider, atpAuthHandlerProvider.get(), logProvider.get(), textUtilsProvider.get(), atpSncConfigurationServiceProvider.get(), atpCallbackProvider.get());
  }

  public static AtpAuthManager_Factory create(Provider<AtpApi> atpApiProvider,
      Provider<AtpAuthHandler> atpAuthHandlerProvider, Provider<Log> logProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<AtpSncConfigurationService> atpSncConfigurationServiceProvider,
      Provider<AtpCallback> atpCallbackProvider) {
    return new AtpAuthManager_Factory(atpApiProvider, atpAuthHandlerProvider, logProvider, textUtilsProvider, atpSncConfigurationServiceProvider, atpCallbackProvider);
  }

  // Takes the AtpApi dependency as a Provider to match the manager's constructor, so direct
  // callers must also supply a provider, not an instance.
  public static AtpAuthManager newInstance(Provider<AtpApi> atpApiProvider,
      AtpAuthHandler atpAuthHandler, Log log, TextUtils textUtils,
      AtpSncConfigurationService atpSncConfigurationService, AtpCallback atpCallback) {
    return new AtpAuthManager(atpApiProvider, atpAuthHandler, log, textUtils, atpSncConfigurationService, atpCallback);
  }
}
