/*
 * Fills the two injectable fields of a VerifyPhoneNumberOtpBottomSheet, a view-model factory and
 * phone utilities. The Providers are stored at construction, and each injectMembers call takes one
 * value from each and passes it to the matching static setter, which assigns the sheet's field
 * directly. Either setter can also be called alone.
 */
package com.android.mcafee.usermanagement.myaccount;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.util.CommonPhoneUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VerifyPhoneNumberOtpBottomSheet_MembersInjector implements MembersInjector<VerifyPhoneNumberOtpBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Read through get() on every injection rather than cached, so each injection may receive a
   * different object depending on how the binding is scoped.
   */
  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  public VerifyPhoneNumberOtpBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
  }

  public static MembersInjector<VerifyPhoneNumberOtpBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    return new VerifyPhoneNumberOtpBottomSheet_MembersInjector(viewModelFactoryProvider, commonPhoneUtilsProvider);
  }

  @Override
  public void injectMembers(VerifyPhoneNumberOtpBottomSheet instance) {
    // Runs the two setters in this order with no null checks; calling it again overwrites both
    // fields.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.usermanagement.myaccount.VerifyPhoneNumberOtpBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(VerifyPhoneNumberOtpBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The annotation must name the same field the setter assigns, and that field must stay visible
   * within the package because it is written from this class.
   */
  @InjectedFieldSignature("com.android.mcafee.usermanagement.myaccount.VerifyPhoneNumberOtpBottomSheet.commonPhoneUtils")
  public static void injectCommonPhoneUtils(VerifyPhoneNumberOtpBottomSheet instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }
}
