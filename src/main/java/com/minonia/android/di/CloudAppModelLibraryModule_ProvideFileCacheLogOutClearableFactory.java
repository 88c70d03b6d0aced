/*
 * Supplies a LogOutClearable. It takes a FileCacheLogoutClearable from its provider and passes it
 * to the module's provideFileCacheLogOutClearable, and the module's result becomes the
 * LogOutClearable. get() resolves the provider and forwards to the static helper, which calls the
 * module and rejects null.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.manager.FileCacheLogoutClearable;
import com.minonia.android.features.logout.LogOutClearable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata marks the binding as unscoped. With no cache here, each get() call reaches
 * the module method.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideFileCacheLogOutClearableFactory implements Factory<LogOutClearable> {
  private final CloudAppModelLibraryModule module;

  /**
   * Resolved on every get() call, never at construction.
   */
  private final Provider<FileCacheLogoutClearable> fileCacheLogoutClearableProvider;

  public CloudAppModelLibraryModule_ProvideFileCacheLogOutClearableFactory(
      CloudAppModelLibraryModule module,
      Provider<FileCacheLogoutClearable> fileCacheLogoutClearableProvider) {
    this.module = module;
    this.fileCacheLogoutClearableProvider = fileCacheLogoutClearableProvider;
  }

  @Override
  public LogOutClearable get() {
    return provideFileCacheLogOutClearable(module, fileCacheLogoutClearableProvider.get());
  }

  /**
   * Equivalent to the constructor.
   */
  public static CloudAppModelLibraryModule_ProvideFileCacheLogOutClearableFactory create(
      CloudAppModelLibraryModule module,
      Provider<FileCacheLogoutClearable> fileCacheLogoutClearableProvider) {
    return new CloudAppModelLibraryModule_ProvideFileCacheLogOutClearableFactory(module, fileCacheLogoutClearableProvider);
  }

  public static LogOutClearable provideFileCacheLogOutClearable(
      CloudAppModelLibraryModule instance,
      FileCacheLogoutClearable fileCacheLogoutClearable) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFileCacheLogOutClearable(fileCacheLogoutClearable));
  }
}
