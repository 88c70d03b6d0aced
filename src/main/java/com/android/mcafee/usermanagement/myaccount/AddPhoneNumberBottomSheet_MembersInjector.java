/*
 * Fills the three injectable fields of an AddPhoneNumberBottomSheet: a view-model factory, a
 * user-info provider and phone utilities. The constructor or create stores one Provider per field.
 * Later, injectMembers pulls one value from each Provider and passes it to the matching static
 * setter, which writes it straight into the sheet's field. The setters are public and static, so a
 * single field can also be set without going through injectMembers.
 */
package com.android.mcafee.usermanagement.myaccount;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.util.CommonPhoneUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AddPhoneNumberBottomSheet_MembersInjector implements MembersInjector<AddPhoneNumberBottomSheet> {
  /**
   * Holds a supplier rather than a value, so every injectMembers call asks for a new get();
   * whether that returns a fresh or a shared object depends on how the binding is scoped.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<UserInfoProvider> userInfoProviderProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  public AddPhoneNumberBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface type, so callers do
   * not depend on this concrete class.
   */
  public static MembersInjector<AddPhoneNumberBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    return new AddPhoneNumberBottomSheet_MembersInjector(viewModelFactoryProvider, userInfoProviderProvider, commonPhoneUtilsProvider);
  }

  @Override
  public void injectMembers(AddPhoneNumberBottomSheet instance) {
    // Fills fields in this fixed order with one get() per field per call; there is no null check,
    // so a null from a Provider is stored as is.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserInfoProvider(instance, userInfoProviderProvider.get());
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.usermanagement.myaccount.AddPhoneNumberBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(AddPhoneNumberBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Written directly from another class in the same package, so this field on the sheet must not
    // be private.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.android.mcafee.usermanagement.myaccount.AddPhoneNumberBottomSheet.userInfoProvider")
  public static void injectUserInfoProvider(AddPhoneNumberBottomSheet instance,
      UserInfoProvider userInfoProvider) {
    instance.userInfoProvider = userInfoProvider;
  }

  @InjectedFieldSignature("com.android.mcafee.usermanagement.myaccount.AddPhoneNumberBottomSheet.commonPhoneUtils")
  public static void injectCommonPhoneUtils(AddPhoneNumberBottomSheet instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }
}
