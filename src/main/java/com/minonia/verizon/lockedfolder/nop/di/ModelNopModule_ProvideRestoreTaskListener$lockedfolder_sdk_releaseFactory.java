/*
 * Binds RestoreTask.RestoreTaskListener, a nested listener type, to whatever
 * ModelNopModule.provideRestoreTaskListener$lockedfolder_sdk_release returns when given a
 * NopRestoreTaskListener. The provider is held from construction and read in get(), after which
 * the module result is null-checked and handed back.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.minonia.mobilecomponents.android.restore.RestoreTask;
import com.minonia.verizon.lockedfolder.nop.NopRestoreTaskListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope metadata with no qualifier, so one listener instance is expected across the
 * component, though this factory itself caches nothing.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideRestoreTaskListener$lockedfolder_sdk_releaseFactory implements Factory<RestoreTask.RestoreTaskListener> {
  private final ModelNopModule module;

  /**
   * Provider for the concrete listener that is passed into the module.
   */
  private final Provider<NopRestoreTaskListener> nopRestoreTaskListenerProvider;

  public ModelNopModule_ProvideRestoreTaskListener$lockedfolder_sdk_releaseFactory(
      ModelNopModule module,
      Provider<NopRestoreTaskListener> nopRestoreTaskListenerProvider) {
    this.module = module;
    this.nopRestoreTaskListenerProvider = nopRestoreTaskListenerProvider;
  }

  @Override
  public RestoreTask.RestoreTaskListener get() {
    // Resolves the provider before the module call, once per get().
    return provideRestoreTaskListener$lockedfolder_sdk_release(module, nopRestoreTaskListenerProvider.get());
  }

  public static ModelNopModule_ProvideRestoreTaskListener$lockedfolder_sdk_releaseFactory create(
      ModelNopModule module,
      Provider<NopRestoreTaskListener> nopRestoreTaskListenerProvider) {
    return new ModelNopModule_ProvideRestoreTaskListener$lockedfolder_sdk_releaseFactory(module, nopRestoreTaskListenerProvider);
  }

  public static RestoreTask.RestoreTaskListener provideRestoreTaskListener$lockedfolder_sdk_release(
      ModelNopModule instance, NopRestoreTaskListener nopRestoreTaskListener) {
    // Static entry point that skips the provider, and a null module result raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRestoreTaskListener$lockedfolder_sdk_release(nopRestoreTaskListener));
  }
}
