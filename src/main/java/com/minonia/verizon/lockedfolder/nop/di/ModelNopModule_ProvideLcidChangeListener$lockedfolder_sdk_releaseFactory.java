/*
 * Supplies the LcidChangeListener binding by taking a NopLcidChangeListener from a Provider and
 * passing it to ModelNopModule, whose return value becomes the injected listener. The constructor
 * and create() only record the module and provider. All building happens in get(), which delegates
 * to the static provide method that holds the null check.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.bridato.syncdrive.android.model.application.LcidChangeListener;
import com.minonia.verizon.lockedfolder.nop.NopLcidChangeListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is metadata only. Because no field holds the result, each get() asks the
 * provider and the module afresh.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideLcidChangeListener$lockedfolder_sdk_releaseFactory implements Factory<LcidChangeListener> {
  private final ModelNopModule module;

  private final Provider<NopLcidChangeListener> lcidChangeListenerProvider;

  public ModelNopModule_ProvideLcidChangeListener$lockedfolder_sdk_releaseFactory(
      ModelNopModule module,
      Provider<NopLcidChangeListener> lcidChangeListenerProvider) {
    this.module = module;
    this.lcidChangeListenerProvider = lcidChangeListenerProvider;
  }

  @Override
  public LcidChangeListener get() {
    // The provider's get() runs on every call here, so whether the same NopLcidChangeListener
    // comes back each time depends on that provider, not on this class.
    return provideLcidChangeListener$lockedfolder_sdk_release(module, lcidChangeListenerProvider.get());
  }

  public static ModelNopModule_ProvideLcidChangeListener$lockedfolder_sdk_releaseFactory create(
      ModelNopModule module,
      Provider<NopLcidChangeListener> lcidChangeListenerProvider) {
    return new ModelNopModule_ProvideLcidChangeListener$lockedfolder_sdk_releaseFactory(module, lcidChangeListenerProvider);
  }

  public static LcidChangeListener provideLcidChangeListener$lockedfolder_sdk_release(
      ModelNopModule instance, NopLcidChangeListener lcidChangeListener) {
    // Throws NullPointerException when the module returns null. Callers of this static method get
    // that check even without a factory instance.
    return Preconditions.checkNotNullFromProvides(instance.provideLcidChangeListener$lockedfolder_sdk_release(lcidChangeListener));
  }
}
