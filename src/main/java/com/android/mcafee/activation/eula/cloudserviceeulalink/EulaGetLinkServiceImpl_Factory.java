/*
 * Builds EulaGetLinkServiceImpl by passing it the EulaLinkApi taken from a provider. Each get()
 * resolves the API anew and constructs a new service, because nothing is kept between calls.
 * newInstance calls the constructor directly, and create wraps a provider in a factory.
 */
package com.android.mcafee.activation.eula.cloudserviceeulalink;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class EulaGetLinkServiceImpl_Factory implements Factory<EulaGetLinkServiceImpl> {
  private final Provider<EulaLinkApi> linkApiProvider;

  public EulaGetLinkServiceImpl_Factory(Provider<EulaLinkApi> linkApiProvider) {
    this.linkApiProvider = linkApiProvider;
  }

  @Override
  public EulaGetLinkServiceImpl get() {
    return newInstance(linkApiProvider.get());
  }

  public static EulaGetLinkServiceImpl_Factory create(Provider<EulaLinkApi> linkApiProvider) {
    return new EulaGetLinkServiceImpl_Factory(linkApiProvider);
  }

  public static EulaGetLinkServiceImpl newInstance(EulaLinkApi api) {
    return new EulaGetLinkServiceImpl(api);
  }
}
