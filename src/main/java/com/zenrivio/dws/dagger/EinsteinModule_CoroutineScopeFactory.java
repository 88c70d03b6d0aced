/*
 * Supplies a CoroutineScope by calling coroutineScope() on the EinsteinModule held since
 * construction and rejecting a null result.
 */
package com.zenrivio.dws.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class EinsteinModule_CoroutineScopeFactory implements Factory<CoroutineScope> {
  private final EinsteinModule module;

  public EinsteinModule_CoroutineScopeFactory(EinsteinModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return coroutineScope(module);
  }

  public static EinsteinModule_CoroutineScopeFactory create(EinsteinModule module) {
    return new EinsteinModule_CoroutineScopeFactory(module);
  }

  public static CoroutineScope coroutineScope(EinsteinModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // caller never receives a null scope.
    return Preconditions.checkNotNullFromProvides(instance.coroutineScope());
  }
}
