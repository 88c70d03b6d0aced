/*
 * Builds RcsClientMessageStore instances for Dagger from twelve injected providers. create() wraps
 * the providers in a factory, and get() resolves them and hands the results to newInstance().
 * newInstance() calls the store constructor directly, so code outside the graph can also build a
 * store by hand. Each get() constructs a new store and the factory keeps no instance between
 * calls, so the Singleton scope recorded in the annotation must be enforced by whatever wraps this
 * factory. Eleven dependencies are resolved when get() runs, while the ContentValues provider is
 * passed through unresolved.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.ThreadIdGenerator;
import com.minonia.mobilecomponents.android.messageminder.io.FileStreamFactory;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.util.MimeTypeMap;
import com.minonia.mockable.android.net.UriUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RcsClientMessageStore_Factory implements Factory<RcsClientMessageStore> {
  private final Provider<Log> logProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<UriUtils> uriUtilsProvider;

  // Kept and forwarded as a Provider and never resolved here, so the store can ask for
  // ContentValues objects when it needs them instead of receiving one fixed object at
  // construction.
  private final Provider<ContentValues> contentValuesProvider;

  private final Provider<MmConfigurable> mmConfigurableProvider;

  private final Provider<ThreadIdGenerator> threadIdGeneratorProvider;

  private final Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;

  private final Provider<FileStreamFactory> fileStreamFactoryProvider;

  private final Provider<Equivalences> equivalencesProvider;

  private final Provider<RcsMessageStateStoreImpl> rcsMessageStateStoreProvider;

  private final Provider<MimeTypeMap> mimeTypeMapProvider;

  private final Provider<RcsThreadUtil> rcsThreadUtilProvider;

  // Only stores the providers; no provider's get() is called until this factory's own get() runs.
  public RcsClientMessageStore_Factory(Provider<Log> logProvider,
      Provider<ContentResolver> contentResolverProvider, Provider<UriUtils> uriUtilsProvider,
      Provider<ContentValues> contentValuesProvider,
      Provider<MmConfigurable> mmConfigurableProvider,
      Provider<ThreadIdGenerator> threadIdGeneratorProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider,
      Provider<FileStreamFactory> fileStreamFactoryProvider,
      Provider<Equivalences> equivalencesProvider,
      Provider<RcsMessageStateStoreImpl> rcsMessageStateStoreProvider,
      Provider<MimeTypeMap> mimeTypeMapProvider, Provider<RcsThreadUtil> rcsThreadUtilProvider) {
    this.logProvider = logProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.uriUtilsProvider = uriUtilsProvider;
    this.contentValuesProvider = contentValuesProvider;
    this.mmConfigurableProvider = mmConfigurableProvider;
    this.threadIdGeneratorProvider = threadIdGeneratorProvider;
    this.rcsFeatureVerifierProvider = rcsFeatureVerifierProvider;
    this.fileStreamFactoryProvider = fileStreamFactoryProvider;
    this.equivalencesProvider = equivalencesProvider;
    this.rcsMessageStateStoreProvider = rcsMessageStateStoreProvider;
    this.mimeTypeMapProvider = mimeTypeMapProvider;
    this.rcsThreadUtilProvider = rcsThreadUtilProvider;
  }

  @Override
  public RcsClientMessageStore get() {
    // Calls get() on each provider once per store, so an unscoped dependency gives each new store
    // its own instance; contentValuesProvider is the one argument passed without calling get().
    return newInstance(logProvider.get(), contentResolverProvider.get(), uriUtilsProvider.get(),
        contentValuesProvider, mmConfigurableProvider.get(), threadIdGeneratorProvider.get(),
        rcsFeatureVerifierProvider.get(), fileStreamFactoryProvider.get(), equivalencesProvider.get(), rcsMessageStateStoreProvider.get(), mimeTypeMapProvider.get(), rcsThreadUtilProvider.get());
  }

  // Static entry point for obtaining the factory; it does nothing beyond calling the constructor
  // with the same argument order.
  public static RcsClientMessageStore_Factory create(Provider<Log> logProvider,
      Provider<ContentResolver> contentResolverProvider, Provider<UriUtils> uriUtilsProvider,
      Provider<ContentValues> contentValuesProvider,
      Provider<MmConfigurable> mmConfigurableProvider,
      Provider<ThreadIdGenerator> threadIdGeneratorProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider,
      Provider<FileStreamFactory> fileStreamFactoryProvider,
      Provider<Equivalences> equivalencesProvider,
      Provider<RcsMessageStateStoreImpl> rcsMessageStateStoreProvider,
      Provider<MimeTypeMap> mimeTypeMapProvider, Provider<RcsThreadUtil> rcsThreadUtilProvider) {
    return new RcsClientMessageStore_Factory(logProvider, contentResolverProvider, uriUtilsProvider, contentValuesProvider, mmConfigurableProvider, threadIdGeneratorProvider, rcsFeatureVerifierProvider, fileStreamFactoryProvider, equivalencesProvider, rcsMessageStateStoreProvider, mimeTypeMapProvider, rcsThreadUtilProvider);
  }

  // Builds the store with no provider lookups, taking already resolved dependencies plus the
  // ContentValues provider; the argument order must match the RcsClientMessageStore constructor
  // exactly.
  public static RcsClientMessageStore newInstance(Log log, ContentResolver contentResolver,
      UriUtils uriUtils, Provider<ContentValues> contentValuesProvider,
      MmConfigurable mmConfigurable, ThreadIdGenerator threadIdGenerator,
      RcsFeatureVerifier rcsFeatureVerifier, FileStreamFactory fileStreamFactory,
      Equivalences equivalences, RcsMessageStateStoreImpl rcsMessageStateStore,
      MimeTypeMap mimeTypeMap, RcsThreadUtil rcsThreadUtil) {
    return new RcsClientMessageStore(log, contentResolver, uriUtils, contentValuesProvider, mmConfigurable, threadIdGenerator, rcsFeatureVerifier, fileStreamFactory, equivalences, rcsMessageStateStore, mimeTypeMap, rcsThreadUtil);
  }
}
