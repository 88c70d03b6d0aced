/*
 * Fills the single injectable field of a PhoneNumberAddedSuccessBottomSheet, its view-model
 * factory, by taking one value from the stored Provider on each injectMembers call and writing it
 * through the static setter.
 */
package com.android.mcafee.usermanagement.myaccount;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PhoneNumberAddedSuccessBottomSheet_MembersInjector implements MembersInjector<PhoneNumberAddedSuccessBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PhoneNumberAddedSuccessBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface type.
   */
  public static MembersInjector<PhoneNumberAddedSuccessBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PhoneNumberAddedSuccessBottomSheet_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PhoneNumberAddedSuccessBottomSheet instance) {
    // Calls get() anew on each call, so injecting the same sheet twice replaces the factory, and a
    // null result is stored without any check.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.usermanagement.myaccount.PhoneNumberAddedSuccessBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(PhoneNumberAddedSuccessBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
