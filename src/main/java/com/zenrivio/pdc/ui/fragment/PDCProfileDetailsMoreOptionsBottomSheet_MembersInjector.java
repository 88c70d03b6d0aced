/*
 * Injects the mViewModelFactory field of a PDCProfileDetailsMoreOptionsBottomSheet. The single
 * provider is held in a final field. injectMembers resolves it once per call and assigns the
 * result through the static setter, which can also be called on its own with any factory.
 */
package com.zenrivio.pdc.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PDCProfileDetailsMoreOptionsBottomSheet_MembersInjector implements MembersInjector<PDCProfileDetailsMoreOptionsBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PDCProfileDetailsMoreOptionsBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PDCProfileDetailsMoreOptionsBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Returns a new injector; the provider is read only during injectMembers.
    return new PDCProfileDetailsMoreOptionsBottomSheet_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PDCProfileDetailsMoreOptionsBottomSheet instance) {
    // One get per call, so repeated injection can store a different factory if the provider does
    // not return the same one.
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.pdc.ui.fragment.PDCProfileDetailsMoreOptionsBottomSheet.mViewModelFactory")
  public static void injectMViewModelFactory(PDCProfileDetailsMoreOptionsBottomSheet instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
