/*
 * Supplies SsoManager instances to Dagger, each built around an AccountManager taken from the
 * stored provider when get() runs. The factory keeps no instance, so the Singleton scope recorded
 * here is enforced by whatever component wraps it.
 */
package com.minonia.mobilecomponents.android.authentication.ssoapi;

import com.minonia.mobilecomponents.android.authentication.ssoapi.manager.AccountManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SsoManager_Factory implements Factory<SsoManager> {
  private final Provider<AccountManager> accountManagerProvider;

  public SsoManager_Factory(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public SsoManager get() {
    return newInstance(accountManagerProvider.get());
  }

  public static SsoManager_Factory create(Provider<AccountManager> accountManagerProvider) {
    return new SsoManager_Factory(accountManagerProvider);
  }

  // Lets callers that already hold an AccountManager build an SsoManager directly, bypassing the
  // provider.
  public static SsoManager newInstance(AccountManager accountManager) {
    return new SsoManager(accountManager);
  }
}
