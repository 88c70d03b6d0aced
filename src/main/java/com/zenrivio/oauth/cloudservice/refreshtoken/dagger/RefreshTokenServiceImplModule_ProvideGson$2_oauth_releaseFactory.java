/*
 * Supplies the Gson instance for this module's wiring by calling provideGson$2_oauth_release on
 * the stored RefreshTokenServiceImplModule. It needs no other dependency, so construction takes
 * only the module. Each get() calls the module again, and checkNotNullFromProvides turns a null
 * result into a NullPointerException.
 */
package com.zenrivio.oauth.cloudservice.refreshtoken.dagger;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class RefreshTokenServiceImplModule_ProvideGson$2_oauth_releaseFactory implements Factory<Gson> {
  private final RefreshTokenServiceImplModule module;

  public RefreshTokenServiceImplModule_ProvideGson$2_oauth_releaseFactory(
      RefreshTokenServiceImplModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson$2_oauth_release(module);
  }

  public static RefreshTokenServiceImplModule_ProvideGson$2_oauth_releaseFactory create(
      RefreshTokenServiceImplModule module) {
    return new RefreshTokenServiceImplModule_ProvideGson$2_oauth_releaseFactory(module);
  }

  public static Gson provideGson$2_oauth_release(RefreshTokenServiceImplModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson$2_oauth_release());
  }
}
