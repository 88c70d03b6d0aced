/*
 * Sets three fields on an existing SendPhoneNumberBottomSheet: a ViewModelProvider.Factory, a
 * UserInfoProvider and a CommonPhoneUtils. The injector holds one Provider per field.
 * injectMembers asks each provider for a value and passes it to a static setter that assigns the
 * field directly, so the sheet must be constructed first and its fields must be reachable from
 * this package. The static setters can also be called alone to set one field.
 */
package com.android.mcafee.activation.phonenumberverification;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.util.CommonPhoneUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SendPhoneNumberBottomSheet_MembersInjector implements MembersInjector<SendPhoneNumberBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<UserInfoProvider> userInfoProviderProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  public SendPhoneNumberBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
  }

  /**
   * Static form of the constructor that returns the injector as its MembersInjector interface.
   */
  public static MembersInjector<SendPhoneNumberBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    return new SendPhoneNumberBottomSheet_MembersInjector(viewModelFactoryProvider, userInfoProviderProvider, commonPhoneUtilsProvider);
  }

  @Override
  public void injectMembers(SendPhoneNumberBottomSheet instance) {
    // Fields are set in this order. A provider that throws stops the later assignments and leaves
    // the earlier fields set.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserInfoProvider(instance, userInfoProviderProvider.get());
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.phonenumberverification.SendPhoneNumberBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(SendPhoneNumberBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Each setter assigns its argument without checking it, so a null argument leaves the field
    // null.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.android.mcafee.activation.phonenumberverification.SendPhoneNumberBottomSheet.userInfoProvider")
  public static void injectUserInfoProvider(SendPhoneNumberBottomSheet instance,
      UserInfoProvider userInfoProvider) {
    // Overwrites any value the field already held. Calling injectMembers twice replaces all three
    // fields with fresh provider results.
    instance.userInfoProvider = userInfoProvider;
  }

  @InjectedFieldSignature("com.android.mcafee.activation.phonenumberverification.SendPhoneNumberBottomSheet.commonPhoneUtils")
  public static void injectCommonPhoneUtils(SendPhoneNumberBottomSheet instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }
}
