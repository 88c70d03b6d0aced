/*
 * Supplies EntitlementManager objects by calling EntitlementSyncModule.getEntitlementManager with
 * an EntitlementApi and an EntitledFeatures taken from two providers. get() resolves both
 * dependencies and then calls the static helper. The helper can also be called directly with ready
 * objects, and it rejects a null result from the module.
 */
package com.android.mcafee.activation.entitlement.dagger;

import com.android.mcafee.activation.entitlement.EntitlementManager;
import com.android.mcafee.activation.entitlement.cloudservice.EntitlementApi;
import com.android.mcafee.entitlement.EntitledFeatures;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class EntitlementSyncModule_GetEntitlementManagerFactory implements Factory<EntitlementManager> {
  private final EntitlementSyncModule module;

  private final Provider<EntitlementApi> apiProvider;

  private final Provider<EntitledFeatures> featuresProvider;

  public EntitlementSyncModule_GetEntitlementManagerFactory(EntitlementSyncModule module,
      Provider<EntitlementApi> apiProvider, Provider<EntitledFeatures> featuresProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public EntitlementManager get() {
    // Both providers are asked on every get(), in argument order: the API first, then the
    // features.
    return getEntitlementManager(module, apiProvider.get(), featuresProvider.get());
  }

  public static EntitlementSyncModule_GetEntitlementManagerFactory create(EntitlementSyncModule module,
      Provider<EntitlementApi> apiProvider, Provider<EntitledFeatures> featuresProvider) {
    return new EntitlementSyncModule_GetEntitlementManagerFactory(module, apiProvider, featuresProvider);
  }

  public static EntitlementManager getEntitlementManager(EntitlementSyncModule instance,
      EntitlementApi api, EntitledFeatures entitledFeatures) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers never receive a null manager from this binding.
    return Preconditions.checkNotNullFromProvides(instance.getEntitlementManager(api, entitledFeatures));
  }
}
