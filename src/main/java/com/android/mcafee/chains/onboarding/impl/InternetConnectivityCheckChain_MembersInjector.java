/*
 * Fills the mCommonPhoneUtils field of an InternetConnectivityCheckChain from a javax.inject
 * provider. A caller builds the injector with create and then calls injectMembers on each
 * constructed chain, which fetches a CommonPhoneUtils and passes it to the static setter.
 */
package com.android.mcafee.chains.onboarding.impl;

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
public final class InternetConnectivityCheckChain_MembersInjector implements MembersInjector<InternetConnectivityCheckChain> {
  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  public InternetConnectivityCheckChain_MembersInjector(
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
  }

  public static MembersInjector<InternetConnectivityCheckChain> create(
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    return new InternetConnectivityCheckChain_MembersInjector(commonPhoneUtilsProvider);
  }

  @Override
  public void injectMembers(InternetConnectivityCheckChain instance) {
    // A fresh get() happens on every call, so injecting the same chain twice can replace its
    // CommonPhoneUtils if the provider is unscoped.
    injectMCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.chains.onboarding.impl.InternetConnectivityCheckChain.mCommonPhoneUtils")
  public static void injectMCommonPhoneUtils(InternetConnectivityCheckChain instance,
      CommonPhoneUtils mCommonPhoneUtils) {
    // Writes without a null check; a null instance throws NullPointerException.
    instance.mCommonPhoneUtils = mCommonPhoneUtils;
  }
}
