/*
 * Dagger factory for RcsMessageHelper: create() stores four providers, and get() resolves them and
 * passes the results to newInstance(), which calls the helper's constructor. The empty scope
 * annotation marks the binding as unscoped, so each get() yields a fresh helper. Whether that
 * helper's RcsFeatureVerifier is shared with other helpers depends on how that provider is bound.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.ContentResolver;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.net.UriUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RcsMessageHelper_Factory implements Factory<RcsMessageHelper> {
  private final Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;

  private final Provider<Log> logProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<UriUtils> uriUtilsProvider;

  public RcsMessageHelper_Factory(Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider,
      Provider<Log> logProvider, Provider<ContentResolver> contentResolverProvider,
      Provider<UriUtils> uriUtilsProvider) {
    this.rcsFeatureVerifierProvider = rcsFeatureVerifierProvider;
    this.logProvider = logProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.uriUtilsProvider = uriUtilsProvider;
  }

  @Override
  public RcsMessageHelper get() {
    // Resolves every provider only when a helper is requested; the verifier is passed as the first
    // constructor argument, matching newInstance().
    return newInstance(rcsFeatureVerifierProvider.get(), logProvider.get(), contentResolverProvider.get(), uriUtilsProvider.get());
  }

  public static RcsMessageHelper_Factory create(
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider, Provider<Log> logProvider,
      Provider<ContentResolver> contentResolverProvider, Provider<UriUtils> uriUtilsProvider) {
    return new RcsMessageHelper_Factory(rcsFeatureVerifierProvider, logProvider, contentResolverProvider, uriUtilsProvider);
  }

  public static RcsMessageHelper newInstance(RcsFeatureVerifier rcsFeatureVerifier, Log log,
      ContentResolver contentResolver, UriUtils uriUtils) {
    return new RcsMessageHelper(rcsFeatureVerifier, log, contentResolver, uriUtils);
  }
}
