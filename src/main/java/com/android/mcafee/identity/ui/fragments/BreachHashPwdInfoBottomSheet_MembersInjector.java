/*
 * Fills the viewModelFactory field of a BreachHashPwdInfoBottomSheet. injectMembers requests one
 * ViewModelProvider.Factory from the provider stored at construction and hands it to the static
 * injectViewModelFactory, which writes the field directly. The static form lets callers set the
 * field without going through a provider.
 */
package com.android.mcafee.identity.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BreachHashPwdInfoBottomSheet_MembersInjector implements MembersInjector<BreachHashPwdInfoBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BreachHashPwdInfoBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BreachHashPwdInfoBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BreachHashPwdInfoBottomSheet_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BreachHashPwdInfoBottomSheet instance) {
    // The provider is consulted on each call, not once at construction.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.BreachHashPwdInfoBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(BreachHashPwdInfoBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A null sheet throws a NullPointerException; a null factory is stored without complaint.
    instance.viewModelFactory = viewModelFactory;
  }
}
