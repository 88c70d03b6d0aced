/*
 * Fills the two injected fields of a ChildSubscriptionExpiredFragment, its ViewModel factory and
 * its CommonPhoneUtils, from providers held since construction. On every call, injectMembers asks
 * each provider for a value and hands it to the matching static setter. Each setter writes the
 * fragment field directly, so those fields must not be private.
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
public final class ChildSubscriptionExpiredFragment_MembersInjector implements MembersInjector<ChildSubscriptionExpiredFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  public ChildSubscriptionExpiredFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
  }

  // Returns the injector as its MembersInjector interface; the providers are stored but not called
  // until injectMembers runs.
  public static MembersInjector<ChildSubscriptionExpiredFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    return new ChildSubscriptionExpiredFragment_MembersInjector(viewModelFactoryProvider, commonPhoneUtilsProvider);
  }

  @Override
  public void injectMembers(ChildSubscriptionExpiredFragment instance) {
    // The factory is set before CommonPhoneUtils; calling injectMembers again replaces both fields
    // with fresh provider values.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
  }

  // Static, so a component can set this one field without an injector instance; the annotation
  // names the field it writes.
  @InjectedFieldSignature("com.zenrivio.billingui.fragment.ChildSubscriptionExpiredFragment.viewModelFactory")
  public static void injectViewModelFactory(ChildSubscriptionExpiredFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.billingui.fragment.ChildSubscriptionExpiredFragment.commonPhoneUtils")
  public static void injectCommonPhoneUtils(ChildSubscriptionExpiredFragment instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }
}
