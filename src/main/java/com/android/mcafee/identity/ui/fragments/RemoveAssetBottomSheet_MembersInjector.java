/*
 * Gives an already created RemoveAssetBottomSheet its ViewModelProvider.Factory. The injector
 * keeps a Provider and, on each injectMembers call, takes one factory from it and stores it in the
 * sheet's viewModelFactory field.
 */
package com.android.mcafee.identity.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class RemoveAssetBottomSheet_MembersInjector implements MembersInjector<RemoveAssetBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public RemoveAssetBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RemoveAssetBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RemoveAssetBottomSheet_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RemoveAssetBottomSheet instance) {
    // Delegates to the static setter, which callers may also use to set the field without going
    // through a Provider.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.RemoveAssetBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(RemoveAssetBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The target field must be accessible from this package for this write to compile.
    instance.viewModelFactory = viewModelFactory;
  }
}
