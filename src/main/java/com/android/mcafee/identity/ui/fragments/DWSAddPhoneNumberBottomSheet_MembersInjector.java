/*
 * Injects three dependencies into a DWSAddPhoneNumberBottomSheet: a ViewModelProvider.Factory,
 * CommonPhoneUtils and ProductSettings. The providers passed to the constructor or to create are
 * kept for the life of the injector, which holds no per-sheet state and so can be reused across
 * sheets. Each injectMembers call reads the three providers in declaration order and routes the
 * results through the static setters, which assign the sheet's fields directly.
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
public final class DWSAddPhoneNumberBottomSheet_MembersInjector implements MembersInjector<DWSAddPhoneNumberBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  public DWSAddPhoneNumberBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<ProductSettings> productSettingsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.productSettingsProvider = productSettingsProvider;
  }

  public static MembersInjector<DWSAddPhoneNumberBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<ProductSettings> productSettingsProvider) {
    return new DWSAddPhoneNumberBottomSheet_MembersInjector(viewModelFactoryProvider, commonPhoneUtilsProvider, productSettingsProvider);
  }

  @Override
  public void injectMembers(DWSAddPhoneNumberBottomSheet instance) {
    // Fields are set one after another. If a later provider throws, the earlier fields remain
    // assigned and the remaining ones keep their previous values.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
    injectMProductSettings(instance, productSettingsProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.DWSAddPhoneNumberBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(DWSAddPhoneNumberBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.DWSAddPhoneNumberBottomSheet.commonPhoneUtils")
  public static void injectCommonPhoneUtils(DWSAddPhoneNumberBottomSheet instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }

  /**
   * Writes mProductSettings from productSettingsProvider. Because of the differing prefix, field
   * and provider cannot be matched by name alone, so the annotation string records the exact
   * field.
   */
  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.DWSAddPhoneNumberBottomSheet.mProductSettings")
  public static void injectMProductSettings(DWSAddPhoneNumberBottomSheet instance,
      ProductSettings mProductSettings) {
    instance.mProductSettings = mProductSettings;
  }
}
