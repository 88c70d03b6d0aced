/*
 * Builds UsageManagerImpl instances for the injection framework from eight providers, one per
 * constructor argument. get resolves seven of them into instances on every call and passes the
 * DvApi provider through unresolved, which matches the constructor. create wraps this factory's
 * constructor, and newInstance wraps the UsageManagerImpl constructor, so both paths build the
 * object the same way. The factory keeps no instance: each get() constructs a new
 * UsageManagerImpl, and the Singleton scope named in the metadata is not enforced by this class.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import android.content.Context;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.UsageManagerReqestBuilder;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UsageManagerImpl_Factory implements Factory<UsageManagerImpl> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the constructor's authManager argument.
   */
  private final Provider<AuthenticationManager> authenticatorProvider;

  private final Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;

  private final Provider<Log> logProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<UsageManagerReqestBuilder> reqestBuilderProvider;

  /**
   * Never resolved here; it is handed to UsageManagerImpl as a Provider.
   */
  private final Provider<DvApi> dvApiProvider;

  public UsageManagerImpl_Factory(
      Provider<Context> contextProvider,
      Provider<AuthenticationManager> authenticatorProvider,
      Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider,
      Provider<Log> logProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<UsageManagerReqestBuilder> reqestBuilderProvider,
      Provider<DvApi> dvApiProvider) {
    this.contextProvider = contextProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.serviceUnavailableHandlerProvider = serviceUnavailableHandlerProvider;
    this.logProvider = logProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.reqestBuilderProvider = reqestBuilderProvider;
    this.dvApiProvider = dvApiProvider;
  }

  @Override
  public UsageManagerImpl get() {
    // Argument order must follow the UsageManagerImpl constructor. Each call resolves the
    // providers again and constructs a new object, which in turn creates its own Usage.
    return newInstance(contextProvider.get(), authenticatorProvider.get(), serviceUnavailableHandlerProvider.get(), logProvider.get(), preferencesEndPointProvider.get(), coroutineContextProvider.get(), reqestBuilderProvider.get(), dvApiProvider);
  }

  public static UsageManagerImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<AuthenticationManager> authenticatorProvider,
      Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider,
      Provider<Log> logProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<UsageManagerReqestBuilder> reqestBuilderProvider,
      Provider<DvApi> dvApiProvider) {
    return new UsageManagerImpl_Factory(contextProvider, authenticatorProvider, serviceUnavailableHandlerProvider, logProvider, preferencesEndPointProvider, coroutineContextProvider, reqestBuilderProvider, dvApiProvider);
  }

  /**
   * Takes already resolved instances, except for the DvApi provider, and calls the constructor
   * directly.
   */
  public static UsageManagerImpl newInstance(
      Context context, AuthenticationManager authManager, ServiceUnavailableHandler serviceUnavailableHandler, Log log,
      PreferencesEndPoint preferencesEndPoint, CoroutineContextProvider coroutineContextProvider,
      UsageManagerReqestBuilder requestBuilder, Provider<DvApi> dvApiProvider) {
    return new UsageManagerImpl(context, authManager, serviceUnavailableHandler, log, preferencesEndPoint, coroutineContextProvider, requestBuilder, dvApiProvider);
  }
}
