/*
 * Dagger factory that supplies Reachability by taking one value from each of its five providers
 * and passing them to the module's provideReachability method. get() keeps nothing between calls,
 * so each call asks every provider again and runs the module method again. The static create and
 * provideReachability methods let generated code build the factory, or get a Reachability from
 * ready-made values without providers.
 */
package com.minonia.android.networkmanager.di;

import android.content.Context;

import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.networkmanager.reachability.utils.ConnectionTypeExtractor;
import com.minonia.android.networkmanager.reachability.utils.ReachabilityEventPublisher;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class NetworkAndroidDaggerModule_ProvideReachabilityFactory implements Factory<Reachability> {
  private final NetworkAndroidDaggerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  private final Provider<Build> buildProvider;

  private final Provider<ReachabilityEventPublisher> publisherProvider;

  private final Provider<ConnectionTypeExtractor> connectionTypeExtractorProvider;

  public NetworkAndroidDaggerModule_ProvideReachabilityFactory(NetworkAndroidDaggerModule module,
      Provider<Context> contextProvider, Provider<Log> logProvider, Provider<Build> buildProvider,
      Provider<ReachabilityEventPublisher> publisherProvider,
      Provider<ConnectionTypeExtractor> connectionTypeExtractorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.buildProvider = buildProvider;
    this.publisherProvider = publisherProvider;
    this.connectionTypeExtractorProvider = connectionTypeExtractorProvider;
  }

  @Override
  public Reachability get() {
    // The providers are asked in argument order: context, log, build, publisher, then connection
    // type extractor.
    return provideReachability(module, contextProvider.get(), logProvider.get(), buildProvider.get(), publisherProvider.get(), connectionTypeExtractorProvider.get());
  }

  public static NetworkAndroidDaggerModule_ProvideReachabilityFactory create(
      NetworkAndroidDaggerModule module, Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<Build> buildProvider,
      Provider<ReachabilityEventPublisher> publisherProvider,
      Provider<ConnectionTypeExtractor> connectionTypeExtractorProvider) {
    // Same as calling the constructor; each call makes a new factory over the given providers.
    return new NetworkAndroidDaggerModule_ProvideReachabilityFactory(module, contextProvider, logProvider, buildProvider, publisherProvider, connectionTypeExtractorProvider);
  }

  public static Reachability provideReachability(NetworkAndroidDaggerModule instance,
      Context context, Log log, Build build, ReachabilityEventPublisher publisher,
      ConnectionTypeExtractor connectionExtractor) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of handing null to the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideReachability(context, log, build, publisher, connectionExtractor));
  }
}
