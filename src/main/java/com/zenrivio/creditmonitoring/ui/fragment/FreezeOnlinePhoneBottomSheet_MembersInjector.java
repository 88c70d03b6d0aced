/*
 * Gives a FreezeOnlinePhoneBottomSheet its ViewModelProvider.Factory by setting the
 * viewModelFactory field. create and the constructor only store the Provider, while injectMembers
 * fetches a factory from it per call and passes it to the static setter. Callers may also invoke
 * that setter with a factory they already have.
 */
package com.zenrivio.creditmonitoring.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class FreezeOnlinePhoneBottomSheet_MembersInjector implements MembersInjector<FreezeOnlinePhoneBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FreezeOnlinePhoneBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FreezeOnlinePhoneBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FreezeOnlinePhoneBottomSheet_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FreezeOnlinePhoneBottomSheet instance) {
    // If the provider's get() throws, the field is left untouched.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.FreezeOnlinePhoneBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(FreezeOnlinePhoneBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The value is written without a null check.
    instance.viewModelFactory = viewModelFactory;
  }
}
