/*
 * Sets the ViewModelProvider.Factory on a PDCFrequentlyQuestionsFragment. The provider is kept in
 * a final field. injectMembers fetches a factory from it on each call and assigns it to the
 * fragment's viewModelFactory through the static setter.
 */
package com.zenrivio.pdc.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PDCFrequentlyQuestionsFragment_MembersInjector implements MembersInjector<PDCFrequentlyQuestionsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PDCFrequentlyQuestionsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PDCFrequentlyQuestionsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // The injector holds no state beyond this one provider.
    return new PDCFrequentlyQuestionsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PDCFrequentlyQuestionsFragment instance) {
    // Each call pulls a value from the provider and replaces any factory already on the fragment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.pdc.ui.fragment.PDCFrequentlyQuestionsFragment.viewModelFactory")
  public static void injectViewModelFactory(PDCFrequentlyQuestionsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
