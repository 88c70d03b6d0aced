/*
 * Fills the viewModelFactory field of a CreditMonitoringSetUpInfoFragment. The injector holds one
 * Provider from construction. injectMembers resolves it and hands the value to a static setter
 * that writes the field.
 */
package com.zenrivio.creditmonitoring.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CreditMonitoringSetUpInfoFragment_MembersInjector implements MembersInjector<CreditMonitoringSetUpInfoFragment> {
  /**
   * A Provider, not a resolved factory, so every injection asks for a value anew.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CreditMonitoringSetUpInfoFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CreditMonitoringSetUpInfoFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CreditMonitoringSetUpInfoFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CreditMonitoringSetUpInfoFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringSetUpInfoFragment.viewModelFactory")
  public static void injectViewModelFactory(CreditMonitoringSetUpInfoFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Plain assignment: a null factory is kept as is, and a null instance throws
    // NullPointerException.
    instance.viewModelFactory = viewModelFactory;
  }
}
