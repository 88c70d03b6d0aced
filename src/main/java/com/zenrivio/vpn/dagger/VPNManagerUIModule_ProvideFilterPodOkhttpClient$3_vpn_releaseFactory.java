/*
 * Exposes VPNManagerUIModule.provideFilterPodOkhttpClient$3_vpn_release as an OkHttpClient factory
 * that needs nothing but the module. Unlike the other OkHttpClient factory in this package, it
 * takes no access-token interceptor or authenticator.
 */
package com.zenrivio.vpn.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VPNManagerUIModule_ProvideFilterPodOkhttpClient$3_vpn_releaseFactory implements Factory<OkHttpClient> {
  private final VPNManagerUIModule module;

  public VPNManagerUIModule_ProvideFilterPodOkhttpClient$3_vpn_releaseFactory(
      VPNManagerUIModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideFilterPodOkhttpClient$3_vpn_release(module);
  }

  public static VPNManagerUIModule_ProvideFilterPodOkhttpClient$3_vpn_releaseFactory create(
      VPNManagerUIModule module) {
    return new VPNManagerUIModule_ProvideFilterPodOkhttpClient$3_vpn_releaseFactory(module);
  }

  public static OkHttpClient provideFilterPodOkhttpClient$3_vpn_release(VPNManagerUIModule instance) {
    // A null client from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideFilterPodOkhttpClient$3_vpn_release());
  }
}
