/*
 * Builds FeatureManager for Dagger through FeaturesModule.provideFeatureManager, which needs an
 * AppStateManager, a Subscription and a LedgerManager. Each get call draws one value from each
 * stored provider and hands them, with the module, to the static helper. The helper calls the
 * module and refuses a null result. create and the constructor only store the four arguments.
 */
package com.android.mcafee.features.dagger;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.subscription.Subscription;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class FeaturesModule_ProvideFeatureManagerFactory implements Factory<FeatureManager> {
  private final FeaturesModule module;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<Subscription> subscriptionProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  public FeaturesModule_ProvideFeatureManagerFactory(FeaturesModule module,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<Subscription> subscriptionProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    this.module = module;
    this.appStateManagerProvider = appStateManagerProvider;
    this.subscriptionProvider = subscriptionProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  @Override
  public FeatureManager get() {
    // Arguments are evaluated left to right, so AppStateManager is obtained before Subscription
    // and LedgerManager. None is cached, so each get call leads to a new call of the module
    // method.
    return provideFeatureManager(module, appStateManagerProvider.get(), subscriptionProvider.get(), ledgerManagerProvider.get());
  }

  public static FeaturesModule_ProvideFeatureManagerFactory create(FeaturesModule module,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<Subscription> subscriptionProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    return new FeaturesModule_ProvideFeatureManagerFactory(module, appStateManagerProvider, subscriptionProvider, ledgerManagerProvider);
  }

  public static FeatureManager provideFeatureManager(FeaturesModule instance,
      AppStateManager appStateManager, Subscription subscription, LedgerManager ledgerManager) {
    // A null returned by the module method raises an exception here instead of reaching the
    // consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureManager(appStateManager, subscription, ledgerManager));
  }
}
