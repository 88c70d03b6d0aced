/*
 * Supplies the ViewModel factory of a CreditMonitoringSettingsFragment. create or the constructor
 * stores one Provider. Each injectMembers call resolves it and sets the fragment's field through
 * the static setter.
 */
package com.zenrivio.creditmonitoring.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CreditMonitoringSettingsFragment_MembersInjector implements MembersInjector<CreditMonitoringSettingsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CreditMonitoringSettingsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CreditMonitoringSettingsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CreditMonitoringSettingsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CreditMonitoringSettingsFragment instance) {
    // Nothing is cached here, so injecting the same fragment twice replaces the field with the
    // second resolved value.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringSettingsFragment.viewModelFactory")
  public static void injectViewModelFactory(CreditMonitoringSettingsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The field is written directly, so it cannot be private in the fragment; no null check is
    // made.
    instance.viewModelFactory = viewModelFactory;
  }
}
