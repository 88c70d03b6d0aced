/*
 * Fills five fields on a SecurityScanControl that already exists: its AppStateManager,
 * AppLocalStateManager, PartnerAppStateManager, FeatureManager and LedgerManager, each taken from
 * its own provider. injectMembers calls get on the providers in that fixed order and writes each
 * result through a static helper that sets one field. The helpers can also be called on their own
 * to set a single field. Because the object is not constructed here, its fields keep whatever
 * values they had until injectMembers runs.
 */
package com.zenrivio.securityscancontrol;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SecurityScanControl_MembersInjector implements MembersInjector<SecurityScanControl> {
  /**
   * Each provider is stored unresolved, so the instances are fetched only when injectMembers runs
   * and again on each later call.
   */
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  public SecurityScanControl_MembersInjector(Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  public static MembersInjector<SecurityScanControl> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    // The five providers have distinct generic types, so passing them in the wrong order fails to
    // compile instead of wiring the wrong dependency.
    return new SecurityScanControl_MembersInjector(appStateManagerProvider, appLocalStateManagerProvider, partnerAppStateManagerProvider, featureManagerProvider, ledgerManagerProvider);
  }

  @Override
  public void injectMembers(SecurityScanControl instance) {
    // The fields are written one by one, so if any provider's get throws, the fields already set
    // stay set and the later ones keep their previous values.
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
    injectMPartnerAppStateManager(instance, partnerAppStateManagerProvider.get());
    injectMFeatureManager(instance, featureManagerProvider.get());
    injectMLedgerManager(instance, ledgerManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.securityscancontrol.SecurityScanControl.mAppStateManager")
  public static void injectMAppStateManager(SecurityScanControl instance,
      AppStateManager mAppStateManager) {
    // Each helper performs one direct field write, and that field must be reachable from this
    // package.
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.securityscancontrol.SecurityScanControl.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(SecurityScanControl instance,
      AppLocalStateManager mAppLocalStateManager) {
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.securityscancontrol.SecurityScanControl.mPartnerAppStateManager")
  public static void injectMPartnerAppStateManager(SecurityScanControl instance,
      PartnerAppStateManager mPartnerAppStateManager) {
    instance.mPartnerAppStateManager = mPartnerAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.securityscancontrol.SecurityScanControl.mFeatureManager")
  public static void injectMFeatureManager(SecurityScanControl instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }

  @InjectedFieldSignature("com.zenrivio.securityscancontrol.SecurityScanControl.mLedgerManager")
  public static void injectMLedgerManager(SecurityScanControl instance,
      LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }
}
