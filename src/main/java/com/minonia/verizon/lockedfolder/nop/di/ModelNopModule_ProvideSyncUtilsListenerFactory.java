/*
 * Supplies SyncUtilsListener straight from ModelNopModule.provideSyncUtilsListener, which takes no
 * inputs, so the factory holds only the module.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.bridato.syncdrive.android.model.util.sync.SyncUtilsListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import org.jetbrains.annotations.Nullable;

/**
 * Class ModelNopModule_ProvideSyncUtilsListenerFactory contains all methods to provide dependency instance
 * and auto generate by dagger
 */

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideSyncUtilsListenerFactory implements Factory<SyncUtilsListener> {
  private final ModelNopModule module;

  public ModelNopModule_ProvideSyncUtilsListenerFactory(ModelNopModule module) {
    this.module = module;
  }

  /**
   * Unlike the neighbouring factories, null is an allowed result here. get() returns whatever the
   * module gives, so users of this binding must handle null.
   */
  @Override
  @Nullable
  public SyncUtilsListener get() {
    return provideSyncUtilsListener(module);
  }

  public static ModelNopModule_ProvideSyncUtilsListenerFactory create(ModelNopModule module) {
    return new ModelNopModule_ProvideSyncUtilsListenerFactory(module);
  }

  @Nullable
  public static SyncUtilsListener provideSyncUtilsListener(ModelNopModule instance) {
    // There is no checkNotNullFromProvides call here, matching the @Nullable on both this method
    // and get(); a null from the module passes through unchanged.
    return instance.provideSyncUtilsListener();
  }
}
