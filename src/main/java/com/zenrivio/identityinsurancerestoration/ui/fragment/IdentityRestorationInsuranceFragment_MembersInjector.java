/*
 * Fills the viewModelFactory field of an IdentityRestorationInsuranceFragment. injectMembers takes
 * a ViewModelProvider.Factory from the stored provider on each call. It assigns that factory
 * through the static helper, which writes the field directly, so the field cannot be private.
 */
package com.zenrivio.identityinsurancerestoration.ui.fragment;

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
public final class IdentityRestorationInsuranceFragment_MembersInjector implements MembersInjector<IdentityRestorationInsuranceFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public IdentityRestorationInsuranceFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<IdentityRestorationInsuranceFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new IdentityRestorationInsuranceFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(IdentityRestorationInsuranceFragment instance) {
    // The provider is asked again on every injection, so each fragment gets whatever factory the
    // provider yields at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.identityinsurancerestoration.ui.fragment.IdentityRestorationInsuranceFragment.viewModelFactory")
  public static void injectViewModelFactory(IdentityRestorationInsuranceFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
