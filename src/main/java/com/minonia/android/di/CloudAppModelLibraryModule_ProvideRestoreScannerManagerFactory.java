/*
 * Binds RestoreScannerManager by passing a CloudAppRestoreScannerManager from its provider into
 * CloudAppModelLibraryModule.provideRestoreScannerManager. The constructor only stores references,
 * and all the work happens when get() is called.
 */
package com.minonia.android.di;

import com.minonia.android.features.restore.CloudAppRestoreScannerManager;
import com.minonia.android.features.restore.RestoreScannerManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is declared as metadata only, and get() itself builds a result on every
 * call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideRestoreScannerManagerFactory implements Factory<RestoreScannerManager> {
  /**
   * This is the module instance whose provideRestoreScannerManager method decides which object is
   * returned. The factory does not inspect or change that choice.
   */
  private final CloudAppModelLibraryModule module;

  private final Provider<CloudAppRestoreScannerManager> cloudAppRestoreScannerManagerProvider;

  public CloudAppModelLibraryModule_ProvideRestoreScannerManagerFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRestoreScannerManager> cloudAppRestoreScannerManagerProvider) {
    this.module = module;
    this.cloudAppRestoreScannerManagerProvider = cloudAppRestoreScannerManagerProvider;
  }

  @Override
  public RestoreScannerManager get() {
    // Resolves the concrete manager from the provider on every call before delegating to the
    // module.
    return provideRestoreScannerManager(module, cloudAppRestoreScannerManagerProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideRestoreScannerManagerFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRestoreScannerManager> cloudAppRestoreScannerManagerProvider) {
    return new CloudAppModelLibraryModule_ProvideRestoreScannerManagerFactory(module, cloudAppRestoreScannerManagerProvider);
  }

  public static RestoreScannerManager provideRestoreScannerManager(
      CloudAppModelLibraryModule instance,
      CloudAppRestoreScannerManager cloudAppRestoreScannerManager) {
    // If the module method returns null, this fails fast with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRestoreScannerManager(cloudAppRestoreScannerManager));
  }
}
