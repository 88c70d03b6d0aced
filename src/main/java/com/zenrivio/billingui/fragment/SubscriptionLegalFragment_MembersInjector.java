/*
 * Sets three fields of a SubscriptionLegalFragment: the ViewModel factory, CommonPhoneUtils and
 * mProductSettings. injectMembers reads the three stored providers in that order and hands each
 * value to a static setter that writes the field directly, so none of those fields may be private.
 */
package com.zenrivio.billingui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.util.CommonPhoneUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SubscriptionLegalFragment_MembersInjector implements MembersInjector<SubscriptionLegalFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  // Feeds the field mProductSettings, although the provider's own name has no m prefix.
  private final Provider<ProductSettings> productSettingsProvider;

  public SubscriptionLegalFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<ProductSettings> productSettingsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.productSettingsProvider = productSettingsProvider;
  }

  // Only stores the providers; creating the injector does not call any of them.
  public static MembersInjector<SubscriptionLegalFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<ProductSettings> productSettingsProvider) {
    return new SubscriptionLegalFragment_MembersInjector(viewModelFactoryProvider, commonPhoneUtilsProvider, productSettingsProvider);
  }

  @Override
  public void injectMembers(SubscriptionLegalFragment instance) {
    // Each call overwrites all three fields with fresh provider values; the setters can also be
    // called one at a time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
    injectMProductSettings(instance, productSettingsProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.billingui.fragment.SubscriptionLegalFragment.viewModelFactory")
  public static void injectViewModelFactory(SubscriptionLegalFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.billingui.fragment.SubscriptionLegalFragment.commonPhoneUtils")
  public static void injectCommonPhoneUtils(SubscriptionLegalFragment instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }

  // The annotation names the target field; renaming that field or making it private breaks the
  // assignment below.
  @InjectedFieldSignature("com.zenrivio.billingui.fragment.SubscriptionLegalFragment.mProductSettings")
  public static void injectMProductSettings(SubscriptionLegalFragment instance,
      ProductSettings mProductSettings) {
    instance.mProductSettings = mProductSettings;
  }
}
