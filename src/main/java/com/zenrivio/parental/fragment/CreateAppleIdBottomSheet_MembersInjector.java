/*
 * Sets the phone-utilities field of a bottom sheet through Dagger. create wraps the provider, and
 * injectMembers asks it for one value and passes that value on to the static setter. The component
 * can also call the setter directly.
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
public final class CreateAppleIdBottomSheet_MembersInjector implements MembersInjector<CreateAppleIdBottomSheet> {
  // get is called once per injected instance, so repeated injections may receive different objects
  // unless the binding is scoped.
  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  public CreateAppleIdBottomSheet_MembersInjector(
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
  }

  public static MembersInjector<CreateAppleIdBottomSheet> create(
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
    return new CreateAppleIdBottomSheet_MembersInjector(commonPhoneUtilsProvider);
  }

  @Override
  public void injectMembers(CreateAppleIdBottomSheet instance) {
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.parental.fragment.CreateAppleIdBottomSheet.commonPhoneUtils")
  public static void injectCommonPhoneUtils(CreateAppleIdBottomSheet instance,
      CommonPhoneUtils commonPhoneUtils) {
    // Assigns the field directly; making the field private would break this line, since the
    // injector lives outside the class.
    instance.commonPhoneUtils = commonPhoneUtils;
  }
}
