/*
 * Dagger factory that builds RcsToSmsClientMessageStore. It holds one Provider per constructor
 * dependency, resolves them in get() and passes them to newInstance, which forwards them
 * positionally to the store's constructor. No instance is cached here; the Singleton scope in the
 * metadata is applied by the wrapping component.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.ThreadIdGenerator;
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
public final class RcsToSmsClientMessageStore_Factory implements Factory<RcsToSmsClientMessageStore> {
  /**
   * Providers are stored unresolved, so nothing is created until get() is called.
   */
  private final Provider<Log> logProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<MmConfigurable> mmConfigurableProvider;

  private final Provider<UriUtils> uriUtilsProvider;

  /**
   * Passed to the store as a Provider rather than as a value, so the store obtains ContentValues
   * on demand.
   */
  private final Provider<ContentValues> contentValuesProvider;

  private final Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;

  private final Provider<ThreadIdGenerator> threadIdGeneratorProvider;

  private final Provider<RcsMessageHelper> rcsMessageHelperProvider;

  public RcsToSmsClientMessageStore_Factory(Provider<Log> logProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<MmConfigurable> mmConfigurableProvider, Provider<UriUtils> uriUtilsProvider,
      Provider<ContentValues> contentValuesProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider,
      Provider<ThreadIdGenerator> threadIdGeneratorProvider,
      Provider<RcsMessageHelper> rcsMessageHelperProvider) {
    this.logProvider = logProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.mmConfigurableProvider = mmConfigurableProvider;
    this.uriUtilsProvider = uriUtilsProvider;
    this.contentValuesProvider = contentValuesProvider;
    this.rcsFeatureVerifierProvider = rcsFeatureVerifierProvider;
    this.threadIdGeneratorProvider = threadIdGeneratorProvider;
    this.rcsMessageHelperProvider = rcsMessageHelperProvider;
  }

  @Override
  public RcsToSmsClientMessageStore get() {
    // Each call resolves seven providers and builds a new store. Unlike the MMS factory, it needs
    // no file output stream factory and no media metadata retriever.
    return newInstance(logProvider.get(), contentResolverProvider.get(), mmConfigurableProvider.get(), uriUtilsProvider.get(), contentValuesProvider, rcsFeatureVerifierProvider.get(), threadIdGeneratorProvider.get(), rcsMessageHelperProvider.get());
  }

  /**
   * Only wraps the given providers; none of them is called here.
   */
  public static RcsToSmsClientMessageStore_Factory create(Provider<Log> logProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<MmConfigurable> mmConfigurableProvider, Provider<UriUtils> uriUtilsProvider,
      Provider<ContentValues> contentValuesProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider,
      Provider<ThreadIdGenerator> threadIdGeneratorProvider,
      Provider<RcsMessageHelper> rcsMessageHelperProvider) {
    return new RcsToSmsClientMessageStore_Factory(logProvider, contentResolverProvider, mmConfigurableProvider, uriUtilsProvider, contentValuesProvider, rcsFeatureVerifierProvider, threadIdGeneratorProvider, rcsMessageHelperProvider);
  }

  public static RcsToSmsClientMessageStore newInstance(Log log, ContentResolver contentResolver,
      MmConfigurable mmConfigurable, UriUtils uriUtils,
      Provider<ContentValues> contentValuesProvider, RcsFeatureVerifier rcsFeatureVerifier,
      ThreadIdGenerator threadIdGenerator, RcsMessageHelper rcsMessageHelper) {
    return new RcsToSmsClientMessageStore(log, contentResolver, mmConfigurable, uriUtils, contentValuesProvider, rcsFeatureVerifier, threadIdGenerator, rcsMessageHelper);
  }
}
