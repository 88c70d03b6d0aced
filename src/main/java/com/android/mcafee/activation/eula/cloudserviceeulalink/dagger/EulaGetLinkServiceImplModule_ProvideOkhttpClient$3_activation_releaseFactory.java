/*
 * Provides the OkHttpClient for the EULA link service from the module's
 * provideOkhttpClient$3_activation_release method, which takes no arguments. Unlike the context
 * service's client factory, this one passes in no interceptor or authenticator, so all client
 * setup lies inside the module method. Each get() runs that method again.
 */
package com.android.mcafee.activation.eula.cloudserviceeulalink.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class EulaGetLinkServiceImplModule_ProvideOkhttpClient$3_activation_releaseFactory implements Factory<OkHttpClient> {
  private final EulaGetLinkServiceImplModule module;

  public EulaGetLinkServiceImplModule_ProvideOkhttpClient$3_activation_releaseFactory(
      EulaGetLinkServiceImplModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkhttpClient$3_activation_release(module);
  }

  public static EulaGetLinkServiceImplModule_ProvideOkhttpClient$3_activation_releaseFactory create(
      EulaGetLinkServiceImplModule module) {
    return new EulaGetLinkServiceImplModule_ProvideOkhttpClient$3_activation_releaseFactory(module);
  }

  public static OkHttpClient provideOkhttpClient$3_activation_release(
      EulaGetLinkServiceImplModule instance) {
    // A null client makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOkhttpClient$3_activation_release());
  }
}
