/*
 * Supplies the singleton-scoped SyncConfigurationPrefHelper binding. get() obtains a
 * CloudAppSyncConfigurationPrefHelper from its provider, passes it to the module's
 * provideSyncConfigurationPrefHelper and returns the result after a non-null check. The singleton
 * scope is only recorded as metadata here. This class holds no instance, so reuse across callers
 * depends on how the factory is wrapped.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.sync.CloudAppSyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideSyncConfigurationPrefHelperFactory implements Factory<SyncConfigurationPrefHelper> {
  private final CloudAppModelLibraryModule module;

  /**
   * Queried once per get() call, before the module method runs; if it throws, the module is never
   * called.
   */
  private final Provider<CloudAppSyncConfigurationPrefHelper> cloudAppSyncConfigurationPrefHelperProvider;

  public CloudAppModelLibraryModule_ProvideSyncConfigurationPrefHelperFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppSyncConfigurationPrefHelper> cloudAppSyncConfigurationPrefHelperProvider) {
    this.module = module;
    this.cloudAppSyncConfigurationPrefHelperProvider = cloudAppSyncConfigurationPrefHelperProvider;
  }

  @Override
  public SyncConfigurationPrefHelper get() {
    return provideSyncConfigurationPrefHelper(module, cloudAppSyncConfigurationPrefHelperProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideSyncConfigurationPrefHelperFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppSyncConfigurationPrefHelper> cloudAppSyncConfigurationPrefHelperProvider) {
    return new CloudAppModelLibraryModule_ProvideSyncConfigurationPrefHelperFactory(module, cloudAppSyncConfigurationPrefHelperProvider);
  }

  /**
   * Follows the same path as get() without needing a factory instance; a null from the module ends
   * in a NullPointerException rather than a null injection.
   */
  public static SyncConfigurationPrefHelper provideSyncConfigurationPrefHelper(
      CloudAppModelLibraryModule instance,
      CloudAppSyncConfigurationPrefHelper cloudAppSyncConfigurationPrefHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideSyncConfigurationPrefHelper(cloudAppSyncConfigurationPrefHelper));
  }
}
