/*
 * Fills the viewModelFactory field of a SubscriptionDetailsFragment. injectMembers takes a
 * ViewModelProvider.Factory from the stored provider on each call and assigns it through the
 * static helper. The helper writes the field directly, so the field must be reachable from this
 * package.
 */
package com.zenrivio.identityinsurancerestoration.ui.fragment;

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
public final class SubscriptionDetailsFragment_MembersInjector implements MembersInjector<SubscriptionDetailsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SubscriptionDetailsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SubscriptionDetailsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SubscriptionDetailsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SubscriptionDetailsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.identityinsurancerestoration.ui.fragment.SubscriptionDetailsFragment.viewModelFactory")
  public static void injectViewModelFactory(SubscriptionDetailsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Overwrites any value already in the field, so injecting the same fragment twice keeps only
    // the latest factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
