/*
 * Supplies a PDCQuickTourInfoBottomSheet with a ViewModelProvider.Factory. injectMembers takes one
 * value from the held provider and writes it to viewModelFactory through the static setter. No
 * other field of the sheet is touched.
 */
package com.zenrivio.pdc.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PDCQuickTourInfoBottomSheet_MembersInjector implements MembersInjector<PDCQuickTourInfoBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PDCQuickTourInfoBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PDCQuickTourInfoBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Only stores the provider; fetching waits for injectMembers.
    return new PDCQuickTourInfoBottomSheet_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PDCQuickTourInfoBottomSheet instance) {
    // Fetches a fresh value from the provider on every call.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.pdc.ui.fragment.PDCQuickTourInfoBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(PDCQuickTourInfoBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
