/*
 * Supplies a Set of LogOutClearable by calling ModelNopModule's provideLogOutClearableSet with no
 * dependencies on every get().
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.minonia.android.features.logout.LogOutClearable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

/**
 * No scope is recorded and nothing is cached, so each get() calls the module again. Whether
 * callers share one set depends entirely on the module method.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModelNopModule_ProvideLogOutClearableSetFactory implements Factory<Set<LogOutClearable>> {
  private final ModelNopModule module;

  public ModelNopModule_ProvideLogOutClearableSetFactory(ModelNopModule module) {
    this.module = module;
  }

  @Override
  public Set<LogOutClearable> get() {
    return provideLogOutClearableSet(module);
  }

  public static ModelNopModule_ProvideLogOutClearableSetFactory create(ModelNopModule module) {
    return new ModelNopModule_ProvideLogOutClearableSetFactory(module);
  }

  public static Set<LogOutClearable> provideLogOutClearableSet(ModelNopModule instance) {
    // Only a null set is rejected, with NullPointerException. An empty set passes the check and is
    // returned as is.
    return Preconditions.checkNotNullFromProvides(instance.provideLogOutClearableSet());
  }
}
