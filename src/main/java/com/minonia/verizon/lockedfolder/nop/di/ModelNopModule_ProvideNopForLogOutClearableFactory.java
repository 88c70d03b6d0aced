/*
 * Resolves the LogOutClearable binding from ModelNopModule.provideNopForLogOutClearable, feeding
 * it the NopLogOutClearable obtained from the stored provider and returning the module's result
 * after a null check.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.minonia.android.features.logout.LogOutClearable;
import com.minonia.verizon.lockedfolder.nop.NopLogOutClearable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope and qualifier metadata make this an unscoped binding on the bare LogOutClearable
 * type, so the component does not share one instance the way it does for the singleton-scoped
 * factories here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideNopForLogOutClearableFactory implements Factory<LogOutClearable> {
  private final ModelNopModule module;

  private final Provider<NopLogOutClearable> nopLogOutClearableProvider;

  public ModelNopModule_ProvideNopForLogOutClearableFactory(ModelNopModule module,
      Provider<NopLogOutClearable> nopLogOutClearableProvider) {
    this.module = module;
    this.nopLogOutClearableProvider = nopLogOutClearableProvider;
  }

  @Override
  public LogOutClearable get() {
    // Each call asks the provider for a NopLogOutClearable and runs the module method again.
    return provideNopForLogOutClearable(module, nopLogOutClearableProvider.get());
  }

  public static ModelNopModule_ProvideNopForLogOutClearableFactory create(ModelNopModule module,
      Provider<NopLogOutClearable> nopLogOutClearableProvider) {
    return new ModelNopModule_ProvideNopForLogOutClearableFactory(module, nopLogOutClearableProvider);
  }

  public static LogOutClearable provideNopForLogOutClearable(ModelNopModule instance,
      NopLogOutClearable nopLogOutClearable) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideNopForLogOutClearable(nopLogOutClearable));
  }
}
