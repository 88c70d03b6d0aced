/*
 * Builds ServiceHelper instances from a Log, a Context and a CoroutineContextProvider. get()
 * resolves all three providers on every call and passes them to the constructor in that order. The
 * Singleton scope recorded on the class is not applied here, so any sharing of one ServiceHelper
 * depends on how the component wraps this factory.
 */
package com.minonia.android.common.service;

import android.content.Context;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceHelper_Factory implements Factory<ServiceHelper> {
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  // Named contextPool but holds the CoroutineContextProvider, which becomes the constructor's
  // third argument.
  private final Provider<CoroutineContextProvider> contextPoolProvider;

  public ServiceHelper_Factory(Provider<Log> logProvider, Provider<Context> contextProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.contextPoolProvider = contextPoolProvider;
  }

  @Override
  public ServiceHelper get() {
    return newInstance(logProvider.get(), contextProvider.get(), contextPoolProvider.get());
  }

  public static ServiceHelper_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<CoroutineContextProvider> contextPoolProvider) {
    return new ServiceHelper_Factory(logProvider, contextProvider, contextPoolProvider);
  }

  // Lets callers that already hold the three dependencies build a ServiceHelper without going
  // through providers.
  public static ServiceHelper newInstance(Log log, Context context, CoroutineContextProvider contextPool) {
    return new ServiceHelper(log, context, contextPool);
  }
}
