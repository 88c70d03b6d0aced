/*
 * Fills the three injectable fields of an ActionInitWifi instance with values taken from Dagger
 * providers. The constructor or create stores one provider per field. injectMembers then calls get
 * on each provider in a fixed order (ledger, feature, app state) and hands each result to a static
 * per-field setter. The static setters can also be called on their own to set one field without
 * touching the other two. Each injectMembers call asks the providers again, so whether values are
 * shared between instances depends on how each provider behaves.
 */
package com.zenrivio.wifi;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActionInitWifi_MembersInjector implements MembersInjector<ActionInitWifi> {
  private final Provider<LedgerManager> ledgerManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public ActionInitWifi_MembersInjector(Provider<LedgerManager> ledgerManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<ActionInitWifi> create(
      Provider<LedgerManager> ledgerManagerProvider, Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    // Only wraps the providers and calls no get, so no dependency is resolved until injectMembers
    // runs.
    return new ActionInitWifi_MembersInjector(ledgerManagerProvider, featureManagerProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(ActionInitWifi instance) {
    // Values are fetched at injection time, not construction time. If a provider throws, the
    // fields assigned before it stay set and the later ones are left as they were.
    injectMLedgerManager(instance, ledgerManagerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.wifi.ActionInitWifi.mLedgerManager")
  public static void injectMLedgerManager(ActionInitWifi instance, LedgerManager mLedgerManager) {
    // Writes the field directly, so mLedgerManager must stay non-private and visible from this
    // package. The InjectedFieldSignature string must also name this same field, so renaming the
    // field means changing both.
    instance.mLedgerManager = mLedgerManager;
  }

  @InjectedFieldSignature("com.zenrivio.wifi.ActionInitWifi.featureManager")
  public static void injectFeatureManager(ActionInitWifi instance, FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  @InjectedFieldSignature("com.zenrivio.wifi.ActionInitWifi.mAppStateManager")
  public static void injectMAppStateManager(ActionInitWifi instance, AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }
}
