/*
 * Injects a ViewModelProvider.Factory into an IdentityAddPhoneNumberSuccessBottomSheet. The
 * provider given to create or the constructor is stored. Each injectMembers call asks it for a
 * factory and writes that to the sheet's viewModelFactory field through the static setter.
 */
package com.android.mcafee.identity.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class IdentityAddPhoneNumberSuccessBottomSheet_MembersInjector implements MembersInjector<IdentityAddPhoneNumberSuccessBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public IdentityAddPhoneNumberSuccessBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<IdentityAddPhoneNumberSuccessBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new IdentityAddPhoneNumberSuccessBottomSheet_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(IdentityAddPhoneNumberSuccessBottomSheet instance) {
    // The provider is queried per call, so injecting the same sheet again replaces its factory
    // with whatever the provider returns then.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.IdentityAddPhoneNumberSuccessBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(IdentityAddPhoneNumberSuccessBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
