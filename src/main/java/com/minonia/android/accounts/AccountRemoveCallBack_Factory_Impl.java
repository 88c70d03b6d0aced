/*
 * Adapts AccountRemoveCallBack_Factory to the AccountRemoveCallBack.Factory interface, so callers
 * can request a callback with only the flag string. Both static create methods wrap a new adapter
 * in InstanceFactory, which gives a provider that returns that same adapter on each get; the two
 * methods differ only in the Provider type they return.
 */
package com.minonia.android.accounts;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class AccountRemoveCallBack_Factory_Impl implements AccountRemoveCallBack.Factory {
  private final AccountRemoveCallBack_Factory delegateFactory;

  public AccountRemoveCallBack_Factory_Impl(AccountRemoveCallBack_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AccountRemoveCallBack create(String nabResetFlag) {
    return delegateFactory.get(nabResetFlag);
  }

  public static Provider<AccountRemoveCallBack.Factory> create(
      AccountRemoveCallBack_Factory delegateFactory) {
    return InstanceFactory.create(new AccountRemoveCallBack_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<AccountRemoveCallBack.Factory> createFactoryProvider(
      AccountRemoveCallBack_Factory delegateFactory) {
    return InstanceFactory.create(new AccountRemoveCallBack_Factory_Impl(delegateFactory));
  }
}
