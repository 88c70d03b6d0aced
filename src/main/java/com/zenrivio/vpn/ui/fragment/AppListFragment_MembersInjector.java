/*
 * Sets the ViewModelProvider.Factory on an AppListFragment. The provider is kept at construction
 * and queried once per injectMembers call, and the result is written straight into the fragment's
 * viewModelFactory field. The static injectViewModelFactory sets that field directly without going
 * through a provider.
 */
package com.zenrivio.vpn.ui.fragment;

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
public final class AppListFragment_MembersInjector implements MembersInjector<AppListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AppListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AppListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AppListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AppListFragment instance) {
    // Each call asks the provider again; whether the same factory comes back depends on how that
    // provider was built.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.fragment.AppListFragment.viewModelFactory")
  public static void injectViewModelFactory(AppListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
