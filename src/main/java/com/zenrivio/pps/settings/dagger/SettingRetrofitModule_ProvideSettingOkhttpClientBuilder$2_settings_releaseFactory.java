/*
 * Supplies an OkHttpClient.Builder from the settings Retrofit module. get() forwards to the static
 * helper, which calls the module method and turns a null return into a NullPointerException. No
 * instance is cached here, so each get() hands back whatever the module returns on that call.
 */
package com.zenrivio.pps.settings.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class SettingRetrofitModule_ProvideSettingOkhttpClientBuilder$2_settings_releaseFactory implements Factory<OkHttpClient.Builder> {
  private final SettingRetrofitModule module;

  public SettingRetrofitModule_ProvideSettingOkhttpClientBuilder$2_settings_releaseFactory(
      SettingRetrofitModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideSettingOkhttpClientBuilder$2_settings_release(module);
  }

  public static SettingRetrofitModule_ProvideSettingOkhttpClientBuilder$2_settings_releaseFactory create(
      SettingRetrofitModule module) {
    return new SettingRetrofitModule_ProvideSettingOkhttpClientBuilder$2_settings_releaseFactory(module);
  }

  /**
   * Shared by get() and by direct callers, so the null check applies on both paths; the module's
   * builder passes through unchanged once the check succeeds.
   */
  public static OkHttpClient.Builder provideSettingOkhttpClientBuilder$2_settings_release(
      SettingRetrofitModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingOkhttpClientBuilder$2_settings_release());
  }
}
