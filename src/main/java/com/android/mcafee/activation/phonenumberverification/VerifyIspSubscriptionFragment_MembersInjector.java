/*
 * Sets two fields on an existing VerifyIspSubscriptionFragment, a ViewModelProvider.Factory and a
 * CommonPhoneUtils, each taken from its own stored Provider. injectMembers asks both providers
 * once per call and hands the values to static setters that assign the fields directly. The
 * setters can also be called alone with values the caller already has.
 */
package com.android.mcafee.activation.phonenumberverification;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.util.CommonPhoneUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VerifyIspSubscriptionFragment_MembersInjector implements MembersInjector<VerifyIspSubscriptionFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Read only inside injectMembers, never at construction time.
   */
  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  public VerifyIspSubscriptionFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
  }

  /**
   * Does the same as the constructor, but returns the injector as the MembersInjector interface.
   */
  public static MembersInjector<VerifyIspSubscriptionFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    return new VerifyIspSubscriptionFragment_MembersInjector(viewModelFactoryProvider, commonPhoneUtilsProvider);
  }

  @Override
  public void injectMembers(VerifyIspSubscriptionFragment instance) {
    // The factory is set first. If the CommonPhoneUtils provider then throws, the fragment is left
    // with only the factory assigned.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.phonenumberverification.VerifyIspSubscriptionFragment.viewModelFactory")
  public static void injectViewModelFactory(VerifyIspSubscriptionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Assigns the value as given, with no null check.
   */
  @InjectedFieldSignature("com.android.mcafee.activation.phonenumberverification.VerifyIspSubscriptionFragment.commonPhoneUtils")
  public static void injectCommonPhoneUtils(VerifyIspSubscriptionFragment instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }
}
