/*
 * Sets the commonPhoneUtils and mAppStateManager fields of NoInternetFragment. The constructor or
 * create captures one provider per field. injectMembers then asks each provider once per call,
 * CommonPhoneUtils first, and passes the value to a static setter that assigns the field directly.
 * The two setters can also be used separately, for example to place a chosen object in one field.
 */
package com.android.mcafee.ui.nointernet.fragment;

import com.android.mcafee.storage.AppStateManager;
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
public final class NoInternetFragment_MembersInjector implements MembersInjector<NoInternetFragment> {
  // Supplies the helper written into the fragment's commonPhoneUtils field.
  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  // Supplies the value for the fragment's mAppStateManager field.
  private final Provider<AppStateManager> appStateManagerProvider;

  public NoInternetFragment_MembersInjector(Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<NoInternetFragment> create(
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new NoInternetFragment_MembersInjector(commonPhoneUtilsProvider, appStateManagerProvider);
  }

  // If a provider throws, the fields after it stay unset, because the assignments run one after
  // another.
  @Override
  public void injectMembers(NoInternetFragment instance) {
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.nointernet.fragment.NoInternetFragment.commonPhoneUtils")
  public static void injectCommonPhoneUtils(NoInternetFragment instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }

  // The signature names mAppStateManager, which the direct assignment below requires to be visible
  // from this package.
  @InjectedFieldSignature("com.android.mcafee.ui.nointernet.fragment.NoInternetFragment.mAppStateManager")
  public static void injectMAppStateManager(NoInternetFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }
}
