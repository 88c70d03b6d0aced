/*
 * Builds PrivateFolderNetworkSession objects for a Dagger graph from twenty injected providers,
 * one for each argument of the session's constructor. The graph calls create() once with the
 * providers. Each later get() resolves nineteen of them and passes the results, plus the
 * FeatureManager provider itself, to newInstance(), which calls the session constructor. The
 * factory holds only final provider references, so no mutable state is shared between calls.
 * Arguments are matched purely by position across the constructor, get(), create() and
 * newInstance().
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.network;

import android.content.Context;

import com.torsavio.android.systeminfo.AndroidSystemInfo;
import com.bridato.syncdrive.android.model.auth.DummyTokenProvider;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl;
import com.minonia.android.network.NetworkHeaderInterceptor;
import com.minonia.android.network.buildservices.NetworkRequestHelper;
import com.minonia.android.network.core.SslAnalytics;
import com.minonia.android.network.interfaces.TokenProvider;
import com.minonia.android.network.utils.NetworkLogger;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.mockable.android.content.IntentFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PrivateFolderNetworkSession_Factory implements Factory<PrivateFolderNetworkSession> {
  private final Provider<Context> contextProvider;

  private final Provider<NetworkLogger> networkLoggerProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  /**
   * Unlike every other provider here, this one is never resolved by the factory: get() forwards it
   * as is. The session therefore receives a Provider<FeatureManager>, and this class never calls
   * get() on it.
   */
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<SncConfigRequest> sncConfigRequestProvider;

  private final Provider<Reachability> reachabilityProvider;

  private final Provider<SslAnalytics> sslAnalyticsProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<PackageNameHelper> packageNameHelperProvider;

  /**
   * Separate from tokenProvider below: this one supplies the concrete DummyTokenProvider, the
   * other the TokenProvider type. Both reach the session as distinct arguments.
   */
  private final Provider<DummyTokenProvider> dummyTokenProvider;

  private final Provider<NetworkRequestHelper> networkRequestHelperProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<ATPAuthenticationManagerImpl> atpAuthenticationManagerProvider;

  private final Provider<Client> clientProvider;

  private final Provider<AndroidSystemInfo> androidSystemInfoProvider;

  private final Provider<NetworkHeaderInterceptor> networkHeaderInterceptorProvider;

  private final Provider<TokenProvider> tokenProvider;

  /**
   * This has the same type as lenientGsonConverterFactoryProvider, and the two differ only by
   * position. Swapping them in the constructor, create() or newInstance() would still compile but
   * would hand the session its two converters the wrong way round.
   */
  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private final Provider<GsonConverterFactory> lenientGsonConverterFactoryProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory constructs no
   * dependencies. A null provider is not rejected here. It would throw NullPointerException when
   * get() resolves it, except featureManagerProvider, which would be passed on to the session as
   * null.
   */
  public PrivateFolderNetworkSession_Factory(Provider<Context> contextProvider,
      Provider<NetworkLogger> networkLoggerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<SncConfigRequest> sncConfigRequestProvider,
      Provider<Reachability> reachabilityProvider, Provider<SslAnalytics> sslAnalyticsProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<PackageNameHelper> packageNameHelperProvider,
      Provider<DummyTokenProvider> dummyTokenProvider,
      Provider<NetworkRequestHelper> networkRequestHelperProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<ATPAuthenticationManagerImpl> atpAuthenticationManagerProvider,
      Provider<Client> clientProvider,
      Provider<AndroidSystemInfo> androidSystemInfoProvider,
      Provider<NetworkHeaderInterceptor> networkHeaderInterceptorProvider,
      Provider<TokenProvider> tokenProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<GsonConverterFactory> lenientGsonConverterFactoryProvider) {
    this.contextProvider = contextProvider;
    this.networkLoggerProvider = networkLoggerProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.sncConfigRequestProvider = sncConfigRequestProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.sslAnalyticsProvider = sslAnalyticsProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.packageNameHelperProvider = packageNameHelperProvider;
    this.dummyTokenProvider = dummyTokenProvider;
    this.networkRequestHelperProvider = networkRequestHelperProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.atpAuthenticationManagerProvider = atpAuthenticationManagerProvider;
    this.clientProvider = clientProvider;
    this.androidSystemInfoProvider = androidSystemInfoProvider;
    this.networkHeaderInterceptorProvider = networkHeaderInterceptorProvider;
    this.tokenProvider = tokenProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.lenientGsonConverterFactoryProvider = lenientGsonConverterFactoryProvider;
  }

  @Override
  public PrivateFolderNetworkSession get() {
    // Every call resolves the providers again and constructs a new session. Java evaluates the
    // arguments left to right, from contextProvider to lenientGsonConverterFactoryProvider. If any
    // provider throws, the later ones are not asked, no session is built and the exception
    // propagates to the caller.
    return newInstance(
        contextProvider.get(),
        networkLoggerProvider.get(),
        apiConfigManagerProvider.get(),
        featureManagerProvider,
        sncConfigRequestProvider.get(),
        reachabilityProvider.get(),
        sslAnalyticsProvider.get(),
        preferenceManagerProvider.get(),
        intentFactoryProvider.get(),
        packageNameHelperProvider.get(),
        dummyTokenProvider.get(),
        networkRequestHelperProvider.get(),
        authenticationStorageProvider.get(),
        atpAuthenticationManagerProvider.get(),
        clientProvider.get(),
        androidSystemInfoProvider.get(),
        networkHeaderInterceptorProvider.get(),
        tokenProvider.get(),
        gsonConverterFactoryProvider.get(),
        lenientGsonConverterFactoryProvider.get());
  }

  /**
   * Static entry point that generated graph code uses to wrap its providers. It does nothing
   * beyond calling the constructor, so the same positional matching applies and nothing is
   * resolved yet.
   */
  public static PrivateFolderNetworkSession_Factory create(Provider<Context> contextProvider,
      Provider<NetworkLogger> networkLoggerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<SncConfigRequest> sncConfigRequestProvider,
      Provider<Reachability> reachabilityProvider, Provider<SslAnalytics> sslAnalyticsProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<PackageNameHelper> packageNameHelperProvider,
      Provider<DummyTokenProvider> dummyTokenProvider,
      Provider<NetworkRequestHelper> networkRequestHelperProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<ATPAuthenticationManagerImpl> atpAuthenticationManagerProvider,
      Provider<Client> clientProvider,
      Provider<AndroidSystemInfo> androidSystemInfoProvider,
      Provider<NetworkHeaderInterceptor> networkHeaderInterceptorProvider,
      Provider<TokenProvider> tokenProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<GsonConverterFactory> lenientGsonConverterFactoryProvider) {
    return new PrivateFolderNetworkSession_Factory(
        contextProvider,
        networkLoggerProvider,
        apiConfigManagerProvider,
        featureManagerProvider,
        sncConfigRequestProvider,
        reachabilityProvider,
        sslAnalyticsProvider,
        preferenceManagerProvider,
        intentFactoryProvider,
        packageNameHelperProvider,
        dummyTokenProvider,
        networkRequestHelperProvider,
        authenticationStorageProvider,
        atpAuthenticationManagerProvider,
        clientProvider,
        androidSystemInfoProvider,
        networkHeaderInterceptorProvider,
        tokenProvider,
        gsonConverterFactoryProvider,
        lenientGsonConverterFactoryProvider);
  }

  /**
   * Builds a session directly from values that are already resolved, bypassing providers for every
   * dependency except FeatureManager, which must still be given as a Provider. The first parameter
   * is named content but holds the Context.
   */
  public static PrivateFolderNetworkSession newInstance(Context content,
      NetworkLogger networkLogger, ApiConfigManager apiConfig,
      Provider<FeatureManager> featureManager, SncConfigRequest sncConfigRequest,
      Reachability reachability, SslAnalytics sslAnalytics, PreferenceManager preferenceManager,
      IntentFactory intentFactory, PackageNameHelper packageNameHelper,
      DummyTokenProvider dummyTokenProvider, NetworkRequestHelper networkRequestHelper,
      AuthenticationStorage authenticationStorage,
      ATPAuthenticationManagerImpl atpAuthenticationManager, Client client,
      AndroidSystemInfo androidSystemInfo, NetworkHeaderInterceptor networkHeaderInterceptor,
      TokenProvider tokenProvider, GsonConverterFactory gsonConverterFactory,
      GsonConverterFactory lenientGsonConverterFactory) {
    // Arguments go to the session constructor in the order they arrive, with no checks or
    // defaults. This is the only place in the class where a session is actually instantiated.
    return new PrivateFolderNetworkSession(content, networkLogger, apiConfig, featureManager,
        sncConfigRequest, reachability, sslAnalytics, preferenceManager, intentFactory,
        packageNameHelper, dummyTokenProvider, networkRequestHelper, authenticationStorage,
        atpAuthenticationManager, client, androidSystemInfo, networkHeaderInterceptor,
        tokenProvider, gsonConverterFactory, lenientGsonConverterFactory);
  }
}
