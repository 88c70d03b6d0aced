/*
 * Creates the ISPSDKManager from an Application, a Config and an ISPSdk by calling
 * ISPSDKModule.getISPSDKManager. get() resolves those three providers in that order on each call.
 * The static helper throws NullPointerException if the module returns null.
 */
package com.zenrivio.ispsdk.dagger;

import android.app.Application;

import com.zenrivio.ispsdk.ISPSDKManager;
import com.zenrivio.ispsdk.ISPSdk;
import com.zenrivio.ispsdk.config.Config;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ISPSDKModule_GetISPSDKManagerFactory implements Factory<ISPSDKManager> {
  private final ISPSDKModule module;

  private final Provider<Application> applicationProvider;

  // Config and ISPSdk match the result types of ISPSDKModule_GetISPConfigProviderFactory and
  // ISPSDKModule_GetISPSdkFactory.
  private final Provider<Config> configProvider;

  private final Provider<ISPSdk> sdkProvider;

  public ISPSDKModule_GetISPSDKManagerFactory(ISPSDKModule module,
      Provider<Application> applicationProvider, Provider<Config> configProvider,
      Provider<ISPSdk> sdkProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public ISPSDKManager get() {
    // All dependencies are fetched before the module method runs, so an exception from any
    // provider stops the manager from being built.
    return getISPSDKManager(module, applicationProvider.get(), configProvider.get(), sdkProvider.get());
  }

  public static ISPSDKModule_GetISPSDKManagerFactory create(ISPSDKModule module,
      Provider<Application> applicationProvider, Provider<Config> configProvider,
      Provider<ISPSdk> sdkProvider) {
    return new ISPSDKModule_GetISPSDKManagerFactory(module, applicationProvider, configProvider, sdkProvider);
  }

  public static ISPSDKManager getISPSDKManager(ISPSDKModule instance, Application application,
      Config config, ISPSdk sdk) {
    return Preconditions.checkNotNullFromProvides(instance.getISPSDKManager(application, config, sdk));
  }
}
