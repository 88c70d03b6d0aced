/*
 * Builds the ClaimsApi by passing a Retrofit from the given provider to
 * ClaimManagerModule.provideClaimApi. get fetches a Retrofit on each call and routes it through
 * the static provideClaimApi, which also serves callers that already hold a Retrofit.
 */
package com.android.mcafee.activation.claims.dagger;

import com.android.mcafee.activation.claims.cloudservice.ClaimsApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class ClaimManagerModule_ProvideClaimApiFactory implements Factory<ClaimsApi> {
  private final ClaimManagerModule claimManagerModule;

  private final Provider<Retrofit> retrofitProvider;

  public ClaimManagerModule_ProvideClaimApiFactory(ClaimManagerModule claimManagerModule,
      Provider<Retrofit> retrofitProvider) {
    this.claimManagerModule = claimManagerModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ClaimsApi get() {
    // A Retrofit is requested anew each time get runs, and whether that instance is shared depends
    // on the provider's binding.
    return provideClaimApi(claimManagerModule, retrofitProvider.get());
  }

  public static ClaimManagerModule_ProvideClaimApiFactory create(
      ClaimManagerModule claimManagerModule, Provider<Retrofit> retrofitProvider) {
    return new ClaimManagerModule_ProvideClaimApiFactory(claimManagerModule, retrofitProvider);
  }

  public static ClaimsApi provideClaimApi(ClaimManagerModule claimManagerModule,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
    // ClaimsApi returned from here is never null.
    return Preconditions.checkNotNullFromProvides(claimManagerModule.provideClaimApi(retrofit));
  }
}
