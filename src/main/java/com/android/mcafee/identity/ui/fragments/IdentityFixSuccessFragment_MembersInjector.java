/*
 * Sets the view-model factory on an IdentityFixSuccessFragment for the Dagger library.
 * injectMembers asks the single stored provider for a factory on every call and writes it through
 * the static setter.
 */
package com.android.mcafee.identity.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class IdentityFixSuccessFragment_MembersInjector implements MembersInjector<IdentityFixSuccessFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public IdentityFixSuccessFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<IdentityFixSuccessFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new IdentityFixSuccessFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(IdentityFixSuccessFragment instance) {
    // Calling injectMembers twice on one fragment calls get twice and leaves the second result in
    // the field.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * A plain field write with no null check; the field must be reachable from this package for this
   * to compile.
   */
  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.IdentityFixSuccessFragment.viewModelFactory")
  public static void injectViewModelFactory(IdentityFixSuccessFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
