/*
 * Dagger Factory that builds ImageRetrieverFactoryImpl from seven providers, one for each
 * constructor dependency. The providers are stored when the factory is created and are only
 * resolved when get() runs, in constructor-parameter order. get() passes the resolved values to
 * newInstance, which calls the injectable constructor directly. The static create method builds
 * the factory, and newInstance allows construction without providers. get() makes a new instance
 * on every call, so the Singleton scope recorded in the annotations is not applied by this class
 * itself.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import com.minonia.android.network.NetworkManager;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable;
import com.minonia.mobilecomponents.android.thumbnailmanager.model.HttpRequestData;
import com.minonia.mobilecomponents.android.thumbnailmanager.model.RequestBuilder;
import com.minonia.mockable.java.util.zip.GZIPStreamFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ImageRetrieverFactoryImpl_Factory implements Factory<ImageRetrieverFactoryImpl> {
  /**
   * Each provider is kept unresolved, which defers building its dependency until get() is called.
   */
  private final Provider<Log> logProvider;

  private final Provider<HttpRequestData.HttpRequestDataFactory> httpRequestDataFactoryProvider;

  private final Provider<RequestBuilder> requestBuilderProvider;

  private final Provider<GZIPStreamFactory> gzipStreamFactoryProvider;

  private final Provider<Reachability> reachabilityProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<ThumbnailConfigurable> thumbnailConfigurableProvider;

  public ImageRetrieverFactoryImpl_Factory(Provider<Log> logProvider,
      Provider<HttpRequestData.HttpRequestDataFactory> httpRequestDataFactoryProvider,
      Provider<RequestBuilder> requestBuilderProvider,
      Provider<GZIPStreamFactory> gzipStreamFactoryProvider,
      Provider<Reachability> reachabilityProvider, Provider<NetworkManager> networkManagerProvider,
      Provider<ThumbnailConfigurable> thumbnailConfigurableProvider) {
    this.logProvider = logProvider;
    this.httpRequestDataFactoryProvider = httpRequestDataFactoryProvider;
    this.requestBuilderProvider = requestBuilderProvider;
    this.gzipStreamFactoryProvider = gzipStreamFactoryProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.thumbnailConfigurableProvider = thumbnailConfigurableProvider;
  }

  /**
   * Resolves all seven providers on every call, so a provider with no scope of its own can yield a
   * fresh dependency for each instance.
   */
  @Override
  public ImageRetrieverFactoryImpl get() {
    return newInstance(logProvider.get(), httpRequestDataFactoryProvider.get(), requestBuilderProvider.get(), gzipStreamFactoryProvider.get(), reachabilityProvider.get(), networkManagerProvider.get(), thumbnailConfigurableProvider.get());
  }

  /**
   * Static entry point that only wraps the given providers and resolves none of them.
   */
  public static ImageRetrieverFactoryImpl_Factory create(Provider<Log> logProvider,
      Provider<HttpRequestData.HttpRequestDataFactory> httpRequestDataFactoryProvider,
      Provider<RequestBuilder> requestBuilderProvider,
      Provider<GZIPStreamFactory> gzipStreamFactoryProvider,
      Provider<Reachability> reachabilityProvider, Provider<NetworkManager> networkManagerProvider,
      Provider<ThumbnailConfigurable> thumbnailConfigurableProvider) {
    return new ImageRetrieverFactoryImpl_Factory(logProvider, httpRequestDataFactoryProvider, requestBuilderProvider, gzipStreamFactoryProvider, reachabilityProvider, networkManagerProvider, thumbnailConfigurableProvider);
  }

  /**
   * Takes already-resolved dependencies, so it can build the instance without any providers.
   */
  public static ImageRetrieverFactoryImpl newInstance(Log log,
      HttpRequestData.HttpRequestDataFactory httpRequestDataFactory, RequestBuilder requestBuilder,
      GZIPStreamFactory gzipStreamFactory, Reachability reachability,
      NetworkManager networkManager, ThumbnailConfigurable thumbnailConfigurable) {
    return new ImageRetrieverFactoryImpl(log, httpRequestDataFactory, requestBuilder, gzipStreamFactory, reachability, networkManager, thumbnailConfigurable);
  }
}
