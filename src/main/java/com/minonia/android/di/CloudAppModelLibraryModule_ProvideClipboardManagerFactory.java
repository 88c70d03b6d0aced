/*
 * Supplies the platform ClipboardManager by passing a Context from its provider to
 * CloudAppModelLibraryModule.provideClipboardManager and returning the non-null result.
 */
package com.minonia.android.di;

import android.content.ClipboardManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton here is metadata only; each get() asks the provider for a Context and calls the module
 * again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppModelLibraryModule_ProvideClipboardManagerFactory implements Factory<ClipboardManager> {
  private final CloudAppModelLibraryModule module;

  private final Provider<Context> contextProvider;

  // Both arguments are stored as given; no Context is obtained until get().
  public CloudAppModelLibraryModule_ProvideClipboardManagerFactory(
      CloudAppModelLibraryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClipboardManager get() {
    return provideClipboardManager(module, contextProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideClipboardManagerFactory create(
      CloudAppModelLibraryModule module, Provider<Context> contextProvider) {
    return new CloudAppModelLibraryModule_ProvideClipboardManagerFactory(module, contextProvider);
  }

  public static ClipboardManager provideClipboardManager(CloudAppModelLibraryModule instance,
      Context context) {
    // A null ClipboardManager from the module causes an exception rather than a null return.
    return Preconditions.checkNotNullFromProvides(instance.provideClipboardManager(context));
  }
}
