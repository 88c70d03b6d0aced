/*
 * Supplies EulaGetLinkServiceImpl through the module's getEulaLinkServiceImpl method, feeding it
 * an EulaLinkApi from a provider. This is a second route to the service alongside the
 * constructor-based EulaGetLinkServiceImpl_Factory, and here the module decides how the service is
 * made. get() resolves the API, delegates to the static method and keeps no result.
 */
package com.android.mcafee.activation.eula.cloudserviceeulalink.dagger;

import com.android.mcafee.activation.eula.cloudserviceeulalink.EulaGetLinkServiceImpl;
import com.android.mcafee.activation.eula.cloudserviceeulalink.EulaLinkApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class EulaGetLinkServiceImplModule_GetEulaLinkServiceImplFactory implements Factory<EulaGetLinkServiceImpl> {
  private final EulaGetLinkServiceImplModule module;

  private final Provider<EulaLinkApi> linkApiProvider;

  public EulaGetLinkServiceImplModule_GetEulaLinkServiceImplFactory(
      EulaGetLinkServiceImplModule module, Provider<EulaLinkApi> linkApiProvider) {
    this.module = module;
    this.linkApiProvider = linkApiProvider;
  }

  @Override
  public EulaGetLinkServiceImpl get() {
    return getEulaLinkServiceImpl(module, linkApiProvider.get());
  }

  public static EulaGetLinkServiceImplModule_GetEulaLinkServiceImplFactory create(
      EulaGetLinkServiceImplModule module, Provider<EulaLinkApi> linkApiProvider) {
    return new EulaGetLinkServiceImplModule_GetEulaLinkServiceImplFactory(module, linkApiProvider);
  }

  public static EulaGetLinkServiceImpl getEulaLinkServiceImpl(
      EulaGetLinkServiceImplModule instance, EulaLinkApi api) {
    // checkNotNullFromProvides rejects a null from the module by throwing a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getEulaLinkServiceImpl(api));
  }
}
