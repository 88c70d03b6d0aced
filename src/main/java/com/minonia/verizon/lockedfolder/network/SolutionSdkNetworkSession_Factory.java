/*
 * Assembles a SolutionSdkNetworkSession for Dagger from twenty-two injected dependencies. A
 * component calls create() once with a provider for each dependency, and the factory keeps those
 * providers unchanged. On each get(), it resolves all but one of them and forwards the values in a
 * fixed positional order through newInstance() to the session constructor. The exception is
 * FeatureManager: its provider object is passed along as is, so the session decides when, and
 * whether, to obtain a FeatureManager. No state is kept between calls other than the stored
 * providers.
 */
package com.minonia.verizon.lockedfolder.network;

import android.content.Context;

import com.torsavio.android.systeminfo.AndroidSystemInfo;
import com.bridato.syncdrive.android.model.auth.DummyTokenProvider;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl;
import com.minonia.android.network.NetworkHeaderInterceptor;
import com.minonia.android.network.buildservices.NetworkRequestHelper;
import com.minonia.android.network.core.SslAnalytics;
import com.minonia.android.network.utils.NetworkLogger;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.verizon.lockedfolder.network.token.VzPrivateFolderTokenProvider;
import com.minonia.verizon.lockedfolder.view.error.SolutionSDKErrorDisplayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * An empty ScopeMetadata means the session class declares no scope. This factory therefore never
 * caches, and every get() builds a new session unless the component wraps the factory in a caching
 * provider.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SolutionSdkNetworkSession_Factory implements Factory<SolutionSdkNetworkSession> {
  private final Provider<Context> contextProvider;

  private final Provider<NetworkLogger> networkLoggerProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  /**
   * This provider is never resolved in this class. get() hands the provider object itself to the
   * session, so any FeatureManager lookup happens inside the session's own code, possibly later or
   * more than once.
   */
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<SncConfigRequest> sncConfigRequestProvider;

  private final Provider<Reachability> reachabilityProvider;

  private final Provider<SslAnalytics> sslAnalyticsProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<PackageNameHelper> packageNameHelperProvider;

  /**
   * Despite the field name, this holds a Provider of DummyTokenProvider, and get() resolves it
   * like the other providers.
   */
  private final Provider<DummyTokenProvider> dummyTokenProvider;

  private final Provider<NetworkRequestHelper> networkRequestHelperProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<ATPAuthenticationManagerImpl> atpAuthenticationManagerProvider;

  private final Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider;

  private final Provider<Client> clientProvider;

  private final Provider<AndroidSystemInfo> androidSystemInfoProvider;

  private final Provider<NetworkHeaderInterceptor> networkHeaderInterceptorProvider;

  /**
   * As with dummyTokenProvider, the field is a Provider wrapping VzPrivateFolderTokenProvider, and
   * it is resolved on each get().
   */
  private final Provider<VzPrivateFolderTokenProvider> vzPrivateFolderTokenProvider;

  private final Provider<SolutionSDKErrorDisplayer> solutionSDKErrorDisplayerProvider;

  /**
   * The default converter provider shares its exact type with lenientGsonConverterFactoryProvider.
   * In every argument list below, only their position tells the two apart.
   */
  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  /**
   * The second converter provider must always stay in the last slot of the constructor, create(),
   * get() and newInstance(). Swapping it with gsonConverterFactoryProvider in any one of them
   * would still compile, but the session would receive the converters the wrong way round.
   */
  private final Provider<GsonConverterFactory> lenientGsonConverterFactoryProvider;

  /**
   * Stores each provider without calling get() on it, so building the factory constructs no
   * dependency. Resolution waits until the first get() call.
   */
  public SolutionSdkNetworkSession_Factory(Provider<Context> contextProvider,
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
      Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
      Provider<Client> clientProvider, Provider<AndroidSystemInfo> androidSystemInfoProvider,
      Provider<NetworkHeaderInterceptor> networkHeaderInterceptorProvider,
      Provider<VzPrivateFolderTokenProvider> vzPrivateFolderTokenProvider,
      Provider<SolutionSDKErrorDisplayer> solutionSDKErrorDisplayerProvider,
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
    this.remoteFileRequestBuilderProvider = remoteFileRequestBuilderProvider;
    this.clientProvider = clientProvider;
    this.androidSystemInfoProvider = androidSystemInfoProvider;
    this.networkHeaderInterceptorProvider = networkHeaderInterceptorProvider;
    this.vzPrivateFolderTokenProvider = vzPrivateFolderTokenProvider;
    this.solutionSDKErrorDisplayerProvider = solutionSDKErrorDisplayerProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.lenientGsonConverterFactoryProvider = lenientGsonConverterFactoryProvider;
  }

  /**
   * Resolves the providers from left to right in parameter order, so dependencies are created in
   * that sequence on every call. If any provider throws, no session is built and the exception
   * propagates to the caller of get().
   */
  @Override
  public SolutionSdkNetworkSession get() {
    // featureManagerProvider is the only argument passed without .get(), matching the
    // Provider<FeatureManager> parameter of newInstance(). The other twenty-one values are fresh
    // results of their providers at this moment.
    return newInstance(contextProvider.get(), networkLoggerProvider.get(), apiConfigManagerProvider.get(), featureManagerProvider, sncConfigRequestProvider.get(), reachabilityProvider.get(), sslAnalyticsProvider.get(), preferenceManagerProvider.get(), intentFactoryProvider.get(), packageNameHelperProvider.get(), dummyTokenProvider.get(), networkRequestHelperProvider.get(), authenticationStorageProvider.get(), atpAuthenticationManagerProvider.get(), remoteFileRequestBuilderProvider.get(), clientProvider.get(), androidSystemInfoProvider.get(), networkHeaderInterceptorProvider.get(), vzPrivateFolderTokenProvider.get(), solutionSDKErrorDisplayerProvider.get(), gsonConverterFactoryProvider.get(), lenientGsonConverterFactoryProvider.get());
  }

  /**
   * Static entry point used by a generated component. It does nothing but forward the same
   * twenty-two providers, in the same order, to the constructor.
   */
  public static SolutionSdkNetworkSession_Factory create(Provider<Context> contextProvider,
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
      Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
      Provider<Client> clientProvider, Provider<AndroidSystemInfo> androidSystemInfoProvider,
      Provider<NetworkHeaderInterceptor> networkHeaderInterceptorProvider,
      Provider<VzPrivateFolderTokenProvider> vzPrivateFolderTokenProvider,
      Provider<SolutionSDKErrorDisplayer> solutionSDKErrorDisplayerProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<GsonConverterFactory> lenientGsonConverterFactoryProvider) {
    return new SolutionSdkNetworkSession_Factory(contextProvider, networkLoggerProvider, apiConfigManagerProvider, featureManagerProvider, sncConfigRequestProvider, reachabilityProvider, sslAnalyticsProvider, preferenceManagerProvider, intentFactoryProvider, packageNameHelperProvider, dummyTokenProvider, networkRequestHelperProvider, authenticationStorageProvider, atpAuthenticationManagerProvider, remoteFileRequestBuilderProvider, clientProvider, androidSystemInfoProvider, networkHeaderInterceptorProvider, vzPrivateFolderTokenProvider, solutionSDKErrorDisplayerProvider, gsonConverterFactoryProvider, lenientGsonConverterFactoryProvider);
  }

  /**
   * Builds a session from values that have already been resolved, except featureManagerProvider,
   * which stays a Provider. Callers can use this to pass objects they already hold and bypass the
   * stored providers entirely.
   */
  public static SolutionSdkNetworkSession newInstance(Context context, NetworkLogger networkLogger,
      ApiConfigManager apiConfigManager, Provider<FeatureManager> featureManagerProvider,
      SncConfigRequest sncConfigRequest, Reachability reachability, SslAnalytics sslAnalytics,
      PreferenceManager preferenceManager, IntentFactory intentFactory,
      PackageNameHelper packageNameHelper, DummyTokenProvider dummyTokenProvider,
      NetworkRequestHelper networkRequestHelper, AuthenticationStorage authenticationStorage,
      ATPAuthenticationManagerImpl atpAuthenticationManager,
      RemoteFileRequestBuilder remoteFileRequestBuilder, Client client,
      AndroidSystemInfo androidSystemInfo, NetworkHeaderInterceptor networkHeaderInterceptor,
      VzPrivateFolderTokenProvider vzPrivateFolderTokenProvider,
      SolutionSDKErrorDisplayer solutionSDKErrorDisplayer, GsonConverterFactory gsonConverterFactory,
      GsonConverterFactory lenientGsonConverterFactory) {
    // Arguments reach the session constructor in exactly the order of its parameter list, and that
    // order must match there for the session to receive each dependency in its intended slot.
    return new SolutionSdkNetworkSession(context, networkLogger, apiConfigManager, featureManagerProvider, sncConfigRequest, reachability, sslAnalytics, preferenceManager, intentFactory, packageNameHelper, dummyTokenProvider, networkRequestHelper, authenticationStorage, atpAuthenticationManager, remoteFileRequestBuilder, client, androidSystemInfo, networkHeaderInterceptor, vzPrivateFolderTokenProvider, solutionSDKErrorDisplayer, gsonConverterFactory, lenientGsonConverterFactory);
  }
}
