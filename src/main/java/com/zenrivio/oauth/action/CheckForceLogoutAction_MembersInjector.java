/*
 * Completes a CheckForceLogoutAction by setting its productSettings, legderManager and
 * appStateManager fields after construction. create stores one provider per dependency.
 * injectMembers walks them in a fixed order, calling get() on each just before handing the value
 * to its static setter. Each setter assigns only one field, so callers can set a single dependency
 * without the others.
 */
package com.zenrivio.oauth.action;

import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CheckForceLogoutAction_MembersInjector implements MembersInjector<CheckForceLogoutAction> {
  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public CheckForceLogoutAction_MembersInjector(Provider<ProductSettings> productSettingsProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.productSettingsProvider = productSettingsProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<CheckForceLogoutAction> create(
      Provider<ProductSettings> productSettingsProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new CheckForceLogoutAction_MembersInjector(productSettingsProvider, ledgerManagerProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(CheckForceLogoutAction instance) {
    // The order is product settings, then ledger, then app state. If, for example, the ledger
    // provider throws, productSettings is already set while legderManager and appStateManager keep
    // whatever they held before.
    injectProductSettings(instance, productSettingsProvider.get());
    injectLegderManager(instance, ledgerManagerProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.oauth.action.CheckForceLogoutAction.productSettings")
  public static void injectProductSettings(CheckForceLogoutAction instance,
      ProductSettings productSettings) {
    // Like the two setters below, this writes a package-visible field directly, so the action
    // class and this injector must stay in the same package.
    instance.productSettings = productSettings;
  }

  @InjectedFieldSignature("com.zenrivio.oauth.action.CheckForceLogoutAction.legderManager")
  public static void injectLegderManager(CheckForceLogoutAction instance,
      LedgerManager legderManager) {
    instance.legderManager = legderManager;
  }

  @InjectedFieldSignature("com.zenrivio.oauth.action.CheckForceLogoutAction.appStateManager")
  public static void injectAppStateManager(CheckForceLogoutAction instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }
}
