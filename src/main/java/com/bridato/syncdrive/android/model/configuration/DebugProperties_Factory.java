/*
 * Builds DebugProperties instances for Dagger by pulling each constructor argument from its
 * Provider. The providers are stored at construction and resolved only when get() is called, so
 * each get() produces a fresh instance and starts a fresh debug-file load. The factory itself
 * caches nothing; the Singleton scope recorded in the annotations is applied by the component that
 * holds this factory.
 */
package com.bridato.syncdrive.android.model.configuration;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.io.FileInputStreamFactory;
import com.minonia.mockable.android.widget.ToastFactory;
import com.minonia.mockable.java.io.FileFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DebugProperties_Factory implements Factory<DebugProperties> {
  /**
   * The providers are kept in the same order as the DebugProperties constructor parameters, which
   * get() and newInstance pass on positionally.
   */
  private final Provider<Log> logProvider;

  private final Provider<FileFactory> fileFactoryProvider;

  private final Provider<FileInputStreamFactory> fileInputStreamFactoryProvider;

  /**
   * Supplies the path string bound under the name applicationDebugFile.
   */
  private final Provider<String> applicationDebugFileProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<ToastFactory> toastFactoryProvider;

  private final Provider<CoroutineContextProvider> contextPoolProvider;

  public DebugProperties_Factory(Provider<Log> logProvider,
      Provider<FileFactory> fileFactoryProvider,
      Provider<FileInputStreamFactory> fileInputStreamFactoryProvider,
      Provider<String> applicationDebugFileProvider, Provider<Storage> storageProvider,
      Provider<ToastFactory> toastFactoryProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    this.logProvider = logProvider;
    this.fileFactoryProvider = fileFactoryProvider;
    this.fileInputStreamFactoryProvider = fileInputStreamFactoryProvider;
    this.applicationDebugFileProvider = applicationDebugFileProvider;
    this.storageProvider = storageProvider;
    this.toastFactoryProvider = toastFactoryProvider;
    this.contextPoolProvider = contextPoolProvider;
  }

  @Override
  public DebugProperties get() {
    // Each provider is asked once per call, left to right, and the results go straight to
    // newInstance.
    return newInstance(logProvider.get(), fileFactoryProvider.get(), fileInputStreamFactoryProvider.get(), applicationDebugFileProvider.get(), storageProvider.get(), toastFactoryProvider.get(), contextPoolProvider.get());
  }

  /**
   * Static entry point, equivalent to calling the constructor.
   */
  public static DebugProperties_Factory create(Provider<Log> logProvider,
      Provider<FileFactory> fileFactoryProvider,
      Provider<FileInputStreamFactory> fileInputStreamFactoryProvider,
      Provider<String> applicationDebugFileProvider, Provider<Storage> storageProvider,
      Provider<ToastFactory> toastFactoryProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    return new DebugProperties_Factory(logProvider, fileFactoryProvider, fileInputStreamFactoryProvider, applicationDebugFileProvider, storageProvider, toastFactoryProvider, contextPoolProvider);
  }

  /**
   * Constructs the object directly from resolved values, without providers. Because the
   * DebugProperties constructor starts the load, calling this also begins reading the debug file.
   */
  public static DebugProperties newInstance(Log log, FileFactory fileFactory,
      FileInputStreamFactory fileInputStreamFactory, String applicationDebugFile, Storage storage,
      ToastFactory toastFactory, CoroutineContextProvider contextPool) {
    return new DebugProperties(log, fileFactory, fileInputStreamFactory, applicationDebugFile, storage, toastFactory, contextPool);
  }
}
