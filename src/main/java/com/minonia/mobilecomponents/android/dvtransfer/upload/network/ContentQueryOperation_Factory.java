/*
 * Supplies ContentQueryOperation instances to Dagger. The constructor keeps one Provider per
 * dependency. get() resolves those providers at call time and passes the values to newInstance,
 * which calls the ContentQueryOperation constructor. DvApi is handled differently: its Provider is
 * passed on as it is, so the built operation receives the provider rather than a resolved DvApi.
 * create() and newInstance() let callers build the factory or an instance without calling the
 * constructors directly.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.network;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.util.Security;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is recorded only as metadata; get() keeps no instance and builds a new
 * ContentQueryOperation on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ContentQueryOperation_Factory implements Factory<ContentQueryOperation> {
  /**
   * Each provider is stored unresolved, so no dependency is looked up until get() runs.
   */
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Security> securityProvider;

  private final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  private final Provider<DvApi> dvApiProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  private final Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;

  public ContentQueryOperation_Factory(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<Security> securityProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<DvApi> dvApiProvider, Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.securityProvider = securityProvider;
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
    this.dvApiProvider = dvApiProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.serviceUnavailableHandlerProvider = serviceUnavailableHandlerProvider;
  }

  @Override
  public ContentQueryOperation get() {
    // Providers are resolved in argument order on each call; dvApiProvider is passed without get()
    // because newInstance takes a Provider<DvApi>.
    return newInstance(logProvider.get(), contextProvider.get(), securityProvider.get(), requestHeaderBuilderProvider.get(), dvApiProvider, dvtConfigurableProvider.get(), serviceUnavailableHandlerProvider.get());
  }

  /**
   * Static equivalent of the constructor; the providers are stored as given, with no null checks
   * here.
   */
  public static ContentQueryOperation_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<Security> securityProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<DvApi> dvApiProvider, Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider) {
    return new ContentQueryOperation_Factory(logProvider, contextProvider, securityProvider, requestHeaderBuilderProvider, dvApiProvider, dvtConfigurableProvider, serviceUnavailableHandlerProvider);
  }

  /**
   * Builds an operation from values that are already resolved, so a caller holding the
   * dependencies can skip the providers.
   */
  public static ContentQueryOperation newInstance(Log log, Context context, Security security,
      RequestHeaderBuilder requestHeaderBuilder, Provider<DvApi> dvApi,
      DvtConfigurable dvtConfigurable, ServiceUnavailableHandler serviceUnavailableHandler) {
    return new ContentQueryOperation(log, context, security, requestHeaderBuilder, dvApi, dvtConfigurable, serviceUnavailableHandler);
  }
}
