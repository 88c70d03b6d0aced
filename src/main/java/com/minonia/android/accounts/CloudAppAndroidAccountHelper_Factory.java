/*
 * Supplies CloudAppAndroidAccountHelper objects through Dagger's Factory interface from four
 * providers, including the one for AccountRemoveCallBack.Factory. The providers are stored
 * untouched at construction. Each get resolves all four and builds a new helper, so nothing here
 * enforces the Singleton scope listed in ScopeMetadata.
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
public final class CloudAppAndroidAccountHelper_Factory implements Factory<CloudAppAndroidAccountHelper> {
  private final Provider<Log> logProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * Yields the assisted factory that the helper uses to build one removal callback per flag
   * string. It is resolved once per get, so each helper keeps the factory it received.
   */
  private final Provider<AccountRemoveCallBack.Factory> accountRemoveCallBackFactoryProvider;

  public CloudAppAndroidAccountHelper_Factory(Provider<Log> logProvider,
      Provider<Resources> resourcesProvider, Provider<AccountManager> accountManagerProvider,
      Provider<AccountRemoveCallBack.Factory> accountRemoveCallBackFactoryProvider) {
    this.logProvider = logProvider;
    this.resourcesProvider = resourcesProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.accountRemoveCallBackFactoryProvider = accountRemoveCallBackFactoryProvider;
  }

  @Override
  public CloudAppAndroidAccountHelper get() {
    return newInstance(logProvider.get(), resourcesProvider.get(), accountManagerProvider.get(), accountRemoveCallBackFactoryProvider.get());
  }

  public static CloudAppAndroidAccountHelper_Factory create(Provider<Log> logProvider,
      Provider<Resources> resourcesProvider, Provider<AccountManager> accountManagerProvider,
      Provider<AccountRemoveCallBack.Factory> accountRemoveCallBackFactoryProvider) {
    return new CloudAppAndroidAccountHelper_Factory(logProvider, resourcesProvider, accountManagerProvider, accountRemoveCallBackFactoryProvider);
  }

  /**
   * Builds the helper directly from resolved values; get delegates here after resolving its
   * providers.
   */
  public static CloudAppAndroidAccountHelper newInstance(Log log, Resources resources,
      AccountManager accountManager,
      AccountRemoveCallBack.Factory accountRemoveCallBackFactory) {
    return new CloudAppAndroidAccountHelper(log, resources, accountManager, accountRemoveCallBackFactory);
  }
}
