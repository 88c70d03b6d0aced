/*
 * Sets the viewModelFactory field of an OTPVerificationConfirmFragment. The Provider stored at
 * construction is read once in each injectMembers call, and the factory it returns is written by
 * the static setter, which is also callable on its own.
 */
package com.zenrivio.creditmonitoring.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class OTPVerificationConfirmFragment_MembersInjector implements MembersInjector<OTPVerificationConfirmFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OTPVerificationConfirmFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static shortcut to the constructor; nothing is fetched from the provider yet.
   */
  public static MembersInjector<OTPVerificationConfirmFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OTPVerificationConfirmFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OTPVerificationConfirmFragment instance) {
    // One get() call for each fragment injected.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.OTPVerificationConfirmFragment.viewModelFactory")
  public static void injectViewModelFactory(OTPVerificationConfirmFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Replaces whatever factory the field held, and null is accepted.
    instance.viewModelFactory = viewModelFactory;
  }
}
