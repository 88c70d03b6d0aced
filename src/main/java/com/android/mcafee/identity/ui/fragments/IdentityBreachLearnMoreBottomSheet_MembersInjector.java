/*
 * Supplies an IdentityBreachLearnMoreBottomSheet with its view-model factory for the Dagger
 * library. The stored provider is read each time injectMembers runs, and the result goes to a
 * static setter that other code may also call directly.
 */
package com.android.mcafee.identity.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class IdentityBreachLearnMoreBottomSheet_MembersInjector implements MembersInjector<IdentityBreachLearnMoreBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Keeps the provider as given; nothing is fetched until injection, so a failing provider shows
   * up then rather than here.
   */
  public IdentityBreachLearnMoreBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<IdentityBreachLearnMoreBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new IdentityBreachLearnMoreBottomSheet_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(IdentityBreachLearnMoreBottomSheet instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns straight into the sheet's field, replacing any earlier value and storing null
   * unchanged.
   */
  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.IdentityBreachLearnMoreBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(IdentityBreachLearnMoreBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
