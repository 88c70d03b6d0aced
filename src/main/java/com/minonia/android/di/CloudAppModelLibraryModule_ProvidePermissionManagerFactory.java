/*
 * Maps a CloudAppPermissionManager onto the PermissionManager binding by calling the module's
 * providePermissionManager with the instance the provider returns. get(), the static provide
 * method and the non-null check form one chain that runs in full on every request. The module and
 * provider stay fixed after construction, and create() is equivalent to the constructor.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.permission.CloudAppPermissionManager;
import com.bridato.syncdrive.android.model.permission.PermissionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvidePermissionManagerFactory implements Factory<PermissionManager> {
  private final CloudAppModelLibraryModule module;

  /**
   * Held as a Provider, not an instance, so the dependency is created or fetched only when get()
   * runs, and again on each later call.
   */
  private final Provider<CloudAppPermissionManager> cloudAppPermissionManagerProvider;

  public CloudAppModelLibraryModule_ProvidePermissionManagerFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppPermissionManager> cloudAppPermissionManagerProvider) {
    this.module = module;
    this.cloudAppPermissionManagerProvider = cloudAppPermissionManagerProvider;
  }

  @Override
  public PermissionManager get() {
    return providePermissionManager(module, cloudAppPermissionManagerProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvidePermissionManagerFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppPermissionManager> cloudAppPermissionManagerProvider) {
    return new CloudAppModelLibraryModule_ProvidePermissionManagerFactory(module, cloudAppPermissionManagerProvider);
  }

  /**
   * Static so a caller that already holds a CloudAppPermissionManager can apply the module's
   * mapping directly; a null from the module throws a NullPointerException.
   */
  public static PermissionManager providePermissionManager(CloudAppModelLibraryModule module,
      CloudAppPermissionManager cloudAppPermissionManager) {
    return Preconditions.checkNotNullFromProvides(module.providePermissionManager(cloudAppPermissionManager));
  }
}
