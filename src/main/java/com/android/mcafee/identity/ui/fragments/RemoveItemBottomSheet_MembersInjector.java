/*
 * Sets the viewModelFactory field of a RemoveItemBottomSheet after it is constructed. create or
 * the constructor keeps a Provider of ViewModelProvider.Factory, and injectMembers copies one
 * value from it into the sheet.
 */
package com.android.mcafee.identity.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class RemoveItemBottomSheet_MembersInjector implements MembersInjector<RemoveItemBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public RemoveItemBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RemoveItemBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RemoveItemBottomSheet_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RemoveItemBottomSheet instance) {
    // A value is fetched on every call, so injecting one sheet repeatedly reassigns the field each
    // time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.RemoveItemBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(RemoveItemBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Plain assignment with no null check.
    instance.viewModelFactory = viewModelFactory;
  }
}
