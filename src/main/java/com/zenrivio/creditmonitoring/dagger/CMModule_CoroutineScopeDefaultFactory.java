/*
 * Exposes the module's coroutineScopeDefault as a CoroutineScope. The factory has no inputs beyond
 * the module and keeps no scope, so each get() calls the module again.
 */
package com.zenrivio.creditmonitoring.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class CMModule_CoroutineScopeDefaultFactory implements Factory<CoroutineScope> {
  private final CMModule module;

  public CMModule_CoroutineScopeDefaultFactory(CMModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return coroutineScopeDefault(module);
  }

  public static CoroutineScope coroutineScopeDefault(CMModule instance) {
    // Throws a NullPointerException if the module returns no scope.
    return Preconditions.checkNotNullFromProvides(instance.coroutineScopeDefault());
  }

  public static CMModule_CoroutineScopeDefaultFactory create(CMModule module) {
    return new CMModule_CoroutineScopeDefaultFactory(module);
  }
}
