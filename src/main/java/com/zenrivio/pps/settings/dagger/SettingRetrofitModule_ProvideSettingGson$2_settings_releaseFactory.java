/*
 * Supplies the Gson instance for the settings graph by delegating to the module's provider method.
 * get() calls that method again on each call, and a null result is rejected with a
 * NullPointerException by Dagger's provides-null check.
 */
package com.zenrivio.pps.settings.dagger;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class SettingRetrofitModule_ProvideSettingGson$2_settings_releaseFactory implements Factory<Gson> {
  private final SettingRetrofitModule module;

  public SettingRetrofitModule_ProvideSettingGson$2_settings_releaseFactory(
      SettingRetrofitModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideSettingGson$2_settings_release(module);
  }

  public static SettingRetrofitModule_ProvideSettingGson$2_settings_releaseFactory create(
      SettingRetrofitModule module) {
    return new SettingRetrofitModule_ProvideSettingGson$2_settings_releaseFactory(module);
  }

  /**
   * Static form, so the same module call can be made without a factory instance; a null module
   * fails before any Gson is produced.
   */
  public static Gson provideSettingGson$2_settings_release(SettingRetrofitModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingGson$2_settings_release());
  }
}
