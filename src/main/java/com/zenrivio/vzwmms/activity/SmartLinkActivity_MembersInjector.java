/*
 * Fills three fields of SmartLinkActivity: its ExternalConfigProvider, PartnerAppStateManager and
 * LedgerManager. The constructor or create stores the three providers. injectMembers then draws
 * one value from each in turn and hands it to the matching static setter. Because the setters are
 * public and static, a single field can be set on its own without touching the other two.
 */
package com.zenrivio.vzwmms.activity;

import com.android.mcafee.ledger.LedgerManager;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;
import com.zenrivio.vzwmms.providers.ExternalConfigProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SmartLinkActivity_MembersInjector implements MembersInjector<SmartLinkActivity> {
  private final Provider<ExternalConfigProvider> externalConfigProviderProvider;

  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  /**
   * Each parameter has a distinct type, so passing the providers in the wrong order fails to
   * compile instead of sending a value to the wrong field.
   */
  public SmartLinkActivity_MembersInjector(
      Provider<ExternalConfigProvider> externalConfigProviderProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    this.externalConfigProviderProvider = externalConfigProviderProvider;
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  public static MembersInjector<SmartLinkActivity> create(
      Provider<ExternalConfigProvider> externalConfigProviderProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    return new SmartLinkActivity_MembersInjector(externalConfigProviderProvider, partnerAppStateManagerProvider, ledgerManagerProvider);
  }

  @Override
  public void injectMembers(SmartLinkActivity instance) {
    // Fields are set in this order; if, say, the partner state provider throws,
    // mExternalConfigProvider is already set, while mPartnerAppStateManager and mLedgerManager are
    // left untouched.
    injectMExternalConfigProvider(instance, externalConfigProviderProvider.get());
    injectMPartnerAppStateManager(instance, partnerAppStateManagerProvider.get());
    injectMLedgerManager(instance, ledgerManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.activity.SmartLinkActivity.mExternalConfigProvider")
  public static void injectMExternalConfigProvider(SmartLinkActivity instance,
      ExternalConfigProvider mExternalConfigProvider) {
    instance.mExternalConfigProvider = mExternalConfigProvider;
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.activity.SmartLinkActivity.mPartnerAppStateManager")
  public static void injectMPartnerAppStateManager(SmartLinkActivity instance,
      PartnerAppStateManager mPartnerAppStateManager) {
    instance.mPartnerAppStateManager = mPartnerAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.activity.SmartLinkActivity.mLedgerManager")
  public static void injectMLedgerManager(SmartLinkActivity instance, LedgerManager mLedgerManager) {
    // Same direct write as the other setters, with no check beyond the parameter type.
    instance.mLedgerManager = mLedgerManager;
  }
}
