/*
 * Supplies AtpAuthHandler objects to Dagger by taking a Log, an AtpCallback and a NetworkManager
 * from three stored providers and passing them to the handler's constructor. The Singleton scope
 * is only recorded as metadata. get() itself caches nothing and builds a new handler each time, so
 * single-instance behaviour depends on the component that wraps this factory.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi.managers;

import com.minonia.android.network.NetworkManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpCallback;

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
public final class AtpAuthHandler_Factory implements Factory<AtpAuthHandler> {
  private final Provider<Log> logProvider;

  private final Provider<AtpCallback> atpCallbackProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  public AtpAuthHandler_Factory(Provider<Log> logProvider,
      Provider<AtpCallback> atpCallbackProvider, Provider<NetworkManager> networkManagerProvider) {
    this.logProvider = logProvider;
    this.atpCallbackProvider = atpCallbackProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public AtpAuthHandler get() {
    // Java evaluates arguments left to right, so the log, callback and network providers are
    // queried in that order before construction.
    return newInstance(logProvider.get(), atpCallbackProvider.get(), networkManagerProvider.get());
  }

  public static AtpAuthHandler_Factory create(Provider<Log> logProvider,
      Provider<AtpCallback> atpCallbackProvider, Provider<NetworkManager> networkManagerProvider) {
    return new AtpAuthHandler_Factory(logProvider, atpCallbackProvider, networkManagerProvider);
  }

  public static AtpAuthHandler newInstance(Log log, AtpCallback atpCallback,
      NetworkManager networkManager) {
    return new AtpAuthHandler(log, atpCallback, networkManager);
  }
}
