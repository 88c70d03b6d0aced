/*
 * Supplies a Gson by calling provideGson$3_usermanagement_release on the KeyCardEinsteinModule it
 * holds. It needs no other providers, and it calls the module again on each get.
 */
package com.android.mcafee.usermanagement.keycard.cloudservice.dagger;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class KeyCardEinsteinModule_ProvideGson$3_usermanagement_releaseFactory implements Factory<Gson> {
  private final KeyCardEinsteinModule module;

  public KeyCardEinsteinModule_ProvideGson$3_usermanagement_releaseFactory(
      KeyCardEinsteinModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson$3_usermanagement_release(module);
  }

  public static KeyCardEinsteinModule_ProvideGson$3_usermanagement_releaseFactory create(
      KeyCardEinsteinModule module) {
    return new KeyCardEinsteinModule_ProvideGson$3_usermanagement_releaseFactory(module);
  }

  /**
   * A null result from the module raises a NullPointerException instead of being passed on to
   * whatever depends on the Gson.
   */
  public static Gson provideGson$3_usermanagement_release(KeyCardEinsteinModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson$3_usermanagement_release());
  }
}
