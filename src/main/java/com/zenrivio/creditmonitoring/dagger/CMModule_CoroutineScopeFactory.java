/*
 * Supplies a CoroutineScope from the module's coroutineScope method, which is separate from
 * coroutineScopeDefault in the sibling factory. It takes no inputs besides the module and caches
 * nothing.
 */
package com.zenrivio.creditmonitoring.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class CMModule_CoroutineScopeFactory implements Factory<CoroutineScope> {
  private final CMModule module;

  public CMModule_CoroutineScopeFactory(CMModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return coroutineScope(module);
  }

  public static CoroutineScope coroutineScope(CMModule instance) {
    // A null scope from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.coroutineScope());
  }

  public static CMModule_CoroutineScopeFactory create(CMModule module) {
    return new CMModule_CoroutineScopeFactory(module);
  }
}
