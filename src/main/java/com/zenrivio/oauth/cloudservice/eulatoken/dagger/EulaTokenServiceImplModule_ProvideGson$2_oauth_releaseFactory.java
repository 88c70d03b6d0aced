/*
 * Supplies the Gson for the EULA token setup by calling the module's dependency-free
 * provideGson$2_oauth_release method; it has the same shape as the OauthRetrofitModule Gson
 * factory but reads from the EULA module.
 */
package com.zenrivio.oauth.cloudservice.eulatoken.dagger;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class EulaTokenServiceImplModule_ProvideGson$2_oauth_releaseFactory implements Factory<Gson> {
  private final EulaTokenServiceImplModule module;

  public EulaTokenServiceImplModule_ProvideGson$2_oauth_releaseFactory(
      EulaTokenServiceImplModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson$2_oauth_release(module);
  }

  public static EulaTokenServiceImplModule_ProvideGson$2_oauth_releaseFactory create(
      EulaTokenServiceImplModule module) {
    return new EulaTokenServiceImplModule_ProvideGson$2_oauth_releaseFactory(module);
  }

  public static Gson provideGson$2_oauth_release(EulaTokenServiceImplModule instance) {
    // Throws NullPointerException if the module returns null, so a missing Gson fails when
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideGson$2_oauth_release());
  }
}
