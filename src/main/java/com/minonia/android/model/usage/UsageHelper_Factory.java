/*
 * Dagger factory that creates a UsageHelper from a UsageManager and a CoroutineContextProvider,
 * resolving both providers on each get() call.
 */
package com.minonia.android.model.usage;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.minonia.android.coroutines.CoroutineContextProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty metadata marks an unscoped, unqualified binding. No instance is cached here, so every
 * get() builds a new UsageHelper.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UsageHelper_Factory implements Factory<UsageHelper> {
  private final Provider<UsageManager> usageManagerProvider;

  // Supplies the CoroutineContextProvider that newInstance passes on as the contextPool argument.
  private final Provider<CoroutineContextProvider> contextPoolProvider;

  public UsageHelper_Factory(Provider<UsageManager> usageManagerProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    this.usageManagerProvider = usageManagerProvider;
    this.contextPoolProvider = contextPoolProvider;
  }

  @Override
  public UsageHelper get() {
    return newInstance(usageManagerProvider.get(), contextPoolProvider.get());
  }

  public static UsageHelper_Factory create(Provider<UsageManager> usageManagerProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    return new UsageHelper_Factory(usageManagerProvider, contextPoolProvider);
  }

  // Builds directly from ready values, bypassing the providers.
  public static UsageHelper newInstance(UsageManager usageManager,
      CoroutineContextProvider contextPool) {
    return new UsageHelper(usageManager, contextPool);
  }
}
