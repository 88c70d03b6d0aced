/*
 * Sets the viewModelFactory field of a CreditMonitoringLearnMoreBottomSheet. A Provider is stored
 * when the injector is built. Each injectMembers call turns it into a factory and assigns that
 * factory through the static setter.
 */
package com.zenrivio.creditmonitoring.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CreditMonitoringLearnMoreBottomSheet_MembersInjector implements MembersInjector<CreditMonitoringLearnMoreBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CreditMonitoringLearnMoreBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CreditMonitoringLearnMoreBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Equivalent to the public constructor, returned as the MembersInjector interface.
    return new CreditMonitoringLearnMoreBottomSheet_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CreditMonitoringLearnMoreBottomSheet instance) {
    // get is called on every injection, so the sheet receives whatever the provider yields at that
    // moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringLearnMoreBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(CreditMonitoringLearnMoreBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A null factory is stored unchanged, and a null instance throws NullPointerException.
    instance.viewModelFactory = viewModelFactory;
  }
}
