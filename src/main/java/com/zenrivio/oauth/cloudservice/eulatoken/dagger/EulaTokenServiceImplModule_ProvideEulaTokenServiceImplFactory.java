/*
 * Supplies the concrete EulaTokenServiceImpl through the module's provideEulaTokenServiceImpl
 * method, passing it an EulaTokenApi resolved from a provider. Unlike
 * EulaTokenServiceImpl_Factory, which calls the constructor directly, this route lets the module
 * decide how the instance is made and adds a null check on the module's result.
 */
package com.zenrivio.oauth.cloudservice.eulatoken.dagger;

import com.zenrivio.oauth.cloudservice.eulatoken.EulaTokenApi;
import com.zenrivio.oauth.cloudservice.eulatoken.EulaTokenServiceImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class EulaTokenServiceImplModule_ProvideEulaTokenServiceImplFactory implements Factory<EulaTokenServiceImpl> {
  private final EulaTokenServiceImplModule module;

  private final Provider<EulaTokenApi> apiProvider;

  public EulaTokenServiceImplModule_ProvideEulaTokenServiceImplFactory(
      EulaTokenServiceImplModule module, Provider<EulaTokenApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public EulaTokenServiceImpl get() {
    // Resolves the api and calls the module on every get; no result is kept between calls.
    return provideEulaTokenServiceImpl(module, apiProvider.get());
  }

  public static EulaTokenServiceImplModule_ProvideEulaTokenServiceImplFactory create(
      EulaTokenServiceImplModule module, Provider<EulaTokenApi> apiProvider) {
    return new EulaTokenServiceImplModule_ProvideEulaTokenServiceImplFactory(module, apiProvider);
  }

  public static EulaTokenServiceImpl provideEulaTokenServiceImpl(EulaTokenServiceImplModule instance,
      EulaTokenApi api) {
    // A null return from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideEulaTokenServiceImpl(api));
  }
}
