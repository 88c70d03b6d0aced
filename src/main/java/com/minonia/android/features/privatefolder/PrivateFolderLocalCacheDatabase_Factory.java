/*
 * Constructs PrivateFolderLocalCacheDatabase objects from eleven injected providers. These cover
 * Android context, logging, looper helpers, a name string, path exclusion, local broadcasts,
 * intents, preferences, local files, type recognition and coroutine contexts. get unwraps every
 * provider on each call and forwards the values to newInstance. newInstance calls the constructor
 * directly, so each get produces a new database object.
 */
package com.minonia.android.features.privatefolder;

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

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PrivateFolderLocalCacheDatabase_Factory implements Factory<PrivateFolderLocalCacheDatabase> {
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  private final Provider<LooperUtils> looperUtilsProvider;

  /**
   * Supplies the string passed as the constructor's name argument, fourth in order. Nothing in
   * this factory checks it for null or emptiness before passing it on.
   */
  private final Provider<String> nameProvider;

  private final Provider<ExcludePathsHelper> excludePathsHelperProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<CloudAppPreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<LocalFileManager> localFileManagerProvider;

  /**
   * Provides the TypeRecognized helper, forwarded as the tenth constructor argument.
   */
  private final Provider<TypeRecognized> typeRecognizedProvider;

  private final Provider<CoroutineContextProvider> contextPoolProvider;

  public PrivateFolderLocalCacheDatabase_Factory(Provider<Context> contextProvider,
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
  public PrivateFolderLocalCacheDatabase get() {
    // All eleven providers are resolved eagerly and in constructor order, so none of the
    // database's dependencies is deferred. An exception from any provider stops construction
    // before the constructor runs.
    return newInstance(contextProvider.get(), logProvider.get(), looperUtilsProvider.get(), nameProvider.get(), excludePathsHelperProvider.get(), localBroadcastManagerProvider.get(), intentFactoryProvider.get(), preferencesEndPointProvider.get(), localFileManagerProvider.get(), typeRecognizedProvider.get(), contextPoolProvider.get());
  }

  /**
   * Stores the providers without resolving them. Creating the factory is therefore cheap and has
   * no side effects on the dependencies.
   */
  public static PrivateFolderLocalCacheDatabase_Factory create(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<LooperUtils> looperUtilsProvider,
      Provider<String> nameProvider, Provider<ExcludePathsHelper> excludePathsHelperProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<CloudAppPreferencesEndPoint> preferencesEndPointProvider,
      Provider<LocalFileManager> localFileManagerProvider,
      Provider<TypeRecognized> typeRecognizedProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    return new PrivateFolderLocalCacheDatabase_Factory(contextProvider, logProvider, looperUtilsProvider, nameProvider, excludePathsHelperProvider, localBroadcastManagerProvider, intentFactoryProvider, preferencesEndPointProvider, localFileManagerProvider, typeRecognizedProvider, contextPoolProvider);
  }

  /**
   * Positional forwarding means the argument order must match the PrivateFolderLocalCacheDatabase
   * constructor. Swapping two parameters of the same type would compile yet misassign them.
   */
  public static PrivateFolderLocalCacheDatabase newInstance(Context context, Log log,
      LooperUtils looperUtils, String name, ExcludePathsHelper excludePathsHelper,
      LocalBroadcastManager localBroadcastManager, IntentFactory intentFactory,
      CloudAppPreferencesEndPoint preferencesEndPoint, LocalFileManager localFileManager,
      TypeRecognized typeRecognized, CoroutineContextProvider contextPool) {
    return new PrivateFolderLocalCacheDatabase(context, log, looperUtils, name, excludePathsHelper, localBroadcastManager, intentFactory, preferencesEndPoint, localFileManager, typeRecognized, contextPool);
  }
}
