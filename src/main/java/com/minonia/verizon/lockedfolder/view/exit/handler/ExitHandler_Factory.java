/*
 * Builds ExitHandler objects from a logger and a coroutine context provider, both held as
 * providers. get() pulls one value from each provider at call time and passes them to newInstance,
 * so each call yields a new ExitHandler. create is the static entry point for wiring the factory,
 * and newInstance lets callers construct one directly from values they already have.
 */
package com.minonia.verizon.lockedfolder.view.exit.handler;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;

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
public final class ExitHandler_Factory implements Factory<ExitHandler> {
  private final Provider<Log> logProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public ExitHandler_Factory(Provider<Log> logProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.logProvider = logProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  // The singleton marker on the class is metadata only; nothing in this class caches the result.
  @Override
  public ExitHandler get() {
    return newInstance(logProvider.get(), coroutineContextProvider.get());
  }

  public static ExitHandler_Factory create(Provider<Log> logProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new ExitHandler_Factory(logProvider, coroutineContextProvider);
  }

  public static ExitHandler newInstance(Log log,
      CoroutineContextProvider coroutineContextProvider) {
    return new ExitHandler(log, coroutineContextProvider);
  }
}
