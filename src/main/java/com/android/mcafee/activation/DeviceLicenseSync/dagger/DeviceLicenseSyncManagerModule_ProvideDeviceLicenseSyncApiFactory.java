/*
 * Dagger factory that turns a Retrofit into a DeviceLicenseSyncApi by delegating to the module's
 * provideDeviceLicenseSyncApi. get resolves the Retrofit from its provider on each call. How many
 * API objects are made therefore depends on how the component scopes or caches this factory.
 */
package com.android.mcafee.activation.DeviceLicenseSync.dagger;

import com.android.mcafee.activation.DeviceLicenseSync.cloudservice.DeviceLicenseSyncApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class DeviceLicenseSyncManagerModule_ProvideDeviceLicenseSyncApiFactory implements Factory<DeviceLicenseSyncApi> {
  private final DeviceLicenseSyncManagerModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DeviceLicenseSyncManagerModule_ProvideDeviceLicenseSyncApiFactory(
      DeviceLicenseSyncManagerModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeviceLicenseSyncApi get() {
    return provideDeviceLicenseSyncApi(module, retrofitProvider.get());
  }

  public static DeviceLicenseSyncManagerModule_ProvideDeviceLicenseSyncApiFactory create(
      DeviceLicenseSyncManagerModule module, Provider<Retrofit> retrofitProvider) {
    return new DeviceLicenseSyncManagerModule_ProvideDeviceLicenseSyncApiFactory(module, retrofitProvider);
  }

  public static DeviceLicenseSyncApi provideDeviceLicenseSyncApi(
      DeviceLicenseSyncManagerModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // no caller receives null through this method.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceLicenseSyncApi(retrofit));
  }
}
