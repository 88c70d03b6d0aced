/*
 * Dagger factory that builds MetaDataXMLGenerator from providers of its three constructor
 * arguments. get asks each provider for a value on every call and passes them to newInstance, so
 * each call yields a new generator. The empty ScopeMetadata marks the binding as unscoped.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.util;

import com.bridato.syncdrive.android.model.util.DataStorage;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MetaDataXMLGenerator_Factory implements Factory<MetaDataXMLGenerator> {
  private final Provider<DataStorage> dataStorageProvider;

  private final Provider<Log> logProvider;

  private final Provider<FileOutputStreamFactory> mFileOutputStreamFactoryProvider;

  public MetaDataXMLGenerator_Factory(Provider<DataStorage> dataStorageProvider,
      Provider<Log> logProvider, Provider<FileOutputStreamFactory> mFileOutputStreamFactoryProvider) {
    this.dataStorageProvider = dataStorageProvider;
    this.logProvider = logProvider;
    this.mFileOutputStreamFactoryProvider = mFileOutputStreamFactoryProvider;
  }

  @Override
  public MetaDataXMLGenerator get() {
    // Providers are read in constructor parameter order: storage, log, then stream factory.
    return newInstance(
        dataStorageProvider.get(), logProvider.get(), mFileOutputStreamFactoryProvider.get());
  }

  // Only stores the providers; nothing is resolved until get is called.
  public static MetaDataXMLGenerator_Factory create(
      Provider<DataStorage> dataStorageProvider,
      Provider<Log> logProvider,
      Provider<FileOutputStreamFactory> mFileOutputStreamFactoryProvider) {
    return new MetaDataXMLGenerator_Factory(dataStorageProvider, logProvider, mFileOutputStreamFactoryProvider);
  }

  /** Proxies {@link MetaDataXMLGenerator#MetaDataXMLGenerator(DataStorage, Log, FileOutputStreamFactory)}. */
  public static MetaDataXMLGenerator newInstance(
      DataStorage dataStorage,
      Log log,
      FileOutputStreamFactory mFileOutputStreamFactory) {
    // Constructs the generator directly from ready values, with no providers involved.
    return new MetaDataXMLGenerator(dataStorage, log, mFileOutputStreamFactory);
  }
}
