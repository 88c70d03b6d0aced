/*
 * Provides a Gson by calling the module's provideGson$3_activation_release method, which takes no
 * arguments. The factory depends only on the module instance, so get() has nothing to resolve
 * first and simply delegates to the static method.
 */
package com.android.mcafee.activation.eula.cloudserviceeulalink.dagger;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class EulaGetLinkServiceImplModule_ProvideGson$3_activation_releaseFactory implements Factory<Gson> {
  private final EulaGetLinkServiceImplModule module;

  public EulaGetLinkServiceImplModule_ProvideGson$3_activation_releaseFactory(
      EulaGetLinkServiceImplModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson$3_activation_release(module);
  }

  public static EulaGetLinkServiceImplModule_ProvideGson$3_activation_releaseFactory create(
      EulaGetLinkServiceImplModule module) {
    return new EulaGetLinkServiceImplModule_ProvideGson$3_activation_releaseFactory(module);
  }

  public static Gson provideGson$3_activation_release(EulaGetLinkServiceImplModule instance) {
    // Throws a NullPointerException through checkNotNullFromProvides if the module returns a null
    // Gson.
    return Preconditions.checkNotNullFromProvides(instance.provideGson$3_activation_release());
  }
}
