/*
 * Dagger factory that builds DataStorage from ten providers covering logging, Storage, Converter,
 * file-system factories, Context, an ErrorListener, the SNC config and a PackageNameHelper. The
 * constructor and create() only store the providers. Each get() resolves all ten and passes them,
 * in a fixed order, to newInstance(), which calls the DataStorage constructor. The singleton scope
 * is applied by the component that holds this factory.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.bridato.syncdrive.android.model.application.ErrorListener;
import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory;
import com.minonia.mockable.android.os.StatFsFactory;
import com.minonia.mockable.java.io.FileFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DataStorage_Factory implements Factory<DataStorage> {
  private final Provider<Log> logProvider;

  private final Provider<Storage> storageProvider;

  /**
   * Supplies the Converter that Converter_Factory builds.
   */
  private final Provider<Converter> converterProvider;

  private final Provider<StatFsFactory> statFsFactoryProvider;

  private final Provider<FileFactory> fileFactoryProvider;

  private final Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ErrorListener> errorListenerProvider;

  /**
   * Unlike the other fields, this one has no "Provider" suffix, though it too holds a Provider,
   * here of SncConfigProvider.
   */
  private final Provider<SncConfigProvider> sncConfigProvider;

  private final Provider<PackageNameHelper> packageNameHelperProvider;

  /**
   * Stores the providers without resolving them, so building the factory triggers no dependency
   * creation.
   */
  public DataStorage_Factory(Provider<Log> logProvider, Provider<Storage> storageProvider,
      Provider<Converter> converterProvider, Provider<StatFsFactory> statFsFactoryProvider,
      Provider<FileFactory> fileFactoryProvider,
      Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
      Provider<Context> contextProvider, Provider<ErrorListener> errorListenerProvider,
      Provider<SncConfigProvider> sncConfigProvider,
      Provider<PackageNameHelper> packageNameHelperProvider) {
    this.logProvider = logProvider;
    this.storageProvider = storageProvider;
    this.converterProvider = converterProvider;
    this.statFsFactoryProvider = statFsFactoryProvider;
    this.fileFactoryProvider = fileFactoryProvider;
    this.fileOutputStreamFactoryProvider = fileOutputStreamFactoryProvider;
    this.contextProvider = contextProvider;
    this.errorListenerProvider = errorListenerProvider;
    this.sncConfigProvider = sncConfigProvider;
    this.packageNameHelperProvider = packageNameHelperProvider;
  }

  @Override
  public DataStorage get() {
    // Arguments are resolved left to right and must match the parameter order of the DataStorage
    // constructor; a dependency whose provider fails stops construction at that point.
    return newInstance(logProvider.get(), storageProvider.get(), converterProvider.get(), statFsFactoryProvider.get(), fileFactoryProvider.get(), fileOutputStreamFactoryProvider.get(), contextProvider.get(), errorListenerProvider.get(), sncConfigProvider.get(), packageNameHelperProvider.get());
  }

  /**
   * Static wiring entry used by the component; it only forwards to the constructor.
   */
  public static DataStorage_Factory create(Provider<Log> logProvider,
      Provider<Storage> storageProvider, Provider<Converter> converterProvider,
      Provider<StatFsFactory> statFsFactoryProvider, Provider<FileFactory> fileFactoryProvider,
      Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
      Provider<Context> contextProvider, Provider<ErrorListener> errorListenerProvider,
      Provider<SncConfigProvider> sncConfigProvider,
      Provider<PackageNameHelper> packageNameHelperProvider) {
    return new DataStorage_Factory(logProvider, storageProvider, converterProvider, statFsFactoryProvider, fileFactoryProvider, fileOutputStreamFactoryProvider, contextProvider, errorListenerProvider, sncConfigProvider, packageNameHelperProvider);
  }

  /**
   * Builds DataStorage directly from already-resolved dependencies in the same ten-parameter order
   * as get().
   */
  public static DataStorage newInstance(Log log, Storage storage, Converter converter,
      StatFsFactory statFsFactory, FileFactory fileFactory,
      FileOutputStreamFactory fileOutputStreamFactory, Context context,
      ErrorListener errorListener, SncConfigProvider sncConfigProvider,
      PackageNameHelper packageNameHelper) {
    return new DataStorage(log, storage, converter, statFsFactory, fileFactory, fileOutputStreamFactory, context, errorListener, sncConfigProvider, packageNameHelper);
  }
}
