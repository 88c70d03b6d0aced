/*
 * Yields the String bound from ModelLibraryModule.providePersonalCloudTokenProvider, computed from
 * an AuthenticationManager and a Log taken from their providers. Unlike the singleton-scoped
 * factories nearby, its ScopeMetadata is empty and records no scope. get() calls the module method
 * again each time, so the string is recomputed for every request. The Named qualifier metadata
 * shows that this String binding is told apart by a name.
 */
package com.minonia.android.di;

import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ModelLibraryModule_ProvidePersonalCloudTokenProviderFactory implements Factory<String> {
  private final ModelLibraryModule module;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<Log> logProvider;

  public ModelLibraryModule_ProvidePersonalCloudTokenProviderFactory(ModelLibraryModule module,
      Provider<AuthenticationManager> authenticationManagerProvider, Provider<Log> logProvider) {
    this.module = module;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.logProvider = logProvider;
  }

  @Override
  public String get() {
    // The AuthenticationManager provider is queried before the Log provider, following Java's
    // left-to-right argument order.
    return providePersonalCloudTokenProvider(module, authenticationManagerProvider.get(), logProvider.get());
  }

  public static ModelLibraryModule_ProvidePersonalCloudTokenProviderFactory create(
      ModelLibraryModule module, Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Log> logProvider) {
    return new ModelLibraryModule_ProvidePersonalCloudTokenProviderFactory(module, authenticationManagerProvider, logProvider);
  }

  public static String providePersonalCloudTokenProvider(ModelLibraryModule instance,
      AuthenticationManager authenticationManager, Log log) {
    // A null String from the module is rejected with an exception rather than injected.
    return Preconditions.checkNotNullFromProvides(instance.providePersonalCloudTokenProvider(authenticationManager, log));
  }
}
