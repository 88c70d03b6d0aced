/*
 * Supplies EntitledFeatures to Dagger by delegating to
 * EntitlementModule.provideEntitlementFeature. Each get call fetches a fresh AppStateManager from
 * the stored provider and passes it, with the stored module, to the static helper that calls the
 * module.
 */
package com.android.mcafee.entitlement.dagger;

import com.android.mcafee.entitlement.EntitledFeatures;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class EntitlementModule_ProvideEntitlementFeatureFactory implements Factory<EntitledFeatures> {
  private final EntitlementModule module;

  private final Provider<AppStateManager> appStateManagerProvider;

  public EntitlementModule_ProvideEntitlementFeatureFactory(EntitlementModule module,
      Provider<AppStateManager> appStateManagerProvider) {
    this.module = module;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public EntitledFeatures get() {
    // Nothing is cached here: every get call runs the module method again.
    return provideEntitlementFeature(module, appStateManagerProvider.get());
  }

  public static EntitlementModule_ProvideEntitlementFeatureFactory create(EntitlementModule module,
      Provider<AppStateManager> appStateManagerProvider) {
    return new EntitlementModule_ProvideEntitlementFeatureFactory(module, appStateManagerProvider);
  }

  public static EntitledFeatures provideEntitlementFeature(EntitlementModule instance,
      AppStateManager appStateManager) {
    // A null from the module method is rejected with an exception here instead of being returned,
    // so no consumer receives null features through this path.
    return Preconditions.checkNotNullFromProvides(instance.provideEntitlementFeature(appStateManager));
  }
}
