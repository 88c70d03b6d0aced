/*
 * Sets the single view-model factory field of a VSMSettingFragment. It takes a value from the
 * stored provider on every injectMembers call and writes it through a static setter.
 */
package com.zenrivio.vsm.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VSMSettingFragment_MembersInjector implements MembersInjector<VSMSettingFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VSMSettingFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VSMSettingFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VSMSettingFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Calling this again on the same fragment replaces the factory with whatever the provider
   * returns next.
   */
  @Override
  public void injectMembers(VSMSettingFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Public and static, so the field can be set without an injector instance. It performs no null
   * check.
   */
  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.VSMSettingFragment.viewModelFactory")
  public static void injectViewModelFactory(VSMSettingFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
