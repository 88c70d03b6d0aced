/*
 * Dagger factory that builds CloudAppLocalFileCacheHashDb from eleven providers, one per
 * constructor parameter and in the same order. get pulls a value from every provider on each call
 * and hands them to newInstance, which calls the constructor. create is the static entry point for
 * constructing the factory itself. The name provider carries the Named database-name string, which
 * is why QualifierMetadata lists javax.inject.Named.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.CloudAppPreferencesEndPoint;
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope and qualifier annotations only record metadata; get builds a new database object on
 * every call, so reuse of a single instance depends on the component that holds this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppLocalFileCacheHashDb_Factory implements Factory<CloudAppLocalFileCacheHashDb> {
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  private final Provider<LooperUtils> looperUtilsProvider;

  // Supplies the dbName argument, which the constructor receives under the LocalFileCacheDbName
  // name.
  private final Provider<String> nameProvider;

  private final Provider<ExcludePathsHelper> excludePathsHelperProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<CloudAppPreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<LocalFileManager> localFileManagerProvider;

  private final Provider<TypeRecognized> typeRecognizedProvider;

  private final Provider<CoroutineContextProvider> contextPoolProvider;

  // Stores the providers without calling them; no dependency is resolved until get runs.
  public CloudAppLocalFileCacheHashDb_Factory(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<LooperUtils> looperUtilsProvider,
      Provider<String> nameProvider, Provider<ExcludePathsHelper> excludePathsHelperProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<CloudAppPreferencesEndPoint> preferencesEndPointProvider,
      Provider<LocalFileManager> localFileManagerProvider,
      Provider<TypeRecognized> typeRecognizedProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.nameProvider = nameProvider;
    this.excludePathsHelperProvider = excludePathsHelperProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.localFileManagerProvider = localFileManagerProvider;
    this.typeRecognizedProvider = typeRecognizedProvider;
    this.contextPoolProvider = contextPoolProvider;
  }

  @Override
  public CloudAppLocalFileCacheHashDb get() {
    // Every provider is queried on each call, in the constructor's parameter order, and the
    // resolved values are passed to newInstance.
    return newInstance(contextProvider.get(), logProvider.get(), looperUtilsProvider.get(), nameProvider.get(), excludePathsHelperProvider.get(), localBroadcastManagerProvider.get(), intentFactoryProvider.get(), preferencesEndPointProvider.get(), localFileManagerProvider.get(), typeRecognizedProvider.get(), contextPoolProvider.get());
  }

  // Static counterpart of the constructor, taking the same eleven providers in the same order.
  public static CloudAppLocalFileCacheHashDb_Factory create(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<LooperUtils> looperUtilsProvider,
      Provider<String> nameProvider, Provider<ExcludePathsHelper> excludePathsHelperProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<CloudAppPreferencesEndPoint> preferencesEndPointProvider,
      Provider<LocalFileManager> localFileManagerProvider,
      Provider<TypeRecognized> typeRecognizedProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    return new CloudAppLocalFileCacheHashDb_Factory(contextProvider, logProvider, looperUtilsProvider, nameProvider, excludePathsHelperProvider, localBroadcastManagerProvider, intentFactoryProvider, preferencesEndPointProvider, localFileManagerProvider, typeRecognizedProvider, contextPoolProvider);
  }

  // Builds the object directly from already-resolved values, without touching any provider; get
  // delegates here.
  public static CloudAppLocalFileCacheHashDb newInstance(Context context, Log log,
      LooperUtils looperUtils, String dbName, ExcludePathsHelper excludePathsHelper,
      LocalBroadcastManager localBroadcastManager, IntentFactory intentFactory,
      CloudAppPreferencesEndPoint preferencesEndPoint, LocalFileManager localFileManager,
      TypeRecognized typeRecognized, CoroutineContextProvider contextPool) {
    return new CloudAppLocalFileCacheHashDb(context, log, looperUtils, dbName, excludePathsHelper, localBroadcastManager, intentFactory, preferencesEndPoint, localFileManager, typeRecognized, contextPool);
  }
}
