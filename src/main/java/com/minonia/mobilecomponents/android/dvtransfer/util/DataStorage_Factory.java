/*
 * Supplies DataStorage instances to Dagger: the seven providers given to create are stored, and
 * each get call pulls one value from each provider and passes them, in constructor order, to
 * newInstance. The Singleton scope metadata only describes the binding, and get itself builds a
 * new DataStorage on every call, so any reuse depends on how the caller wraps this factory.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import android.content.Context;

import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.storage.Storage;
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
  /**
   * Providers are kept rather than their values, so each dependency is resolved at get time, not
   * when the factory is built.
   */
  private final Provider<Log> logProvider;

  private final Provider<Converter> converterProvider;

  private final Provider<StatFsFactory> statFsFactoryProvider;

  private final Provider<FileFactory> fileFactoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  private final Provider<Storage> storageProvider;

  public DataStorage_Factory(
      Provider<Log> logProvider,
      Provider<Converter> converterProvider,
      Provider<StatFsFactory> statFsFactoryProvider,
      Provider<FileFactory> fileFactoryProvider,
      Provider<Context> contextProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<Storage> storageProvider) {
    this.logProvider = logProvider;
    this.converterProvider = converterProvider;
    this.statFsFactoryProvider = statFsFactoryProvider;
    this.fileFactoryProvider = fileFactoryProvider;
    this.contextProvider = contextProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public DataStorage get() {
    // Each provider is asked once per call, in the order of the DataStorage constructor
    // parameters, and an exception from any of them ends the call without building an instance.
    return newInstance(
        logProvider.get(),
        converterProvider.get(),
        statFsFactoryProvider.get(),
        fileFactoryProvider.get(),
        contextProvider.get(),
        dvtConfigurableProvider.get(),
        storageProvider.get());
  }

  /**
   * Only wraps the given providers, and none of them is called here.
   */
  public static DataStorage_Factory create(
      Provider<Log> logProvider,
      Provider<Converter> converterProvider,
      Provider<StatFsFactory> statFsFactoryProvider,
      Provider<FileFactory> fileFactoryProvider,
      Provider<Context> contextProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<Storage> storageProvider) {
    return new DataStorage_Factory(
        logProvider,
        converterProvider,
        statFsFactoryProvider,
        fileFactoryProvider,
        contextProvider,
        dvtConfigurableProvider,
        storageProvider);
  }

  /**
   * Builds DataStorage straight from ready values without providers; get routes through here, so
   * both paths construct it the same way.
   */
  public static DataStorage newInstance(
      Log log,
      Converter converter,
      StatFsFactory statFsFactory,
      FileFactory fileFactory,
      Context context,
      DvtConfigurable dvtConfigurable,
      Storage storage) {
    return new DataStorage(
        log, converter, statFsFactory, fileFactory, context, dvtConfigurable, storage);
  }
}
