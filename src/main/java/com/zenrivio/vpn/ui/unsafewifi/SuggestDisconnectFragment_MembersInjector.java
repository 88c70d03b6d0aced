/*
 * Sets the viewModelFactory field of a SuggestDisconnectFragment from a single
 * ViewModelProvider.Factory provider. It does this through injectMembers, or when a caller passes
 * a ready factory to the static setter.
 */
package com.zenrivio.vpn.ui.unsafewifi;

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
public final class SuggestDisconnectFragment_MembersInjector implements MembersInjector<SuggestDisconnectFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SuggestDisconnectFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SuggestDisconnectFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SuggestDisconnectFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SuggestDisconnectFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // The annotation records the fully qualified name of the field this setter assigns.
  @InjectedFieldSignature("com.zenrivio.vpn.ui.unsafewifi.SuggestDisconnectFragment.viewModelFactory")
  public static void injectViewModelFactory(SuggestDisconnectFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
