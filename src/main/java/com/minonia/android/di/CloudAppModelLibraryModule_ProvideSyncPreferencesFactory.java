/*
 * Supplies the singleton-scoped SyncPreferences binding by handing a CloudAppSyncPreferences from
 * its provider to the module's provideSyncPreferences, so consumers asking for SyncPreferences get
 * whatever the module returns for the cloud-app variant.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.sync.CloudAppSyncPreferences;
import com.bridato.syncdrive.android.model.util.sync.SyncPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideSyncPreferencesFactory implements Factory<SyncPreferences> {
  /**
   * Held for the factory's lifetime and reused on each get(); the constructor and create store it
   * without a null check.
   */
  private final CloudAppModelLibraryModule module;

  private final Provider<CloudAppSyncPreferences> cloudAppSyncPreferencesProvider;

  public CloudAppModelLibraryModule_ProvideSyncPreferencesFactory(CloudAppModelLibraryModule module,
      Provider<CloudAppSyncPreferences> cloudAppSyncPreferencesProvider) {
    this.module = module;
    this.cloudAppSyncPreferencesProvider = cloudAppSyncPreferencesProvider;
  }

  @Override
  public SyncPreferences get() {
    // Nothing is cached here despite the singleton scope metadata: each call asks the provider and
    // the module again.
    return provideSyncPreferences(module, cloudAppSyncPreferencesProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideSyncPreferencesFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppSyncPreferences> cloudAppSyncPreferencesProvider) {
    return new CloudAppModelLibraryModule_ProvideSyncPreferencesFactory(module, cloudAppSyncPreferencesProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static SyncPreferences provideSyncPreferences(CloudAppModelLibraryModule instance,
      CloudAppSyncPreferences cloudAppSyncPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideSyncPreferences(cloudAppSyncPreferences));
  }
}
