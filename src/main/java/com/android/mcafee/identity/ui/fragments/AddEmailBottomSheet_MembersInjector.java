/*
 * Fills three injected fields of an AddEmailBottomSheet: viewModelFactory, commonPhoneUtils and
 * mProductSettings. The constructor and create only store providers for these values; nothing is
 * fetched until injectMembers runs. That method asks each provider once and passes the result to a
 * static setter for the matching field. Each setter assigns its field directly, so the fields must
 * be reachable from this package.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddEmailBottomSheet_MembersInjector implements MembersInjector<AddEmailBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  private final Provider<ProductSettings> mProductSettingsProvider;

  public AddEmailBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<ProductSettings> mProductSettingsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.mProductSettingsProvider = mProductSettingsProvider;
  }

  public static MembersInjector<AddEmailBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<ProductSettings> mProductSettingsProvider) {
    return new AddEmailBottomSheet_MembersInjector(viewModelFactoryProvider, commonPhoneUtilsProvider, mProductSettingsProvider);
  }

  @Override
  public void injectMembers(AddEmailBottomSheet instance) {
    // Order is viewModelFactory, then commonPhoneUtils, then mProductSettings; an exception from
    // one provider leaves the later fields unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
    injectMProductSettings(instance, mProductSettingsProvider.get());
  }

  // The annotation names the exact field this setter writes, in fully qualified form.
  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.AddEmailBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(AddEmailBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  // Can be called on its own to replace just this field without touching the other two.
  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.AddEmailBottomSheet.commonPhoneUtils")
  public static void injectCommonPhoneUtils(AddEmailBottomSheet instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.AddEmailBottomSheet.mProductSettings")
  public static void injectMProductSettings(AddEmailBottomSheet instance,
      ProductSettings mProductSettings) {
    // No null check: a null ProductSettings passed in is stored as is.
    instance.mProductSettings = mProductSettings;
  }
}
