/*
 * Sets the viewModelFactory and commonPhoneUtils fields of a KillSwitchProgressFragment after the
 * object exists. injectMembers asks each of the two providers for a value on every call and passes
 * it to the matching static setter, viewModelFactory first. The constructor and create only store
 * the providers, so no value is fetched until injection.
 */
package com.zenrivio.vpn.ui.home;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.util.CommonPhoneUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class KillSwitchProgressFragment_MembersInjector implements MembersInjector<KillSwitchProgressFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  public KillSwitchProgressFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
  }

  public static MembersInjector<KillSwitchProgressFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    return new KillSwitchProgressFragment_MembersInjector(viewModelFactoryProvider, commonPhoneUtilsProvider);
  }

  @Override
  public void injectMembers(KillSwitchProgressFragment instance) {
    // Each get happens once per injectMembers call, so calling it again on the same fragment
    // overwrites both fields with whatever the providers hand out at that time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.home.KillSwitchProgressFragment.viewModelFactory")
  public static void injectViewModelFactory(KillSwitchProgressFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.home.KillSwitchProgressFragment.commonPhoneUtils")
  public static void injectCommonPhoneUtils(KillSwitchProgressFragment instance,
      CommonPhoneUtils commonPhoneUtils) {
    // Plain assignment with no null check, so a null from the provider leaves the field null.
    instance.commonPhoneUtils = commonPhoneUtils;
  }
}
