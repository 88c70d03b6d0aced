/*
 * Sets mStateManager and mProductSettings on an existing IdentityProtectionViewModel.
 * injectMembers reads each provider once and calls the two static setters in order. The factory
 * reuses those setters directly, so a change to how a field is written here also changes what the
 * factory produces.
 */
package com.android.mcafee.identity.ui.viewmodel;

import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class IdentityProtectionViewModel_MembersInjector implements MembersInjector<IdentityProtectionViewModel> {
  /**
   * Supplies the value for mStateManager; its type is AppStateManager even though the field name
   * is shorter.
   */
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  public IdentityProtectionViewModel_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.productSettingsProvider = productSettingsProvider;
  }

  public static MembersInjector<IdentityProtectionViewModel> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    return new IdentityProtectionViewModel_MembersInjector(appStateManagerProvider, productSettingsProvider);
  }

  @Override
  public void injectMembers(IdentityProtectionViewModel instance) {
    // Neither write depends on the other. Each provider is read at this point, not when the
    // injector was created.
    injectMStateManager(instance, appStateManagerProvider.get());
    injectMProductSettings(instance, productSettingsProvider.get());
  }

  /**
   * Assigns as given, null included. The annotation names the field this writes.
   */
  @InjectedFieldSignature("com.android.mcafee.identity.ui.viewmodel.IdentityProtectionViewModel.mStateManager")
  public static void injectMStateManager(IdentityProtectionViewModel instance,
      AppStateManager mStateManager) {
    instance.mStateManager = mStateManager;
  }

  /**
   * Same pattern as above, writing mProductSettings with no check.
   */
  @InjectedFieldSignature("com.android.mcafee.identity.ui.viewmodel.IdentityProtectionViewModel.mProductSettings")
  public static void injectMProductSettings(IdentityProtectionViewModel instance,
      ProductSettings mProductSettings) {
    instance.mProductSettings = mProductSettings;
  }
}
