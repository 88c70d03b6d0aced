/*
 * Fills the two injectable fields of a ConfirmRemovePhoneNumberBottomSheet, a view-model factory
 * and phone utilities. Providers are stored once at construction, and each injectMembers call
 * takes one value from each and passes it to the static setter for that field. The setters assign
 * the sheet's fields directly and can be used on their own.
 */
package com.android.mcafee.usermanagement.myaccount;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.util.CommonPhoneUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ConfirmRemovePhoneNumberBottomSheet_MembersInjector implements MembersInjector<ConfirmRemovePhoneNumberBottomSheet> {
  /**
   * Queried on every injectMembers call rather than once here, so a second injection into the same
   * sheet overwrites the earlier value.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  public ConfirmRemovePhoneNumberBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
  }

  public static MembersInjector<ConfirmRemovePhoneNumberBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    return new ConfirmRemovePhoneNumberBottomSheet_MembersInjector(viewModelFactoryProvider, commonPhoneUtilsProvider);
  }

  @Override
  public void injectMembers(ConfirmRemovePhoneNumberBottomSheet instance) {
    // The factory is set before the phone utilities; no null check is made on either value.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.usermanagement.myaccount.ConfirmRemovePhoneNumberBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(ConfirmRemovePhoneNumberBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The annotation names the exact field this setter writes; renaming that field on the sheet
   * means this string and the assignment below must change with it.
   */
  @InjectedFieldSignature("com.android.mcafee.usermanagement.myaccount.ConfirmRemovePhoneNumberBottomSheet.commonPhoneUtils")
  public static void injectCommonPhoneUtils(ConfirmRemovePhoneNumberBottomSheet instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }
}
