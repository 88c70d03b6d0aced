/*
 * Provides a OneTimePasscodeBottomSheet with its ViewModelProvider.Factory by setting the
 * viewModelFactory field. The injector holds a Provider, and on each injectMembers call it fetches
 * a factory from it and passes it to the static setter.
 */
package com.zenrivio.creditmonitoring.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class OneTimePasscodeBottomSheet_MembersInjector implements MembersInjector<OneTimePasscodeBottomSheet> {
  /**
   * This is the only dependency this injector handles; the field is final and set by the
   * constructor.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OneTimePasscodeBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OneTimePasscodeBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OneTimePasscodeBottomSheet_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OneTimePasscodeBottomSheet instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.OneTimePasscodeBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(OneTimePasscodeBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Written without a null check, overwriting any earlier value.
    instance.viewModelFactory = viewModelFactory;
  }
}
