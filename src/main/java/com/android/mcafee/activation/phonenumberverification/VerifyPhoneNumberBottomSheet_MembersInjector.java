/*
 * Sets three fields on an existing VerifyPhoneNumberBottomSheet: a ViewModelProvider.Factory, a
 * CommonPhoneUtils and a UserInfoProvider. Each comes from its own stored Provider. injectMembers
 * requests one value from each and passes it to a static setter that writes the field directly,
 * which requires the sheet to exist already and its fields to be reachable from this package.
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
public final class VerifyPhoneNumberBottomSheet_MembersInjector implements MembersInjector<VerifyPhoneNumberBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  private final Provider<UserInfoProvider> userInfoProviderProvider;

  /**
   * The parameter order here (factory, phone utils, user info) differs from the
   * SendPhoneNumberBottomSheet injector, which takes user info before phone utils. The two
   * constructors are therefore not interchangeable, even though the parameter types match.
   */
  public VerifyPhoneNumberBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<UserInfoProvider> userInfoProviderProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
  }

  /**
   * Returns the injector as its MembersInjector interface, the same as calling the constructor.
   */
  public static MembersInjector<VerifyPhoneNumberBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<UserInfoProvider> userInfoProviderProvider) {
    return new VerifyPhoneNumberBottomSheet_MembersInjector(viewModelFactoryProvider, commonPhoneUtilsProvider, userInfoProviderProvider);
  }

  @Override
  public void injectMembers(VerifyPhoneNumberBottomSheet instance) {
    // Fields are set in this order. A provider that throws stops the later assignments, while the
    // earlier fields stay set.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
    injectUserInfoProvider(instance, userInfoProviderProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.phonenumberverification.VerifyPhoneNumberBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(VerifyPhoneNumberBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.android.mcafee.activation.phonenumberverification.VerifyPhoneNumberBottomSheet.commonPhoneUtils")
  public static void injectCommonPhoneUtils(VerifyPhoneNumberBottomSheet instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }

  /**
   * Replaces any earlier value and accepts null without a check.
   */
  @InjectedFieldSignature("com.android.mcafee.activation.phonenumberverification.VerifyPhoneNumberBottomSheet.userInfoProvider")
  public static void injectUserInfoProvider(VerifyPhoneNumberBottomSheet instance,
      UserInfoProvider userInfoProvider) {
    instance.userInfoProvider = userInfoProvider;
  }
}
