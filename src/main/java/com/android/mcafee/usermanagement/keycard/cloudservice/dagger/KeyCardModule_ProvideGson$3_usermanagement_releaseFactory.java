/*
 * Supplies a Gson by calling the KeyCardModule's provideGson$3_usermanagement_release method. It
 * has no dependencies beyond the module instance.
 */
package com.android.mcafee.usermanagement.keycard.cloudservice.dagger;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class KeyCardModule_ProvideGson$3_usermanagement_releaseFactory implements Factory<Gson> {
  private final KeyCardModule module;

  public KeyCardModule_ProvideGson$3_usermanagement_releaseFactory(KeyCardModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson$3_usermanagement_release(module);
  }

  public static KeyCardModule_ProvideGson$3_usermanagement_releaseFactory create(
      KeyCardModule module) {
    return new KeyCardModule_ProvideGson$3_usermanagement_releaseFactory(module);
  }

  /**
   * The module's result must be non-null; otherwise a NullPointerException is thrown here.
   */
  public static Gson provideGson$3_usermanagement_release(KeyCardModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson$3_usermanagement_release());
  }
}
