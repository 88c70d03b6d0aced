/*
 * Builds an EulaTokenServiceImpl by taking an EulaTokenApi from a provider and passing it straight
 * to the constructor, with no module method in between.
 */
package com.zenrivio.oauth.cloudservice.eulatoken;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class EulaTokenServiceImpl_Factory implements Factory<EulaTokenServiceImpl> {
  private final Provider<EulaTokenApi> apiProvider;

  public EulaTokenServiceImpl_Factory(Provider<EulaTokenApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public EulaTokenServiceImpl get() {
    // Resolves the api and constructs a new service on each call; nothing is cached here.
    return newInstance(apiProvider.get());
  }

  public static EulaTokenServiceImpl_Factory create(Provider<EulaTokenApi> apiProvider) {
    return new EulaTokenServiceImpl_Factory(apiProvider);
  }

  public static EulaTokenServiceImpl newInstance(EulaTokenApi api) {
    return new EulaTokenServiceImpl(api);
  }
}
