/*
 * Produces the Subscription binding by passing an AppStateManager and a LedgerManager, each taken
 * from its provider, to SubscriptionModule.provideSubscriptionManager. create wires the module and
 * providers once, and every get() then resolves both dependencies anew and calls the module.
 */
package com.android.mcafee.subscription.dagger;

import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.subscription.Subscription;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SubscriptionModule_ProvideSubscriptionManagerFactory implements Factory<Subscription> {
  private final SubscriptionModule module;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  public SubscriptionModule_ProvideSubscriptionManagerFactory(SubscriptionModule module,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    this.module = module;
    this.appStateManagerProvider = appStateManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  @Override
  public Subscription get() {
    // The AppStateManager provider is resolved before the LedgerManager provider. If either
    // provider throws, the module method is never reached.
    return provideSubscriptionManager(module, appStateManagerProvider.get(), ledgerManagerProvider.get());
  }

  public static SubscriptionModule_ProvideSubscriptionManagerFactory create(
      SubscriptionModule module, Provider<AppStateManager> appStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    return new SubscriptionModule_ProvideSubscriptionManagerFactory(module, appStateManagerProvider, ledgerManagerProvider);
  }

  public static Subscription provideSubscriptionManager(SubscriptionModule instance,
      AppStateManager appStateManager, LedgerManager ledgerManager) {
    // checkNotNullFromProvides turns a null return from the module method into an exception, so
    // callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionManager(appStateManager, ledgerManager));
  }
}
