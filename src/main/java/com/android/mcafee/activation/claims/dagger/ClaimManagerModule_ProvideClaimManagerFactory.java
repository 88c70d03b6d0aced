/*
 * Supplies ClaimsManager by passing a ClaimsApi and an ExternalDataProvider, each drawn from its
 * own provider, to ClaimManagerModule.provideClaimManager. The constructor and create only store
 * their arguments, and no dependency is resolved until get is called. get resolves both providers
 * and delegates to the static provideClaimManager, which can also be called with ready-made
 * values.
 */
package com.android.mcafee.activation.claims.dagger;

import com.android.mcafee.activation.claims.ClaimsManager;
import com.android.mcafee.activation.claims.cloudservice.ClaimsApi;
import com.android.mcafee.activation.providers.ExternalDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ClaimManagerModule_ProvideClaimManagerFactory implements Factory<ClaimsManager> {
  private final ClaimManagerModule claimManagerModule;

  private final Provider<ClaimsApi> claimsApiProvider;

  private final Provider<ExternalDataProvider> externalDataProviderProvider;

  public ClaimManagerModule_ProvideClaimManagerFactory(ClaimManagerModule claimManagerModule,
      Provider<ClaimsApi> claimsApiProvider,
      Provider<ExternalDataProvider> externalDataProviderProvider) {
    this.claimManagerModule = claimManagerModule;
    this.claimsApiProvider = claimsApiProvider;
    this.externalDataProviderProvider = externalDataProviderProvider;
  }

  @Override
  public ClaimsManager get() {
    // Arguments are evaluated left to right, so the ClaimsApi provider is asked before the
    // ExternalDataProvider provider. An exception from the first means the second is never asked.
    return provideClaimManager(claimManagerModule, claimsApiProvider.get(), externalDataProviderProvider.get());
  }

  public static ClaimManagerModule_ProvideClaimManagerFactory create(
      ClaimManagerModule claimManagerModule, Provider<ClaimsApi> claimsApiProvider,
      Provider<ExternalDataProvider> externalDataProviderProvider) {
    return new ClaimManagerModule_ProvideClaimManagerFactory(claimManagerModule, claimsApiProvider, externalDataProviderProvider);
  }

  public static ClaimsManager provideClaimManager(ClaimManagerModule claimManagerModule,
      ClaimsApi claimsApi, ExternalDataProvider externalDataProvider) {
    // A null result from the module is rejected with a NullPointerException instead of being
    // handed to callers.
    return Preconditions.checkNotNullFromProvides(claimManagerModule.provideClaimManager(claimsApi, externalDataProvider));
  }
}
