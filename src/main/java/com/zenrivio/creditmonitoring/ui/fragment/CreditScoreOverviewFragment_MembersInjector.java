/*
 * Writes a ViewModelProvider.Factory into a CreditScoreOverviewFragment. A Provider is captured
 * when the injector is built, and every injectMembers call pulls one value from it and assigns it
 * through the static injectViewModelFactory method, which stays usable on its own.
 */
package com.zenrivio.creditmonitoring.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CreditScoreOverviewFragment_MembersInjector implements MembersInjector<CreditScoreOverviewFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CreditScoreOverviewFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CreditScoreOverviewFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CreditScoreOverviewFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CreditScoreOverviewFragment instance) {
    // Calls get() on each invocation, so every injected fragment asks the provider anew.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.CreditScoreOverviewFragment.viewModelFactory")
  public static void injectViewModelFactory(CreditScoreOverviewFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // No null check here; a null factory is assigned as given.
    instance.viewModelFactory = viewModelFactory;
  }
}
