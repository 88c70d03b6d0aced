/*
 * Sets the configProvider field on an AccountFreezeViewModel that already exists. injectMembers
 * does this from a stored provider, and the static injectConfigProvider does it from a value
 * passed in, which is how the factory uses it right after construction.
 */
package com.zenrivio.creditmonitoring.ui.viewmodel;

import com.zenrivio.creditmonitoring.provider.ConfigProviderImpl;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AccountFreezeViewModel_MembersInjector implements MembersInjector<AccountFreezeViewModel> {
  private final Provider<ConfigProviderImpl> configProvider;

  public AccountFreezeViewModel_MembersInjector(Provider<ConfigProviderImpl> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<AccountFreezeViewModel> create(
      Provider<ConfigProviderImpl> configProvider) {
    return new AccountFreezeViewModel_MembersInjector(configProvider);
  }

  @Override
  public void injectMembers(AccountFreezeViewModel instance) {
    injectConfigProvider(instance, configProvider.get());
  }

  /**
   * The field is written directly, so it must stay visible to this package. A second call
   * overwrites the earlier value, and a null argument is stored as it is.
   */
  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.viewmodel.AccountFreezeViewModel.configProvider")
  public static void injectConfigProvider(AccountFreezeViewModel instance,
      ConfigProviderImpl configProvider) {
    instance.configProvider = configProvider;
  }
}
