/*
 * Dagger Factory for LocalFileManagerImpl that combines constructor injection with field
 * injection. get() builds the object from Log, DataStorage and ApiConfigManager, then sets
 * typeRecognized through LocalFileManagerImpl_MembersInjector, and returns the instance only after
 * both steps. Each get() yields a new object.
 */
package com.bridato.syncdrive.android.model.datalayer.store;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class LocalFileManagerImpl_Factory implements Factory<LocalFileManagerImpl> {
  private final Provider<Log> logProvider;

  private final Provider<DataStorage> dataStorageProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<TypeRecognized> typeRecognizedProvider;

  public LocalFileManagerImpl_Factory(Provider<Log> logProvider,
      Provider<DataStorage> dataStorageProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<TypeRecognized> typeRecognizedProvider) {
    this.logProvider = logProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.typeRecognizedProvider = typeRecognizedProvider;
  }

  @Override
  public LocalFileManagerImpl get() {
    // Constructing before injecting means typeRecognized is still null between these two lines.
    LocalFileManagerImpl instance = newInstance(logProvider.get(), dataStorageProvider.get(), apiConfigManagerProvider.get());
    // Without this step getStorageFilePath would dereference a null typeRecognized.
    LocalFileManagerImpl_MembersInjector.injectTypeRecognized(instance, typeRecognizedProvider.get());
    return instance;
  }

  public static LocalFileManagerImpl_Factory create(Provider<Log> logProvider,
      Provider<DataStorage> dataStorageProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<TypeRecognized> typeRecognizedProvider) {
    return new LocalFileManagerImpl_Factory(logProvider, dataStorageProvider, apiConfigManagerProvider, typeRecognizedProvider);
  }

  // Calls only the constructor and does not set typeRecognized, so a caller using it directly must
  // inject that field itself.
  public static LocalFileManagerImpl newInstance(Log log, DataStorage dataStorage,
      ApiConfigManager apiConfigManager) {
    return new LocalFileManagerImpl(log, dataStorage, apiConfigManager);
  }
}
