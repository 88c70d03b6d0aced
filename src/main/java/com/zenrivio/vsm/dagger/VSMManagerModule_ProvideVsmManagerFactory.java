/*
 * Supplies a VSMManager to the Dagger graph. Each get() call pulls an Application and a
 * VSMSDKConfig from their providers and passes both to the module's provideVsmManager. Nothing is
 * cached between calls. The static provideVsmManager lets callers skip the provider wrappers, and
 * create builds the factory.
 */
package com.zenrivio.vsm.dagger;

import android.app.Application;

import com.zenrivio.sdk.vsm.VSMManager;
import com.zenrivio.sdk.vsm.builder.VSMSDKConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VSMManagerModule_ProvideVsmManagerFactory implements Factory<VSMManager> {
  private final VSMManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<VSMSDKConfig> configProvider;

  public VSMManagerModule_ProvideVsmManagerFactory(VSMManagerModule module,
      Provider<Application> applicationProvider, Provider<VSMSDKConfig> configProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
  }

  @Override
  public VSMManager get() {
    return provideVsmManager(module, applicationProvider.get(), configProvider.get());
  }

  public static VSMManagerModule_ProvideVsmManagerFactory create(VSMManagerModule module,
      Provider<Application> applicationProvider, Provider<VSMSDKConfig> configProvider) {
    return new VSMManagerModule_ProvideVsmManagerFactory(module, applicationProvider, configProvider);
  }

  public static VSMManager provideVsmManager(VSMManagerModule instance, Application application,
      VSMSDKConfig config) {
    // Preconditions.checkNotNullFromProvides throws a NullPointerException if the module returns
    // null, so callers of this method never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideVsmManager(application, config));
  }
}
