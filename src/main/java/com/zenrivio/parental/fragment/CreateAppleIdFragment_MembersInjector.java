/*
 * Supplies the fragment's phone-utilities field through Dagger. The component obtains this
 * injector from create and calls injectMembers per fragment. That call fetches one value from the
 * provider and stores it through the static setter.
 */
package com.zenrivio.parental.fragment;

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
public final class CreateAppleIdFragment_MembersInjector implements MembersInjector<CreateAppleIdFragment> {
  // Consulted on every injectMembers call rather than once at construction, so the provider
  // decides sharing.
  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  public CreateAppleIdFragment_MembersInjector(
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
  }

  public static MembersInjector<CreateAppleIdFragment> create(
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    return new CreateAppleIdFragment_MembersInjector(commonPhoneUtilsProvider);
  }

  @Override
  public void injectMembers(CreateAppleIdFragment instance) {
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.parental.fragment.CreateAppleIdFragment.commonPhoneUtils")
  public static void injectCommonPhoneUtils(CreateAppleIdFragment instance,
      CommonPhoneUtils commonPhoneUtils) {
    // The field is written from outside the fragment, so it has to stay non-private within this
    // package.
    instance.commonPhoneUtils = commonPhoneUtils;
  }
}
