/*
 * Supplies a DeviceSyncApi by passing a Retrofit from its provider to
 * DeviceSyncManagerModule.provideDeviceSyncApi. get() resolves the Retrofit when it is called and
 * forwards it, with the stored module, to the static provide method. That method throws a
 * NullPointerException if the module returns null. The Retrofit used is fixed by the provider
 * supplied to create().
 */
package com.android.mcafee.activation.devicesync.dagger;

import com.android.mcafee.activation.devicesync.cloudservice.DeviceSyncApi;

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
public final class DeviceSyncManagerModule_ProvideDeviceSyncApiFactory implements Factory<DeviceSyncApi> {
  private final DeviceSyncManagerModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DeviceSyncManagerModule_ProvideDeviceSyncApiFactory(DeviceSyncManagerModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeviceSyncApi get() {
    // Each call resolves the Retrofit provider again and builds the API through the module again;
    // any reuse has to come from the provider or the module.
    return provideDeviceSyncApi(module, retrofitProvider.get());
  }

  public static DeviceSyncManagerModule_ProvideDeviceSyncApiFactory create(
      DeviceSyncManagerModule module, Provider<Retrofit> retrofitProvider) {
    return new DeviceSyncManagerModule_ProvideDeviceSyncApiFactory(module, retrofitProvider);
  }

  public static DeviceSyncApi provideDeviceSyncApi(DeviceSyncManagerModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceSyncApi(retrofit));
  }
}
