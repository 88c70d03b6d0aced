/*
 * Binds LocalDocumentsBrowser to LocalDocumentsBrowserImpl. It fetches the implementation from its
 * provider and returns what CloudAppModelLibraryModule.provideLocalDocumentsBrowser makes of it,
 * after a null check. The Singleton scope here is metadata only; the factory stores no instance,
 * so single-instance behaviour depends on whatever wraps it.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsBrowser;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsBrowserImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideLocalDocumentsBrowserFactory implements Factory<LocalDocumentsBrowser> {
  private final CloudAppModelLibraryModule module;

  /**
   * Provider of the concrete browser, read on each get() call.
   */
  private final Provider<LocalDocumentsBrowserImpl> localDocumentsBrowserProvider;

  public CloudAppModelLibraryModule_ProvideLocalDocumentsBrowserFactory(
      CloudAppModelLibraryModule module,
      Provider<LocalDocumentsBrowserImpl> localDocumentsBrowserProvider) {
    this.module = module;
    this.localDocumentsBrowserProvider = localDocumentsBrowserProvider;
  }

  @Override
  public LocalDocumentsBrowser get() {
    return provideLocalDocumentsBrowser(module, localDocumentsBrowserProvider.get());
  }

  /**
   * Equivalent to the constructor; takes the module and the provider in the same order.
   */
  public static CloudAppModelLibraryModule_ProvideLocalDocumentsBrowserFactory create(
      CloudAppModelLibraryModule module,
      Provider<LocalDocumentsBrowserImpl> localDocumentsBrowserProvider) {
    return new CloudAppModelLibraryModule_ProvideLocalDocumentsBrowserFactory(module, localDocumentsBrowserProvider);
  }

  public static LocalDocumentsBrowser provideLocalDocumentsBrowser(
      CloudAppModelLibraryModule instance, LocalDocumentsBrowserImpl localDocumentsBrowser) {
    // A null return from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalDocumentsBrowser(localDocumentsBrowser));
  }
}
