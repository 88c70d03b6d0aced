/*
 * Supplies the Named, singleton-marked Gson by calling the module's provideDvGson on each get,
 * with no other inputs.
 */
package com.minonia.mobilecomponents.android.dvapi.di;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DvApiModule_ProvideDvGsonFactory implements Factory<Gson> {
  private final DvApiModule module;

  public DvApiModule_ProvideDvGsonFactory(DvApiModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideDvGson(module);
  }

  public static DvApiModule_ProvideDvGsonFactory create(DvApiModule module) {
    return new DvApiModule_ProvideDvGsonFactory(module);
  }

  /**
   * Rejects a null Gson from the module with a NullPointerException, so a converter factory built
   * through this path cannot be given null.
   */
  public static Gson provideDvGson(DvApiModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideDvGson());
  }
}
