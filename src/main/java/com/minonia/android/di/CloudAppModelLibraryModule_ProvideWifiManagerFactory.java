/*
 * Supplies the platform WifiManager by passing the Application to
 * CloudAppModelLibraryModule.provideWifiManager. This factory only resolves the Application and
 * null-checks what the module returns.
 */
package com.minonia.android.di;

import android.app.Application;
import android.net.wifi.WifiManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is metadata only; the module method runs on every get() unless the component caches
 * the result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class CloudAppModelLibraryModule_ProvideWifiManagerFactory implements Factory<WifiManager> {
  private final CloudAppModelLibraryModule module;

  // The Application handed to the module method.
  private final Provider<Application> applicationProvider;

  public CloudAppModelLibraryModule_ProvideWifiManagerFactory(CloudAppModelLibraryModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WifiManager get() {
    // The Application is fetched before the module call on each request.
    return provideWifiManager(module, applicationProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideWifiManagerFactory create(
      CloudAppModelLibraryModule module, Provider<Application> applicationProvider) {
    return new CloudAppModelLibraryModule_ProvideWifiManagerFactory(module, applicationProvider);
  }

  public static WifiManager provideWifiManager(CloudAppModelLibraryModule instance,
      Application application) {
    // A null WifiManager from the module fails here with NullPointerException instead of reaching
    // injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideWifiManager(application));
  }
}
