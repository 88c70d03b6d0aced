/*
 * Supplies the FileInputStreamFactory binding. get() asks the graph for a
 * FileInputStreamFactoryImpl, passes it to
 * ClientSyncHelperModule.provideFileInputStreamFactoryClientSync, and returns the module's result
 * once it has been checked for null. The static helper can be called with a module and an impl
 * directly, bypassing the provider.
 */
package com.minonia.android.clientsync.di;

import com.minonia.mobilecomponents.android.clientsync.io.FileInputStreamFactory;
import com.minonia.mobilecomponents.android.clientsync.io.FileInputStreamFactoryImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded as metadata; each get() call on this factory still resolves the
 * impl and calls the module method afresh.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClientSyncHelperModule_ProvideFileInputStreamFactoryClientSyncFactory implements Factory<FileInputStreamFactory> {
  // Held as a plain reference, not a provider, so every get() goes to this one module object.
  private final ClientSyncHelperModule module;

  private final Provider<FileInputStreamFactoryImpl> fileInputStreamFactoryProvider;

  public ClientSyncHelperModule_ProvideFileInputStreamFactoryClientSyncFactory(
      ClientSyncHelperModule module,
      Provider<FileInputStreamFactoryImpl> fileInputStreamFactoryProvider) {
    this.module = module;
    this.fileInputStreamFactoryProvider = fileInputStreamFactoryProvider;
  }

  @Override
  public FileInputStreamFactory get() {
    return provideFileInputStreamFactoryClientSync(module, fileInputStreamFactoryProvider.get());
  }

  public static ClientSyncHelperModule_ProvideFileInputStreamFactoryClientSyncFactory create(
      ClientSyncHelperModule module,
      Provider<FileInputStreamFactoryImpl> fileInputStreamFactoryProvider) {
    return new ClientSyncHelperModule_ProvideFileInputStreamFactoryClientSyncFactory(module, fileInputStreamFactoryProvider);
  }

  public static FileInputStreamFactory provideFileInputStreamFactoryClientSync(
      ClientSyncHelperModule instance, FileInputStreamFactoryImpl fileInputStreamFactoryImpl) {
    // checkNotNullFromProvides turns a null from the module method into a NullPointerException, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideFileInputStreamFactoryClientSync(fileInputStreamFactoryImpl));
  }
}
