/*
 * Fills three fields of a MarkAsAddressedDialogBottomSheet through the Dagger library: the
 * view-model factory, the phone utilities and the product settings. The injector holds one
 * provider for each field. injectMembers pulls from the providers in a fixed order and passes each
 * value to its own static setter. Each setter also works alone to fill one field.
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
public final class MarkAsAddressedDialogBottomSheet_MembersInjector implements MembersInjector<MarkAsAddressedDialogBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  /**
   * Providers are kept unchecked; a null one causes a NullPointerException only once injectMembers
   * calls get on it.
   */
  public MarkAsAddressedDialogBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<ProductSettings> productSettingsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.productSettingsProvider = productSettingsProvider;
  }

  public static MembersInjector<MarkAsAddressedDialogBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<ProductSettings> productSettingsProvider) {
    return new MarkAsAddressedDialogBottomSheet_MembersInjector(viewModelFactoryProvider, commonPhoneUtilsProvider, productSettingsProvider);
  }

  @Override
  public void injectMembers(MarkAsAddressedDialogBottomSheet instance) {
    // The factory comes first here, then phone utilities, then product settings, each fetched just
    // before its write. If the phone-utilities provider throws, viewModelFactory is set and the
    // other two fields keep their old values.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
    injectMProductSettings(instance, productSettingsProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.MarkAsAddressedDialogBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(MarkAsAddressedDialogBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Plain assignment, so commonPhoneUtils must be visible from this package; any earlier value is
   * replaced.
   */
  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.MarkAsAddressedDialogBottomSheet.commonPhoneUtils")
  public static void injectCommonPhoneUtils(MarkAsAddressedDialogBottomSheet instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }

  /**
   * Stores the settings object in mProductSettings unchanged, null included.
   */
  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.MarkAsAddressedDialogBottomSheet.mProductSettings")
  public static void injectMProductSettings(MarkAsAddressedDialogBottomSheet instance,
      ProductSettings mProductSettings) {
    instance.mProductSettings = mProductSettings;
  }
}
