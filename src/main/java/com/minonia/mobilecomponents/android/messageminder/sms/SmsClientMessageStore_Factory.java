/*
 * Builds SmsClientMessageStore objects for dependency injection. The constructor keeps one
 * Provider per store constructor argument, get() resolves those providers and passes the results
 * to newInstance, and the static create method is an alternative to calling the constructor. The
 * store's constructor is called only through newInstance.
 */
package com.minonia.mobilecomponents.android.messageminder.sms;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.mockable.android.net.UriUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata records the Singleton scope of SmsClientMessageStore, but this factory keeps
 * no instance, so each get() call builds a new store unless the caller caches it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmsClientMessageStore_Factory implements Factory<SmsClientMessageStore> {
  // Providers are held rather than resolved values, so dependencies are resolved only when get()
  // runs, once per call.
  private final Provider<Log> logProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<MmConfigurable> mmConfigurableProvider;

  private final Provider<UriUtils> uriUtilsProvider;

  private final Provider<ContentValues> contentValuesProvider;

  private final Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;

  public SmsClientMessageStore_Factory(Provider<Log> logProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<MmConfigurable> mmConfigurableProvider, Provider<UriUtils> uriUtilsProvider,
      Provider<ContentValues> contentValuesProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider) {
    this.logProvider = logProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.mmConfigurableProvider = mmConfigurableProvider;
    this.uriUtilsProvider = uriUtilsProvider;
    this.contentValuesProvider = contentValuesProvider;
    this.rcsFeatureVerifierProvider = rcsFeatureVerifierProvider;
  }

  @Override
  public SmsClientMessageStore get() {
    // The ContentValues dependency is passed on as its Provider rather than resolved, because the
    // store's constructor takes a Provider and calls get() on it in populateContentValues for each
    // message it converts.
    return newInstance(logProvider.get(), contentResolverProvider.get(), mmConfigurableProvider.get(), uriUtilsProvider.get(), contentValuesProvider, rcsFeatureVerifierProvider.get());
  }

  public static SmsClientMessageStore_Factory create(Provider<Log> logProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<MmConfigurable> mmConfigurableProvider, Provider<UriUtils> uriUtilsProvider,
      Provider<ContentValues> contentValuesProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider) {
    return new SmsClientMessageStore_Factory(logProvider, contentResolverProvider, mmConfigurableProvider, uriUtilsProvider, contentValuesProvider, rcsFeatureVerifierProvider);
  }

  // Builds the store from dependencies that are already resolved, for callers that have no
  // providers.
  public static SmsClientMessageStore newInstance(Log log, ContentResolver resolver,
      MmConfigurable mmConfigurable, UriUtils uriUtils,
      Provider<ContentValues> contentValuesProvider, RcsFeatureVerifier rcsFeatureVerifier) {
    return new SmsClientMessageStore(log, resolver, mmConfigurable, uriUtils, contentValuesProvider, rcsFeatureVerifier);
  }
}
