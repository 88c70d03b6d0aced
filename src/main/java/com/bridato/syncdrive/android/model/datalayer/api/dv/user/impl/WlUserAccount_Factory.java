/*
 * Builds WlUserAccount instances for the injection framework from ten providers. get resolves six
 * of them into instances: log, text utils, preferences, API config, analytics and the coroutine
 * context provider. The auth manager, DvApi, remote file request builder and feature manager
 * providers are passed to WlUserAccount unresolved, so when those get looked up is up to
 * WlUserAccount. create builds the factory, and newInstance calls the WlUserAccount constructor
 * with the same argument order. No instance is cached here; each get() constructs a new
 * WlUserAccount.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WlUserAccount_Factory implements Factory<WlUserAccount> {
  private final Provider<Log> logProvider;

  /**
   * This TextUtils is the injectable wrapper type from the mockable package, so WlUserAccount
   * receives an object instance of it.
   */
  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<AuthenticationManager> authManProvider;

  /**
   * Passed on as a Provider rather than resolved in get().
   */
  private final Provider<DvApi> dvApiProvider;

  private final Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Despite the field name, it provides a CoroutineContextProvider; get() resolves it, so
   * WlUserAccount receives that instance itself.
   */
  private final Provider<CoroutineContextProvider> contextPoolProvider;

  public WlUserAccount_Factory(
      Provider<Log> logProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<AuthenticationManager> authManProvider,
      Provider<DvApi> dvApiProvider,
      Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    this.logProvider = logProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.authManProvider = authManProvider;
    this.dvApiProvider = dvApiProvider;
    this.remoteFileRequestBuilderProvider = remoteFileRequestBuilderProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.contextPoolProvider = contextPoolProvider;
  }

  @Override
  public WlUserAccount get() {
    // Four arguments stay Provider objects to match the newInstance parameter types; passing a
    // resolved value in one of those positions would not compile.
    return newInstance(logProvider.get(), textUtilsProvider.get(), preferencesEndPointProvider.get(), authManProvider, dvApiProvider, remoteFileRequestBuilderProvider, featureManagerProvider, apiConfigManagerProvider.get(), analyticsServiceProvider.get(), contextPoolProvider.get());
  }

  public static WlUserAccount_Factory create(
      Provider<Log> logProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<AuthenticationManager> authManProvider,
      Provider<DvApi> dvApiProvider,
      Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    return new WlUserAccount_Factory(logProvider, textUtilsProvider, preferencesEndPointProvider, authManProvider, dvApiProvider, remoteFileRequestBuilderProvider, featureManagerProvider, apiConfigManagerProvider, analyticsServiceProvider, contextPoolProvider);
  }

  /**
   * Parameter order mirrors the WlUserAccount constructor call below, and the mix of resolved
   * values and providers must stay in these positions.
   */
  public static WlUserAccount newInstance(
      Log log,
      TextUtils textUtils,
      PreferencesEndPoint preferencesEndPoint,
      Provider<AuthenticationManager> authManProvider,
      Provider<DvApi> dvApiProvider,
      Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
      Provider<FeatureManager> featureManagerProvider,
      ApiConfigManager apiConfigManager,
      AnalyticsService analyticsService,
      CoroutineContextProvider contextPoolProvider) {
    return new WlUserAccount(log, textUtils, preferencesEndPoint, authManProvider, dvApiProvider, remoteFileRequestBuilderProvider, featureManagerProvider, apiConfigManager, analyticsService, contextPoolProvider);
  }
}
