/*
 * Sets the ViewModel factory and CommonPhoneUtils fields of a SubscriptionExpireFragment. The
 * constructor or create stores the providers, and they are read only when injectMembers runs.
 * injectMembers passes each value to a static setter that assigns the field directly.
 */
package com.zenrivio.billingui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.util.CommonPhoneUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SubscriptionExpireFragment_MembersInjector implements MembersInjector<SubscriptionExpireFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  public SubscriptionExpireFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
  }

  // Returned as the MembersInjector interface, so callers see only injectMembers.
  public static MembersInjector<SubscriptionExpireFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    return new SubscriptionExpireFragment_MembersInjector(viewModelFactoryProvider, commonPhoneUtilsProvider);
  }

  @Override
  public void injectMembers(SubscriptionExpireFragment instance) {
    // The factory is written before CommonPhoneUtils, and both are replaced on every call.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.billingui.fragment.SubscriptionExpireFragment.viewModelFactory")
  public static void injectViewModelFactory(SubscriptionExpireFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  // Can be used without an injector to set only this field; it requires commonPhoneUtils to be
  // non-private.
  @InjectedFieldSignature("com.zenrivio.billingui.fragment.SubscriptionExpireFragment.commonPhoneUtils")
  public static void injectCommonPhoneUtils(SubscriptionExpireFragment instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }
}
