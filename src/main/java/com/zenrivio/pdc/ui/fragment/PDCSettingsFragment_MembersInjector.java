/*
 * Sets the view-model factory field of a PDCSettingsFragment from a Dagger provider. The provider
 * is stored at construction, either directly or via create. injectMembers calls get() on each
 * invocation and passes the result to the static setter, which writes the fragment's field.
 */
package com.zenrivio.pdc.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PDCSettingsFragment_MembersInjector implements MembersInjector<PDCSettingsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PDCSettingsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PDCSettingsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PDCSettingsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PDCSettingsFragment instance) {
    // A fresh get() on every call, so the field holds whatever the provider returned at the latest
    // injection.
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.pdc.ui.fragment.PDCSettingsFragment.mViewModelFactory")
  public static void injectMViewModelFactory(PDCSettingsFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    // Plain assignment with no check; the field must be reachable from this package.
    instance.mViewModelFactory = mViewModelFactory;
  }
}
