/*
 * Supplies a Gson instance to a Dagger graph by calling the module's
 * provideGson$3_personal_data_cleaner_release method. Unlike the other factories in this package
 * it has no provider inputs, so get needs only the stored module.
 */
package com.zenrivio.pdc.dagger;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PDCManagerModule_ProvideGson$3_personal_data_cleaner_releaseFactory implements Factory<Gson> {
  private final PDCManagerModule module;

  public PDCManagerModule_ProvideGson$3_personal_data_cleaner_releaseFactory(
      PDCManagerModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // Delegates on every call; whether the same Gson is returned each time is decided by the
    // module method.
    return provideGson$3_personal_data_cleaner_release(module);
  }

  public static PDCManagerModule_ProvideGson$3_personal_data_cleaner_releaseFactory create(
      PDCManagerModule module) {
    return new PDCManagerModule_ProvideGson$3_personal_data_cleaner_releaseFactory(module);
  }

  public static Gson provideGson$3_personal_data_cleaner_release(PDCManagerModule instance) {
    // Fails with a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGson$3_personal_data_cleaner_release());
  }
}
