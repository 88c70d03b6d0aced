/*
 * Sets the userInfoProvider field on an SBUIPermisionSetupVM that already exists. injectMembers
 * asks the provider for a value on each call and hands it to the static injectUserInfoProvider,
 * which SBUIPermisionSetupVM_Factory also calls directly after building the view model.
 */
package com.zenrivio.safebrowsing.ui.viewmodel;

import com.android.mcafee.providers.UserInfoProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings("unchecked")
public final class SBUIPermisionSetupVM_MembersInjector implements MembersInjector<SBUIPermisionSetupVM> {
  private final Provider<UserInfoProvider> userInfoProvider;

  public SBUIPermisionSetupVM_MembersInjector(Provider<UserInfoProvider> userInfoProvider) {
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<SBUIPermisionSetupVM> create(
      Provider<UserInfoProvider> userInfoProvider) {
    return new SBUIPermisionSetupVM_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(SBUIPermisionSetupVM instance) {
    injectUserInfoProvider(instance, userInfoProvider.get());
  }

  /**
   * Assigns the field directly, so the field cannot be private; the annotation names the exact
   * field it writes.
   */
  @InjectedFieldSignature("com.zenrivio.safebrowsing.ui.viewmodel.SBUIPermisionSetupVM.userInfoProvider")
  public static void injectUserInfoProvider(SBUIPermisionSetupVM instance,
      UserInfoProvider userInfoProvider) {
    instance.userInfoProvider = userInfoProvider;
  }
}
