/*
 * Turns a Retrofit into a FilterPodApi by calling VPNManagerUIModule.getFilterPodApiApi. get()
 * pulls the Retrofit from its provider on every call and caches nothing, so each call yields
 * whatever the module method returns for that Retrofit.
 */
package com.zenrivio.vpn.dagger;

import com.zenrivio.vpn.provider.cloudservice.FilterPodApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VPNManagerUIModule_GetFilterPodApiApiFactory implements Factory<FilterPodApi> {
  private final VPNManagerUIModule module;

  private final Provider<Retrofit> retrofitProvider;

  public VPNManagerUIModule_GetFilterPodApiApiFactory(VPNManagerUIModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FilterPodApi get() {
    return getFilterPodApiApi(module, retrofitProvider.get());
  }

  public static VPNManagerUIModule_GetFilterPodApiApiFactory create(VPNManagerUIModule module,
      Provider<Retrofit> retrofitProvider) {
    return new VPNManagerUIModule_GetFilterPodApiApiFactory(module, retrofitProvider);
  }

  public static FilterPodApi getFilterPodApiApi(VPNManagerUIModule instance, Retrofit retrofit) {
    // A null from the module method raises a NullPointerException here, so a null API never
    // reaches the code that asked for it.
    return Preconditions.checkNotNullFromProvides(instance.getFilterPodApiApi(retrofit));
  }
}
