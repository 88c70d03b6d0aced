/*
 * Builds RcsToMmsClientMessageStore instances for Dagger dependency injection. Each constructor
 * dependency is held as a Provider. get() resolves the providers when it is called and hands the
 * results to newInstance, which calls the store's constructor in the same argument order. The
 * factory keeps no instance of its own, so every get() builds a new store. The Singleton scope
 * recorded in the metadata is applied by the component that wraps this factory, not here.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.ThreadIdGenerator;
import com.minonia.mobilecomponents.android.messageminder.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mockable.android.net.UriUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RcsToMmsClientMessageStore_Factory implements Factory<RcsToMmsClientMessageStore> {
  /**
   * There is one Provider per constructor argument of the store. The fields are final and set once
   * by the constructor, so a factory stays bound to the same providers for its whole life.
   */
  private final Provider<Log> logProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider;

  private final Provider<MmConfigurable> mmConfigurableProvider;

  private final Provider<UriUtils> uriUtilsProvider;

  /**
   * Unlike the others, this Provider is never resolved by the factory. It is passed through
   * unchanged, so the store can ask for ContentValues itself each time it needs one.
   */
  private final Provider<ContentValues> contentValuesProvider;

  private final Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;

  private final Provider<MediaMetadataRetriever> mediaMetadataRetrieverProvider;

  private final Provider<ThreadIdGenerator> threadIdGeneratorProvider;

  private final Provider<RcsMessageHelper> rcsMessageHelperProvider;

  public RcsToMmsClientMessageStore_Factory(Provider<Log> logProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
      Provider<MmConfigurable> mmConfigurableProvider, Provider<UriUtils> uriUtilsProvider,
      Provider<ContentValues> contentValuesProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider,
      Provider<MediaMetadataRetriever> mediaMetadataRetrieverProvider,
      Provider<ThreadIdGenerator> threadIdGeneratorProvider,
      Provider<RcsMessageHelper> rcsMessageHelperProvider) {
    this.logProvider = logProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.fileOutputStreamFactoryProvider = fileOutputStreamFactoryProvider;
    this.mmConfigurableProvider = mmConfigurableProvider;
    this.uriUtilsProvider = uriUtilsProvider;
    this.contentValuesProvider = contentValuesProvider;
    this.rcsFeatureVerifierProvider = rcsFeatureVerifierProvider;
    this.mediaMetadataRetrieverProvider = mediaMetadataRetrieverProvider;
    this.threadIdGeneratorProvider = threadIdGeneratorProvider;
    this.rcsMessageHelperProvider = rcsMessageHelperProvider;
  }

  @Override
  public RcsToMmsClientMessageStore get() {
    // Providers are resolved here rather than in the constructor, so no dependency is looked up
    // until a store is actually requested. The arguments are positional and must follow
    // newInstance's parameter order exactly.
    return newInstance(logProvider.get(), contentResolverProvider.get(), fileOutputStreamFactoryProvider.get(), mmConfigurableProvider.get(), uriUtilsProvider.get(), contentValuesProvider, rcsFeatureVerifierProvider.get(), mediaMetadataRetrieverProvider.get(), threadIdGeneratorProvider.get(), rcsMessageHelperProvider.get());
  }

  /**
   * Static entry point used by generated component code. It only wraps the given providers and
   * calls none of them.
   */
  public static RcsToMmsClientMessageStore_Factory create(Provider<Log> logProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
      Provider<MmConfigurable> mmConfigurableProvider, Provider<UriUtils> uriUtilsProvider,
      Provider<ContentValues> contentValuesProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider,
      Provider<MediaMetadataRetriever> mediaMetadataRetrieverProvider,
      Provider<ThreadIdGenerator> threadIdGeneratorProvider,
      Provider<RcsMessageHelper> rcsMessageHelperProvider) {
    return new RcsToMmsClientMessageStore_Factory(logProvider, contentResolverProvider, fileOutputStreamFactoryProvider, mmConfigurableProvider, uriUtilsProvider, contentValuesProvider, rcsFeatureVerifierProvider, mediaMetadataRetrieverProvider, threadIdGeneratorProvider, rcsMessageHelperProvider);
  }

  /**
   * Builds a store directly from dependencies that are already resolved, so callers can bypass the
   * providers, for example in tests. Only contentValuesProvider stays a Provider.
   */
  public static RcsToMmsClientMessageStore newInstance(Log log, ContentResolver resolver,
      FileOutputStreamFactory outputStreamFactory, MmConfigurable mmConfigurable, UriUtils uriUtils,
      Provider<ContentValues> contentValuesProvider, RcsFeatureVerifier rcsFeatureVerifier,
      MediaMetadataRetriever mediaMetadataRetriever, ThreadIdGenerator threadIdGenerator,
      RcsMessageHelper rcsMessageHelper) {
    return new RcsToMmsClientMessageStore(log, resolver, outputStreamFactory, mmConfigurable, uriUtils, contentValuesProvider, rcsFeatureVerifier, mediaMetadataRetriever, threadIdGenerator, rcsMessageHelper);
  }
}
