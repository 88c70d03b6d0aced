/*
 * Gives a PDCDashboardListFragment its ViewModelProvider.Factory. The injector holds only the
 * provider. injectMembers resolves one factory from it and writes that factory into
 * mViewModelFactory through the public static setter.
 */
package com.zenrivio.pdc.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PDCDashboardListFragment_MembersInjector implements MembersInjector<PDCDashboardListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PDCDashboardListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PDCDashboardListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // create and the constructor are equivalent; both just store the provider.
    return new PDCDashboardListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PDCDashboardListFragment instance) {
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.pdc.ui.fragment.PDCDashboardListFragment.mViewModelFactory")
  public static void injectMViewModelFactory(PDCDashboardListFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    // Plain assignment with no check, so a null factory from the provider would be stored.
    instance.mViewModelFactory = mViewModelFactory;
  }
}
