/*
 * Supplies the FileOutputStreamFactory binding in the same way as the input-stream binding. get()
 * resolves a FileOutputStreamFactoryImpl from the graph, the static helper passes it to
 * ClientSyncHelperModule.provideFileOutputStreamFactoryClientSync, and the result is checked for
 * null. The module instance is stored once and used for every call.
 */
package com.minonia.android.clientsync.di;

import com.minonia.mobilecomponents.android.clientsync.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.clientsync.io.FileOutputStreamFactoryImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is only declared here; nothing in this factory caches the returned
 * FileOutputStreamFactory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClientSyncHelperModule_ProvideFileOutputStreamFactoryClientSyncFactory implements Factory<FileOutputStreamFactory> {
  private final ClientSyncHelperModule module;

  private final Provider<FileOutputStreamFactoryImpl> fileOutputStreamFactoryProvider;

  public ClientSyncHelperModule_ProvideFileOutputStreamFactoryClientSyncFactory(
      ClientSyncHelperModule module,
      Provider<FileOutputStreamFactoryImpl> fileOutputStreamFactoryProvider) {
    this.module = module;
    this.fileOutputStreamFactoryProvider = fileOutputStreamFactoryProvider;
  }

  @Override
  public FileOutputStreamFactory get() {
    // The impl is resolved before the module method runs, so an exception from its provider stops
    // the call before the module is reached.
    return provideFileOutputStreamFactoryClientSync(module, fileOutputStreamFactoryProvider.get());
  }

  public static ClientSyncHelperModule_ProvideFileOutputStreamFactoryClientSyncFactory create(
      ClientSyncHelperModule module,
      Provider<FileOutputStreamFactoryImpl> fileOutputStreamFactoryProvider) {
    return new ClientSyncHelperModule_ProvideFileOutputStreamFactoryClientSyncFactory(module, fileOutputStreamFactoryProvider);
  }

  public static FileOutputStreamFactory provideFileOutputStreamFactoryClientSync(
      ClientSyncHelperModule instance, FileOutputStreamFactoryImpl fileOutputStreamFactoryImpl) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so the
    // declared FileOutputStreamFactory type never carries null.
    return Preconditions.checkNotNullFromProvides(instance.provideFileOutputStreamFactoryClientSync(fileOutputStreamFactoryImpl));
  }
}
