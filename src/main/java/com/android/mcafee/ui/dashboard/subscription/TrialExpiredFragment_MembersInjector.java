/*
 * Injects the two fields of a TrialExpiredFragment. injectMembers asks each stored provider for a
 * value and hands it to a static setter, which writes viewModelFactory first and then
 * commonPhoneUtils. Each static setter can also be called on its own to fill a single field.
 */
package com.android.mcafee.ui.dashboard.subscription;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.util.CommonPhoneUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrialExpiredFragment_MembersInjector implements MembersInjector<TrialExpiredFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  public TrialExpiredFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
  }

  public static MembersInjector<TrialExpiredFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    return new TrialExpiredFragment_MembersInjector(viewModelFactoryProvider, commonPhoneUtilsProvider);
  }

  @Override
  public void injectMembers(TrialExpiredFragment instance) {
    // The order is fixed, with the factory first. Each call to injectMembers fetches new values
    // from both providers, because this injector keeps no cached copies.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.subscription.TrialExpiredFragment.viewModelFactory")
  public static void injectViewModelFactory(TrialExpiredFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.subscription.TrialExpiredFragment.commonPhoneUtils")
  public static void injectCommonPhoneUtils(TrialExpiredFragment instance,
      CommonPhoneUtils commonPhoneUtils) {
    // The field is written directly, so it must be visible from this package rather than private.
    instance.commonPhoneUtils = commonPhoneUtils;
  }
}
