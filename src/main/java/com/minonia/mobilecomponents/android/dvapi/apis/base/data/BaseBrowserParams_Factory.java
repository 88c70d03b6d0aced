/*
 * Builds BaseBrowserParams from a DvConnectivity and a NetworkLogger, and FileApiBrowser_Factory
 * takes a provider of this type. create() and the constructor only store the two providers. get()
 * resolves them and newInstance() calls the constructor with them in that order.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.base.data;

import com.minonia.android.network.utils.NetworkLogger;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConnectivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BaseBrowserParams_Factory implements Factory<BaseBrowserParams> {
  private final Provider<DvConnectivity> connectivityProvider;

  private final Provider<NetworkLogger> loggerProvider;

  /**
   * Providers are stored unchecked, so a null one fails only when get() dereferences it.
   */
  public BaseBrowserParams_Factory(Provider<DvConnectivity> connectivityProvider,
      Provider<NetworkLogger> loggerProvider) {
    this.connectivityProvider = connectivityProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public BaseBrowserParams get() {
    // Each call yields a new BaseBrowserParams, and if connectivityProvider throws, the logger is
    // never resolved.
    return newInstance(connectivityProvider.get(), loggerProvider.get());
  }

  public static BaseBrowserParams_Factory create(Provider<DvConnectivity> connectivityProvider,
      Provider<NetworkLogger> loggerProvider) {
    return new BaseBrowserParams_Factory(connectivityProvider, loggerProvider);
  }

  public static BaseBrowserParams newInstance(DvConnectivity connectivity, NetworkLogger logger) {
    return new BaseBrowserParams(connectivity, logger);
  }
}
