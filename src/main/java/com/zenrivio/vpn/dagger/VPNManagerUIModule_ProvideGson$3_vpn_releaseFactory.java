/*
 * Supplies the Gson from VPNManagerUIModule.provideGson$3_vpn_release with no inputs besides the
 * module. Gson is one of the arguments of provideFilterPodRetrofit in this package.
 */
package com.zenrivio.vpn.dagger;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VPNManagerUIModule_ProvideGson$3_vpn_releaseFactory implements Factory<Gson> {
  private final VPNManagerUIModule module;

  public VPNManagerUIModule_ProvideGson$3_vpn_releaseFactory(VPNManagerUIModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson$3_vpn_release(module);
  }

  public static VPNManagerUIModule_ProvideGson$3_vpn_releaseFactory create(VPNManagerUIModule module) {
    return new VPNManagerUIModule_ProvideGson$3_vpn_releaseFactory(module);
  }

  public static Gson provideGson$3_vpn_release(VPNManagerUIModule instance) {
    // A null Gson from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGson$3_vpn_release());
  }
}
