/*
 * Supplies a FraudForceManager on request by pulling an Application and a FraudForceConfiguration
 * from their providers and handing both to the module's getFraudForceManager method. The static
 * create and getFraudForceManager entry points let callers build the factory, or call the module
 * directly, without an instance.
 */
package com.zenrivio.creditmonitoring.dagger;

import android.app.Application;

import com.welrovex.mobile.android.FraudForceConfiguration;
import com.welrovex.mobile.android.FraudForceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class TransUnionModule_GetFraudForceManagerFactory implements Factory<FraudForceManager> {
  private final TransUnionModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<FraudForceConfiguration> configurationProvider;

  public TransUnionModule_GetFraudForceManagerFactory(TransUnionModule module,
      Provider<Application> applicationProvider,
      Provider<FraudForceConfiguration> configurationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public FraudForceManager get() {
    // Both providers are queried on every call, so each get() yields whatever the module returns
    // for freshly resolved arguments; nothing is cached here.
    return getFraudForceManager(module, applicationProvider.get(), configurationProvider.get());
  }

  public static TransUnionModule_GetFraudForceManagerFactory create(TransUnionModule module,
      Provider<Application> applicationProvider,
      Provider<FraudForceConfiguration> configurationProvider) {
    return new TransUnionModule_GetFraudForceManagerFactory(module, applicationProvider, configurationProvider);
  }

  public static FraudForceManager getFraudForceManager(TransUnionModule instance,
      Application application, FraudForceConfiguration configuration) {
    // A null from the module is rejected with a NullPointerException rather than passed on.
    return Preconditions.checkNotNullFromProvides(instance.getFraudForceManager(application, configuration));
  }
}
