/*
 * Fills the viewModelFactory field of a PDCMoreOptionsBottomSheet. The provider is kept until
 * injectMembers runs. injectMembers calls get once and passes the factory to a public static
 * setter that writes the field.
 */
package com.zenrivio.pdc.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PDCMoreOptionsBottomSheet_MembersInjector implements MembersInjector<PDCMoreOptionsBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PDCMoreOptionsBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PDCMoreOptionsBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Wraps the provider without calling it.
    return new PDCMoreOptionsBottomSheet_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PDCMoreOptionsBottomSheet instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.pdc.ui.fragment.PDCMoreOptionsBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(PDCMoreOptionsBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The field name comes from the target sheet; this assignment is all the injection does.
    instance.viewModelFactory = viewModelFactory;
  }
}
