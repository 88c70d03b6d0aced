/*
 * Dagger factory for LocalFileCacheHashDb. It holds one provider per constructor argument, and
 * each get call pulls a fresh value from every provider and passes them to newInstance. The
 * factory keeps no instance itself, so the Singleton scope recorded in ScopeMetadata is not
 * enforced by this class. Providers are stored as given, and none is called before get.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import android.content.Context;

import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class LocalFileCacheHashDb_Factory implements Factory<LocalFileCacheHashDb> {
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  private final Provider<LooperUtils> looperUtilsProvider;

  /**
   * Supplies the dbName constructor argument, bound under the Named qualifier listed in
   * QualifierMetadata.
   */
  private final Provider<String> nameProvider;

  private final Provider<LocalFileManager> localFileManagerProvider;

  private final Provider<TypeRecognized> typeRecognizedProvider;

  public LocalFileCacheHashDb_Factory(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<LooperUtils> looperUtilsProvider,
      Provider<String> nameProvider, Provider<LocalFileManager> localFileManagerProvider,
      Provider<TypeRecognized> typeRecognizedProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.nameProvider = nameProvider;
    this.localFileManagerProvider = localFileManagerProvider;
    this.typeRecognizedProvider = typeRecognizedProvider;
  }

  @Override
  public LocalFileCacheHashDb get() {
    // Calls the providers in constructor parameter order, so each provider's get runs once per
    // instance built.
    return newInstance(contextProvider.get(), logProvider.get(), looperUtilsProvider.get(), nameProvider.get(), localFileManagerProvider.get(), typeRecognizedProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, for code that wires factories together.
   */
  public static LocalFileCacheHashDb_Factory create(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<LooperUtils> looperUtilsProvider,
      Provider<String> nameProvider, Provider<LocalFileManager> localFileManagerProvider,
      Provider<TypeRecognized> typeRecognizedProvider) {
    return new LocalFileCacheHashDb_Factory(contextProvider, logProvider, looperUtilsProvider, nameProvider, localFileManagerProvider, typeRecognizedProvider);
  }

  /**
   * Builds an instance directly from ready values, bypassing the providers.
   */
  public static LocalFileCacheHashDb newInstance(Context context, Log log,
      LooperUtils looperUtils, String dbName, LocalFileManager localFileManager,
      TypeRecognized typeRecognized) {
    return new LocalFileCacheHashDb(context, log, looperUtils, dbName, localFileManager, typeRecognized);
  }
}
