/*
 * Dagger factory for RcsFeatureVerifier: create() stores four providers, and get() resolves each
 * one and passes the results to newInstance(), which calls the @Inject constructor. A new verifier
 * is built on every get() call. The single instance implied by the Singleton scope therefore
 * depends on the wrapper that holds this factory. That sharing matters because the verifier caches
 * its device probe result.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.Context;

import com.minonia.android.util.Log;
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RcsFeatureVerifier_Factory implements Factory<RcsFeatureVerifier> {
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  private final Provider<UriUtils> uriUtilsProvider;

  private final Provider<MmConfigurable> mmConfigurableProvider;

  public RcsFeatureVerifier_Factory(Provider<Context> contextProvider, Provider<Log> logProvider,
      Provider<UriUtils> uriUtilsProvider, Provider<MmConfigurable> mmConfigurableProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.uriUtilsProvider = uriUtilsProvider;
    this.mmConfigurableProvider = mmConfigurableProvider;
  }

  @Override
  public RcsFeatureVerifier get() {
    // Resolves the context provider at this moment, so the verifier queries through whatever
    // Context the graph binds when the instance is built.
    return newInstance(contextProvider.get(), logProvider.get(), uriUtilsProvider.get(), mmConfigurableProvider.get());
  }

  public static RcsFeatureVerifier_Factory create(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<UriUtils> uriUtilsProvider,
      Provider<MmConfigurable> mmConfigurableProvider) {
    return new RcsFeatureVerifier_Factory(contextProvider, logProvider, uriUtilsProvider, mmConfigurableProvider);
  }

  public static RcsFeatureVerifier newInstance(Context context, Log log, UriUtils uriUtils,
      MmConfigurable mmConfigurable) {
    return new RcsFeatureVerifier(context, log, uriUtils, mmConfigurable);
  }
}
