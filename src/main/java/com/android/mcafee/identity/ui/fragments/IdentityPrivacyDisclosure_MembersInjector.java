/*
 * Fills the view-model factory of an IdentityPrivacyDisclosure for the Dagger library.
 * injectMembers fetches one value from the stored provider on each call and assigns it through the
 * static setter.
 */
package com.android.mcafee.identity.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class IdentityPrivacyDisclosure_MembersInjector implements MembersInjector<IdentityPrivacyDisclosure> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public IdentityPrivacyDisclosure_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<IdentityPrivacyDisclosure> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new IdentityPrivacyDisclosure_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(IdentityPrivacyDisclosure instance) {
    // The provider is consulted before the instance is touched, so a null instance throws only
    // after get has returned.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Stores the factory directly in the field, replacing any earlier value; null is written as is.
   */
  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.IdentityPrivacyDisclosure.viewModelFactory")
  public static void injectViewModelFactory(IdentityPrivacyDisclosure instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
