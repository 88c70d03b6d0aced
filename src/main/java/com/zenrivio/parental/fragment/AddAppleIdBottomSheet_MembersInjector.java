/*
 * Sets the phone-utilities field of a bottom sheet through Dagger. A component builds this
 * injector with create, then calls injectMembers on each instance; that method reads the provider
 * once and hands the value to the static setter.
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
public final class AddAppleIdBottomSheet_MembersInjector implements MembersInjector<AddAppleIdBottomSheet> {
  // Queried on every injectMembers call; whether each call yields a shared or a fresh object
  // depends on how the binding is scoped.
  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  public AddAppleIdBottomSheet_MembersInjector(Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
  }

  public static MembersInjector<AddAppleIdBottomSheet> create(
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    return new AddAppleIdBottomSheet_MembersInjector(commonPhoneUtilsProvider);
  }

  @Override
  public void injectMembers(AddAppleIdBottomSheet instance) {
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.parental.fragment.AddAppleIdBottomSheet.commonPhoneUtils")
  public static void injectCommonPhoneUtils(AddAppleIdBottomSheet instance,
      CommonPhoneUtils commonPhoneUtils) {
    // Writes the field directly, so the field must stay non-private and reachable from this
    // package.
    instance.commonPhoneUtils = commonPhoneUtils;
  }
}
