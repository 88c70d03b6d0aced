/*
 * Builds PlaylistDefinitionManagerImpl instances for Dagger from six injected providers. create()
 * wraps the providers in a factory. get() resolves five of them and hands everything to
 * newInstance(), which calls the constructor. The PlayListApi provider is passed on unresolved, so
 * the manager receives a Provider rather than an API object. The singleton scope recorded in the
 * annotation is not enforced here: each get() call builds a new instance.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.network.CloudAppRequestHeaderBuilder;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi;
import com.minonia.mobilecomponents.android.playlist.PlaylistService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PlaylistDefinitionManagerImpl_Factory implements Factory<PlaylistDefinitionManagerImpl> {
  private final Provider<CloudAppApiConfigManager> apiConfigManagerProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  /**
   * Never resolved in this class, because the constructor takes Provider<PlayListApi>; it is
   * forwarded exactly as stored.
   */
  private final Provider<PlayListApi> playListApiProvider;

  private final Provider<CloudAppRequestHeaderBuilder> requestHeaderBuilderProvider;

  private final Provider<Log> logProvider;

  private final Provider<PlaylistService> playlistServiceProvider;

  public PlaylistDefinitionManagerImpl_Factory(
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<PlayListApi> playListApiProvider,
      Provider<CloudAppRequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<Log> logProvider,
      Provider<PlaylistService> playlistServiceProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.playListApiProvider = playListApiProvider;
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
    this.logProvider = logProvider;
    this.playlistServiceProvider = playlistServiceProvider;
  }

  @Override
  public PlaylistDefinitionManagerImpl get() {
    return newInstance(apiConfigManagerProvider.get(), authenticationManagerProvider.get(), playListApiProvider, requestHeaderBuilderProvider.get(), logProvider.get(), playlistServiceProvider.get());
  }

  public static PlaylistDefinitionManagerImpl_Factory create(
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<PlayListApi> playListApiProvider,
      Provider<CloudAppRequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<Log> logProvider,
      Provider<PlaylistService> playlistServiceProvider) {
    return new PlaylistDefinitionManagerImpl_Factory(apiConfigManagerProvider, authenticationManagerProvider, playListApiProvider, requestHeaderBuilderProvider, logProvider, playlistServiceProvider);
  }

  /**
   * Constructs the manager from dependencies the caller has already resolved, without going
   * through providers; only the PlayListApi argument must still be a Provider.
   */
  public static PlaylistDefinitionManagerImpl newInstance(
      CloudAppApiConfigManager apiConfigManager, AuthenticationManager authenticationManager,
      Provider<PlayListApi> playListApiProvider, CloudAppRequestHeaderBuilder requestHeaderBuilder, Log log,
      PlaylistService playlistService) {
    return new PlaylistDefinitionManagerImpl(apiConfigManager, authenticationManager, playListApiProvider, requestHeaderBuilder, log, playlistService);
  }
}
