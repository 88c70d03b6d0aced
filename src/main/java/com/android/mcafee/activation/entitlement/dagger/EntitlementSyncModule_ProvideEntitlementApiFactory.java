/*
 * Builds the EntitlementApi by passing a Retrofit instance from its provider to
 * EntitlementSyncModule.provideEntitlementApi, and fails at once if that method returns null.
 */
package com.android.mcafee.activation.entitlement.dagger;

import com.android.mcafee.activation.entitlement.cloudservice.EntitlementApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class EntitlementSyncModule_ProvideEntitlementApiFactory implements Factory<EntitlementApi> {
  private final EntitlementSyncModule module;

  /**
   * The Retrofit fetched here controls how the API's calls are made, and it is fetched again on
   * every get().
   */
  private final Provider<Retrofit> retrofitProvider;

  public EntitlementSyncModule_ProvideEntitlementApiFactory(EntitlementSyncModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EntitlementApi get() {
    return provideEntitlementApi(module, retrofitProvider.get());
  }

  public static EntitlementSyncModule_ProvideEntitlementApiFactory create(EntitlementSyncModule module,
      Provider<Retrofit> retrofitProvider) {
    return new EntitlementSyncModule_ProvideEntitlementApiFactory(module, retrofitProvider);
  }

  public static EntitlementApi provideEntitlementApi(EntitlementSyncModule instance,
      Retrofit retrofit) {
    // A null from the module method becomes a NullPointerException instead of a null binding.
    return Preconditions.checkNotNullFromProvides(instance.provideEntitlementApi(retrofit));
  }
}
