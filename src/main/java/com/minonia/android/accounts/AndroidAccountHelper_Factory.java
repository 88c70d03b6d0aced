/*
 * Supplies AndroidAccountHelper objects through Dagger's Factory interface, holding one provider
 * for each of the three constructor arguments. Every get call resolves all three providers and
 * builds a new helper. This class keeps no instance, so calling get twice gives two distinct
 * helpers despite the Singleton scope named in ScopeMetadata.
 */
package com.minonia.android.accounts;

import android.accounts.AccountManager;
import android.content.res.Resources;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AndroidAccountHelper_Factory implements Factory<AndroidAccountHelper> {
  private final Provider<Log> logProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public AndroidAccountHelper_Factory(Provider<Log> logProvider,
      Provider<Resources> resourcesProvider, Provider<AccountManager> accountManagerProvider) {
    this.logProvider = logProvider;
    this.resourcesProvider = resourcesProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public AndroidAccountHelper get() {
    return newInstance(logProvider.get(), resourcesProvider.get(), accountManagerProvider.get());
  }

  public static AndroidAccountHelper_Factory create(Provider<Log> logProvider,
      Provider<Resources> resourcesProvider, Provider<AccountManager> accountManagerProvider) {
    return new AndroidAccountHelper_Factory(logProvider, resourcesProvider, accountManagerProvider);
  }

  /**
   * Constructs directly from resolved values, bypassing the providers.
   */
  public static AndroidAccountHelper newInstance(Log log, Resources resources,
      AccountManager accountManager) {
    return new AndroidAccountHelper(log, resources, accountManager);
  }
}
