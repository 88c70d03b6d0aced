/*
 * Fills three fields of an IdentityBreachGroupDetailFragment, namely the phone utilities, the
 * product settings and the view-model factory, through the Dagger library. The injector keeps one
 * provider per field. injectMembers pulls a value from each provider in a fixed order and hands it
 * to the matching static setter. Each setter can also be called on its own to set a single field.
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
public final class IdentityBreachGroupDetailFragment_MembersInjector implements MembersInjector<IdentityBreachGroupDetailFragment> {
  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * The providers are stored without checks; a null provider only shows up as a
   * NullPointerException once injectMembers calls get on it.
   */
  public IdentityBreachGroupDetailFragment_MembersInjector(
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.productSettingsProvider = productSettingsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<IdentityBreachGroupDetailFragment> create(
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new IdentityBreachGroupDetailFragment_MembersInjector(commonPhoneUtilsProvider, productSettingsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(IdentityBreachGroupDetailFragment instance) {
    // Fields are filled strictly in this order, each get just before its write, so if the
    // product-settings provider throws, commonPhoneUtils is already set while mProductSettings and
    // viewModelFactory keep their old values.
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
    injectMProductSettings(instance, productSettingsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible from this package; a null argument is
   * stored as is and any earlier value is replaced.
   */
  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.IdentityBreachGroupDetailFragment.commonPhoneUtils")
  public static void injectCommonPhoneUtils(IdentityBreachGroupDetailFragment instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.IdentityBreachGroupDetailFragment.mProductSettings")
  public static void injectMProductSettings(IdentityBreachGroupDetailFragment instance,
      ProductSettings mProductSettings) {
    instance.mProductSettings = mProductSettings;
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.IdentityBreachGroupDetailFragment.viewModelFactory")
  public static void injectViewModelFactory(IdentityBreachGroupDetailFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
