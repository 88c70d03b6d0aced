/*
 * Gives an IdentityProtectionAddAssetFragment its phone utilities, product settings and view-model
 * factory through the Dagger library. Each field has its own provider, kept from construction.
 * injectMembers pulls the three values in a fixed order and sends each to a matching static
 * setter. Each setter can also be called alone to fill one field.
 */
package com.android.mcafee.identity.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.util.CommonPhoneUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class IdentityProtectionAddAssetFragment_MembersInjector implements MembersInjector<IdentityProtectionAddAssetFragment> {
  /**
   * These three providers are never called at construction; each is read once per injectMembers
   * call.
   */
  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Arguments are kept as given, without null checks, so a bad provider is noticed only during
   * injection.
   */
  public IdentityProtectionAddAssetFragment_MembersInjector(
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.productSettingsProvider = productSettingsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<IdentityProtectionAddAssetFragment> create(
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new IdentityProtectionAddAssetFragment_MembersInjector(commonPhoneUtilsProvider, productSettingsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(IdentityProtectionAddAssetFragment instance) {
    // Order is phone utilities, product settings, factory; each get runs just before its write. If
    // the factory provider throws, the first two fields are already set and viewModelFactory is
    // left unchanged.
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
    injectMProductSettings(instance, productSettingsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.IdentityProtectionAddAssetFragment.commonPhoneUtils")
  public static void injectCommonPhoneUtils(IdentityProtectionAddAssetFragment instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }

  /**
   * A direct assignment to a field visible in this package; it overwrites the current value and
   * accepts null.
   */
  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.IdentityProtectionAddAssetFragment.mProductSettings")
  public static void injectMProductSettings(IdentityProtectionAddAssetFragment instance,
      ProductSettings mProductSettings) {
    instance.mProductSettings = mProductSettings;
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.IdentityProtectionAddAssetFragment.viewModelFactory")
  public static void injectViewModelFactory(IdentityProtectionAddAssetFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
