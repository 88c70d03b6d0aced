/*
 * Dagger factory that builds a FeatureManager. It takes one value from each of its three providers
 * and passes them to the module's provideFeatureManager. The constructor and create only store the
 * module and the providers, so nothing is built until get runs.
 */
package com.zenrivio.verizon.dagger;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.subscription.Subscription;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class VZFeaturesModule_ProvideFeatureManagerFactory implements Factory<FeatureManager> {
  private final VZFeaturesModule module;

  private final Provider<AppStateManager> mAppStateManagerProvider;

  private final Provider<Subscription> subscriptionProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  public VZFeaturesModule_ProvideFeatureManagerFactory(VZFeaturesModule module,
      Provider<AppStateManager> mAppStateManagerProvider, Provider<Subscription> subscriptionProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    this.module = module;
    this.mAppStateManagerProvider = mAppStateManagerProvider;
    this.subscriptionProvider = subscriptionProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  @Override
  public FeatureManager get() {
    // This factory caches nothing: each get call asks every provider and the module again.
    return provideFeatureManager(module, mAppStateManagerProvider.get(), subscriptionProvider.get(), ledgerManagerProvider.get());
  }

  public static VZFeaturesModule_ProvideFeatureManagerFactory create(VZFeaturesModule module,
      Provider<AppStateManager> mAppStateManagerProvider, Provider<Subscription> subscriptionProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    return new VZFeaturesModule_ProvideFeatureManagerFactory(module, mAppStateManagerProvider, subscriptionProvider, ledgerManagerProvider);
  }

  public static FeatureManager provideFeatureManager(VZFeaturesModule instance,
      AppStateManager mAppStateManager, Subscription subscription, LedgerManager ledgerManager) {
    // checkNotNullFromProvides throws if the module method returns null, because a @Provides
    // method without @Nullable must not give null.
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureManager(mAppStateManager, subscription, ledgerManager));
  }
}
