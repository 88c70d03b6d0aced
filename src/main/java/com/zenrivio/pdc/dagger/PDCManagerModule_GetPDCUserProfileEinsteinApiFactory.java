/*
 * Creates the user-profile API interface from a Retrofit instance for a Dagger graph. get pulls
 * Retrofit from its provider each time and passes it to the static helper along with the module.
 * The helper calls the module method and fails fast on null.
 */
package com.zenrivio.pdc.dagger;

import com.zenrivio.pdc.impl.profile.cloudservice.PDCUserProfileApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PDCManagerModule_GetPDCUserProfileEinsteinApiFactory implements Factory<PDCUserProfileApi> {
  private final PDCManagerModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PDCManagerModule_GetPDCUserProfileEinsteinApiFactory(PDCManagerModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PDCUserProfileApi get() {
    return getPDCUserProfileEinsteinApi(module, retrofitProvider.get());
  }

  public static PDCManagerModule_GetPDCUserProfileEinsteinApiFactory create(
      PDCManagerModule module, Provider<Retrofit> retrofitProvider) {
    return new PDCManagerModule_GetPDCUserProfileEinsteinApiFactory(module, retrofitProvider);
  }

  public static PDCUserProfileApi getPDCUserProfileEinsteinApi(PDCManagerModule instance,
      Retrofit retrofit) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.getPDCUserProfileEinsteinApi(retrofit));
  }
}
