/*
 * Dagger factory for MetaDataXMLGenerator: the seven providers are stored at creation, and each
 * get resolves all of them once and builds a new generator through newInstance. Unlike the
 * Singleton-annotated factories in this package, its scope metadata names no scope, so the binding
 * is unscoped and each injection receives a fresh generator.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import com.minonia.android.util.Log;
import com.minonia.android.util.StringToDateConverter;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MetaDataXMLGenerator_Factory implements Factory<MetaDataXMLGenerator> {
  /**
   * Holding providers defers resolving DataStorage, Security and the other dependencies until get,
   * so building the factory does no work.
   */
  private final Provider<DataStorage> dataStorageProvider;

  private final Provider<Log> logProvider;

  private final Provider<Security> securityProvider;

  private final Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider;

  private final Provider<StringToDateConverter> stringToDateConverterProvider;

  private final Provider<DvtMediaStoreHelper> mediaStoreHelperProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  public MetaDataXMLGenerator_Factory(
      Provider<DataStorage> dataStorageProvider,
      Provider<Log> logProvider,
      Provider<Security> securityProvider,
      Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
      Provider<StringToDateConverter> stringToDateConverterProvider,
      Provider<DvtMediaStoreHelper> mediaStoreHelperProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider) {
    this.dataStorageProvider = dataStorageProvider;
    this.logProvider = logProvider;
    this.securityProvider = securityProvider;
    this.fileOutputStreamFactoryProvider = fileOutputStreamFactoryProvider;
    this.stringToDateConverterProvider = stringToDateConverterProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
  }

  @Override
  public MetaDataXMLGenerator get() {
    // Arguments are pulled in the exact order of the MetaDataXMLGenerator constructor, DataStorage
    // first and DvtConfigurable last. A new constructor parameter needs a matching provider here.
    return newInstance(
        dataStorageProvider.get(),
        logProvider.get(),
        securityProvider.get(),
        fileOutputStreamFactoryProvider.get(),
        stringToDateConverterProvider.get(),
        mediaStoreHelperProvider.get(),
        dvtConfigurableProvider.get());
  }

  /**
   * Only wraps the providers, and none of them is called until get.
   */
  public static MetaDataXMLGenerator_Factory create(
      Provider<DataStorage> dataStorageProvider,
      Provider<Log> logProvider,
      Provider<Security> securityProvider,
      Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
      Provider<StringToDateConverter> stringToDateConverterProvider,
      Provider<DvtMediaStoreHelper> mediaStoreHelperProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider) {
    return new MetaDataXMLGenerator_Factory(
        dataStorageProvider,
        logProvider,
        securityProvider,
        fileOutputStreamFactoryProvider,
        stringToDateConverterProvider,
        mediaStoreHelperProvider,
        dvtConfigurableProvider);
  }

  /**
   * Builds the generator directly from ready values, the same path get uses, so code outside
   * Dagger can create one with its own dependencies.
   */
  public static MetaDataXMLGenerator newInstance(
      DataStorage dataStorage,
      Log log,
      Security security,
      FileOutputStreamFactory fileOutputStreamFactory,
      StringToDateConverter stringToDateConverter,
      DvtMediaStoreHelper dvtMediaStoreHelper,
      DvtConfigurable dvtConfigurable) {
    return new MetaDataXMLGenerator(
        dataStorage,
        log,
        security,
        fileOutputStreamFactory,
        stringToDateConverter,
        dvtMediaStoreHelper,
        dvtConfigurable);
  }
}
