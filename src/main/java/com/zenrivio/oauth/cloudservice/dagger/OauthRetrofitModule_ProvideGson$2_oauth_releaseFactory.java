/*
 * Supplies the Gson used by the OAuth Retrofit setup by calling the module's
 * provideGson$2_oauth_release method, which takes no dependencies.
 */
package com.zenrivio.oauth.cloudservice.dagger;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class OauthRetrofitModule_ProvideGson$2_oauth_releaseFactory implements Factory<Gson> {
  private final OauthRetrofitModule module;

  public OauthRetrofitModule_ProvideGson$2_oauth_releaseFactory(OauthRetrofitModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // Delegates to the static helper so direct callers and this get share the same null check; the
    // module is called anew on every get.
    return provideGson$2_oauth_release(module);
  }

  public static OauthRetrofitModule_ProvideGson$2_oauth_releaseFactory create(
      OauthRetrofitModule module) {
    return new OauthRetrofitModule_ProvideGson$2_oauth_releaseFactory(module);
  }

  public static Gson provideGson$2_oauth_release(OauthRetrofitModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson$2_oauth_release());
  }
}
