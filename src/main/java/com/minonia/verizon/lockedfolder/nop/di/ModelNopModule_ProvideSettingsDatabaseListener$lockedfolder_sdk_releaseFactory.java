/*
 * Supplies SettingsDatabaseListener through ModelNopModule, passing in a
 * NopSettingsDatabaseListener obtained from the injected provider. As in the other module
 * factories here, get() is the only place work happens, and it always ends with a non-null check
 * on the module's result.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.minonia.android.settings.SettingsDatabaseListener;
import com.minonia.verizon.lockedfolder.nop.NopSettingsDatabaseListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope metadata with no qualifier. The factory itself keeps no instance, so repeated
 * direct get() calls reach the module each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideSettingsDatabaseListener$lockedfolder_sdk_releaseFactory implements Factory<SettingsDatabaseListener> {
  private final ModelNopModule module;

  /**
   * Source of the concrete NopSettingsDatabaseListener, resolved lazily inside get().
   */
  private final Provider<NopSettingsDatabaseListener> settingsDatabaseListenerProvider;

  public ModelNopModule_ProvideSettingsDatabaseListener$lockedfolder_sdk_releaseFactory(
      ModelNopModule module,
      Provider<NopSettingsDatabaseListener> settingsDatabaseListenerProvider) {
    this.module = module;
    this.settingsDatabaseListenerProvider = settingsDatabaseListenerProvider;
  }

  @Override
  public SettingsDatabaseListener get() {
    return provideSettingsDatabaseListener$lockedfolder_sdk_release(module, settingsDatabaseListenerProvider.get());
  }

  public static ModelNopModule_ProvideSettingsDatabaseListener$lockedfolder_sdk_releaseFactory create(
      ModelNopModule module,
      Provider<NopSettingsDatabaseListener> settingsDatabaseListenerProvider) {
    return new ModelNopModule_ProvideSettingsDatabaseListener$lockedfolder_sdk_releaseFactory(module, settingsDatabaseListenerProvider);
  }

  public static SettingsDatabaseListener provideSettingsDatabaseListener$lockedfolder_sdk_release(
      ModelNopModule instance, NopSettingsDatabaseListener settingsDatabaseListener) {
    // The static helper can be called with a listener built elsewhere, and a null module result
    // still throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsDatabaseListener$lockedfolder_sdk_release(settingsDatabaseListener));
  }
}
