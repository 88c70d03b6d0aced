/*
 * Sets four collaborator fields on an InitializeSB object from four Providers held since
 * construction. injectMembers asks each Provider for a value and hands it to a static setter that
 * performs one plain field assignment, so the same setters can also be called directly to set a
 * single field. No field is read or checked here, and each setter overwrites whatever the instance
 * held before.
 */
package com.zenrivio.safebrowsing.action;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.safebrowsing.SBManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class InitializeSB_MembersInjector implements MembersInjector<InitializeSB> {
  private final Provider<SBManager> sbManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public InitializeSB_MembersInjector(Provider<SBManager> sbManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.sbManagerProvider = sbManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  /**
   * Static factory with the same effect as the constructor; the four Providers are stored as given
   * and not resolved here.
   */
  public static MembersInjector<InitializeSB> create(Provider<SBManager> sbManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new InitializeSB_MembersInjector(sbManagerProvider, ledgerManagerProvider, featureManagerProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(InitializeSB instance) {
    // Fields are filled one at a time in this order; if a later get() throws, the fields already
    // assigned stay set and the rest keep their prior values.
    injectSbManager(instance, sbManagerProvider.get());
    // The setter name follows the target field's name, mLedgerManager, not the Provider's name.
    injectMLedgerManager(instance, ledgerManagerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
  }

  /**
   * The annotation string names the same field the body assigns; renaming the field in
   * InitializeSB means changing both.
   */
  @InjectedFieldSignature("com.zenrivio.safebrowsing.action.InitializeSB.sbManager")
  public static void injectSbManager(InitializeSB instance, SBManager sbManager) {
    instance.sbManager = sbManager;
  }

  @InjectedFieldSignature("com.zenrivio.safebrowsing.action.InitializeSB.mLedgerManager")
  public static void injectMLedgerManager(InitializeSB instance, LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }

  @InjectedFieldSignature("com.zenrivio.safebrowsing.action.InitializeSB.featureManager")
  public static void injectFeatureManager(InitializeSB instance, FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  @InjectedFieldSignature("com.zenrivio.safebrowsing.action.InitializeSB.appStateManager")
  public static void injectAppStateManager(InitializeSB instance, AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }
}
