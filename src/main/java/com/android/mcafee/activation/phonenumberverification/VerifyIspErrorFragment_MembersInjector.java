/*
 * Sets the single viewModelFactory field of an existing VerifyIspErrorFragment from a stored
 * Provider of ViewModelProvider.Factory. injectMembers asks the provider once per call and assigns
 * the result directly, so the fragment must be built first.
 */
package com.android.mcafee.activation.phonenumberverification;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VerifyIspErrorFragment_MembersInjector implements MembersInjector<VerifyIspErrorFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VerifyIspErrorFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VerifyIspErrorFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VerifyIspErrorFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VerifyIspErrorFragment instance) {
    // Calling this again asks the provider again and overwrites the field with whatever it
    // returns.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.phonenumberverification.VerifyIspErrorFragment.viewModelFactory")
  public static void injectViewModelFactory(VerifyIspErrorFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // There is no null check, so a null factory is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }
}
