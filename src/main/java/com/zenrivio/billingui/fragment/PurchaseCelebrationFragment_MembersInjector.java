/*
 * Sets the one injected field of a PurchaseCelebrationFragment, its ViewModelProvider.Factory,
 * from a provider kept since construction. injectMembers reads the provider on each call and
 * writes the field through the static setter.
 */
package com.zenrivio.billingui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PurchaseCelebrationFragment_MembersInjector implements MembersInjector<PurchaseCelebrationFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PurchaseCelebrationFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PurchaseCelebrationFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PurchaseCelebrationFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PurchaseCelebrationFragment instance) {
    // The provider is read here rather than at construction, so each injection may receive a
    // different factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.billingui.fragment.PurchaseCelebrationFragment.viewModelFactory")
  public static void injectViewModelFactory(PurchaseCelebrationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Assigns the field directly, so viewModelFactory must not be private.
    instance.viewModelFactory = viewModelFactory;
  }
}
