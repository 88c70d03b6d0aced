/*
 * Exposes a PrivateFolderLogOutClearable as a LogOutClearable binding. get() takes an instance
 * from the provider, passes it to the module's providePrivateFolderLogOutClearable, and returns
 * the result after a non-null check. The module and provider are set once at construction or
 * through create().
 */
package com.minonia.android.di;

import com.minonia.android.features.logout.LogOutClearable;
import com.minonia.android.features.privatefolder.PrivateFolderLogOutClearable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unlike the Singleton-scoped factories in this package, this scope metadata is empty, so the
 * binding is unscoped and each request may yield a different object.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvidePrivateFolderLogOutClearableFactory implements Factory<LogOutClearable> {
  private final CloudAppModelLibraryModule module;

  private final Provider<PrivateFolderLogOutClearable> logOutClearableProvider;

  public CloudAppModelLibraryModule_ProvidePrivateFolderLogOutClearableFactory(
      CloudAppModelLibraryModule module,
      Provider<PrivateFolderLogOutClearable> logOutClearableProvider) {
    this.module = module;
    this.logOutClearableProvider = logOutClearableProvider;
  }

  /**
   * Re-runs the provider and the module method on every call; nothing is kept between calls.
   */
  @Override
  public LogOutClearable get() {
    return providePrivateFolderLogOutClearable(module, logOutClearableProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvidePrivateFolderLogOutClearableFactory create(
      CloudAppModelLibraryModule module,
      Provider<PrivateFolderLogOutClearable> logOutClearableProvider) {
    return new CloudAppModelLibraryModule_ProvidePrivateFolderLogOutClearableFactory(module, logOutClearableProvider);
  }

  /**
   * A null from the module throws a NullPointerException instead of being returned.
   */
  public static LogOutClearable providePrivateFolderLogOutClearable(
      CloudAppModelLibraryModule module, PrivateFolderLogOutClearable logOutClearable) {
    return Preconditions.checkNotNullFromProvides(module.providePrivateFolderLogOutClearable(logOutClearable));
  }
}
