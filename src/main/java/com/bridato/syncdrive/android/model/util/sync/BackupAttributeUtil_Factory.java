/*
 * Creates BackupAttributeUtil by resolving its two dependencies, an ApiConfigManager and a
 * Reachability, from stored providers in constructor order and passing them to newInstance.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.networkmanager.reachability.Reachability;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty scope and qualifier annotations mark the binding as unscoped and unqualified, so
 * unless something wrapping this factory caches the result, every get() yields a new
 * BackupAttributeUtil.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackupAttributeUtil_Factory implements Factory<BackupAttributeUtil> {
  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<Reachability> reachabilityProvider;

  @Override
  public BackupAttributeUtil get() {
    // The ApiConfigManager provider is resolved before the Reachability one, and an exception from
    // either stops construction.
    return newInstance(apiConfigManagerProvider.get(), reachabilityProvider.get());
  }

  public BackupAttributeUtil_Factory(Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<Reachability> reachabilityProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.reachabilityProvider = reachabilityProvider;
  }

  public static BackupAttributeUtil_Factory create(
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<Reachability> reachabilityProvider) {
    return new BackupAttributeUtil_Factory(apiConfigManagerProvider, reachabilityProvider);
  }

  public static BackupAttributeUtil newInstance(ApiConfigManager apiConfigManager,
      Reachability reachability) {
    return new BackupAttributeUtil(apiConfigManager, reachability);
  }
}
