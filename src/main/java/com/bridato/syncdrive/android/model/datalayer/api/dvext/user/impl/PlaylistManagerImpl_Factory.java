/*
 * Supplies PlaylistManagerImpl instances to Dagger from ten injected providers. create() stores
 * the providers in a new factory. get() resolves nine of them and passes the values, in
 * constructor order, to newInstance(), which invokes the constructor. As in the definition manager
 * factory, PlayListApi travels as a Provider and is not resolved here. No instance is cached: the
 * singleton scope in the annotation is not applied by this class, so every get() returns a new
 * manager.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.network.CloudAppRequestHeaderBuilder;
import com.bridato.syncdrive.android.model.transport.xml.XmlPlaylistParser;
import com.bridato.syncdrive.android.model.util.CloudAppConverter;
import com.bridato.syncdrive.android.model.util.sync.CloudAppClientSyncDataHelper;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi;
import com.minonia.mobilecomponents.android.playlist.PlaylistService;
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PlaylistManagerImpl_Factory implements Factory<PlaylistManagerImpl> {
  /**
   * All providers are final and set once in the constructor; the factory holds no other state.
   */
  private final Provider<CloudAppApiConfigManager> apiConfigManagerProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<Log> logProvider;

  private final Provider<CloudAppConverter> converterProvider;

  /**
   * Provides the nested XmlPlaylistParser.Factory type, not a parser; get() resolves it to that
   * factory object.
   */
  private final Provider<XmlPlaylistParser.Factory> xmlPlaylistParserFactoryProvider;

  /**
   * Handed to the manager as a Provider without ever calling get() on it.
   */
  private final Provider<PlayListApi> playListApiProvider;

  private final Provider<CloudAppRequestHeaderBuilder> requestHeaderBuilderProvider;

  private final Provider<PlaylistService> playlistServiceProvider;

  private final Provider<CloudAppClientSyncDataHelper> clientSyncDataHelperProvider;

  private final Provider<PlaylistUtil> playlistUtilProvider;

  /**
   * Parameter order here (log third, converter fourth) differs from
   * PlaylistDefinitionManagerImpl_Factory, so arguments must be matched by type and name when
   * wiring both.
   */
  public PlaylistManagerImpl_Factory(Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider, Provider<Log> logProvider,
      Provider<CloudAppConverter> converterProvider,
      Provider<XmlPlaylistParser.Factory> xmlPlaylistParserFactoryProvider,
      Provider<PlayListApi> playListApiProvider,
      Provider<CloudAppRequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<PlaylistService> playlistServiceProvider,
      Provider<CloudAppClientSyncDataHelper> clientSyncDataHelperProvider,
      Provider<PlaylistUtil> playlistUtilProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.logProvider = logProvider;
    this.converterProvider = converterProvider;
    this.xmlPlaylistParserFactoryProvider = xmlPlaylistParserFactoryProvider;
    this.playListApiProvider = playListApiProvider;
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
    this.playlistServiceProvider = playlistServiceProvider;
    this.clientSyncDataHelperProvider = clientSyncDataHelperProvider;
    this.playlistUtilProvider = playlistUtilProvider;
  }

  @Override
  public PlaylistManagerImpl get() {
    // Resolves nine providers on each call and returns a fresh manager; the tenth,
    // playListApiProvider, is passed without get() because newInstance expects a Provider.
    return newInstance(apiConfigManagerProvider.get(), authenticationManagerProvider.get(), logProvider.get(), converterProvider.get(), xmlPlaylistParserFactoryProvider.get(), playListApiProvider, requestHeaderBuilderProvider.get(), playlistServiceProvider.get(), clientSyncDataHelperProvider.get(), playlistUtilProvider.get());
  }

  /**
   * Static entry point for obtaining a factory; it resolves nothing, so none of the providers are
   * touched until get() is called.
   */
  public static PlaylistManagerImpl_Factory create(
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider, Provider<Log> logProvider,
      Provider<CloudAppConverter> converterProvider,
      Provider<XmlPlaylistParser.Factory> xmlPlaylistParserFactoryProvider,
      Provider<PlayListApi> playListApiProvider,
      Provider<CloudAppRequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<PlaylistService> playlistServiceProvider,
      Provider<CloudAppClientSyncDataHelper> clientSyncDataHelperProvider,
      Provider<PlaylistUtil> playlistUtilProvider) {
    return new PlaylistManagerImpl_Factory(apiConfigManagerProvider, authenticationManagerProvider, logProvider, converterProvider, xmlPlaylistParserFactoryProvider, playListApiProvider, requestHeaderBuilderProvider, playlistServiceProvider, clientSyncDataHelperProvider, playlistUtilProvider);
  }

  /**
   * Builds the manager from already resolved dependencies without going through providers; only
   * the PlayListApi argument must still be a Provider.
   */
  public static PlaylistManagerImpl newInstance(CloudAppApiConfigManager apiConfigManager,
      AuthenticationManager authenticationManager, Log log, CloudAppConverter converter,
      XmlPlaylistParser.Factory xmlPlaylistParserFactory, Provider<PlayListApi> playListApiProvider,
      CloudAppRequestHeaderBuilder requestHeaderBuilder, PlaylistService playlistService,
      CloudAppClientSyncDataHelper clientSyncDataHelper, PlaylistUtil playlistUtil) {
    return new PlaylistManagerImpl(apiConfigManager, authenticationManager, log, converter, xmlPlaylistParserFactory, playListApiProvider, requestHeaderBuilder, playlistService, clientSyncDataHelper, playlistUtil);
  }
}
