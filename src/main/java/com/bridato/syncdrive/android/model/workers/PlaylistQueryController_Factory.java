/*
 * Dagger factory for PlaylistQueryController that holds ten providers, one for each constructor
 * argument. get() resolves every provider in the order the fields are declared and passes the
 * resulting objects to newInstance. newInstance calls the controller's constructor directly, and
 * unlike the files query factory, no Provider is passed through unresolved. create is a static
 * form of the constructor; nothing is cached, so each get() builds a new controller.
 */
package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.PageCountHelper;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistDefinitionManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistManager;
import com.bridato.syncdrive.android.model.gui.description.CloudAppRemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.gui.nativeintegration.OfflineModeManager;
import com.bridato.syncdrive.android.model.mappers.CloudAppQueryMapper;
import com.bridato.syncdrive.android.model.util.HeroImagePicker;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlaylistQueryController_Factory implements Factory<PlaylistQueryController> {
  /**
   * Typed as CloudAppQueryMapper, not the QueryMapper used by FilesQueryController_Factory.
   */
  private final Provider<CloudAppQueryMapper> queryMapperProvider;

  private final Provider<OfflineModeManager> offlineModeManagerProvider;

  private final Provider<Log> logProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<CloudAppRemoteDescriptionFactory> remoteDescriptionFactoryProvider;

  private final Provider<PlaylistDefinitionManager> playlistDefinitionManagerProvider;

  private final Provider<PlaylistManager> playlistManagerProvider;

  private final Provider<PageCountHelper> pageCountHelperProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<HeroImagePicker> heroImagePickerProvider;

  /**
   * Only stores the providers; none of them is called until get().
   */
  public PlaylistQueryController_Factory(Provider<CloudAppQueryMapper> queryMapperProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider, Provider<Log> logProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<CloudAppRemoteDescriptionFactory> remoteDescriptionFactoryProvider,
      Provider<PlaylistDefinitionManager> playlistDefinitionManagerProvider,
      Provider<PlaylistManager> playlistManagerProvider,
      Provider<PageCountHelper> pageCountHelperProvider, Provider<TextUtils> textUtilsProvider,
      Provider<HeroImagePicker> heroImagePickerProvider) {
    this.queryMapperProvider = queryMapperProvider;
    this.offlineModeManagerProvider = offlineModeManagerProvider;
    this.logProvider = logProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.remoteDescriptionFactoryProvider = remoteDescriptionFactoryProvider;
    this.playlistDefinitionManagerProvider = playlistDefinitionManagerProvider;
    this.playlistManagerProvider = playlistManagerProvider;
    this.pageCountHelperProvider = pageCountHelperProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.heroImagePickerProvider = heroImagePickerProvider;
  }

  @Override
  public PlaylistQueryController get() {
    // All ten get() calls run before the constructor, so a provider that throws means no
    // controller is built. Whether each dependency is shared or new depends on how its provider is
    // bound.
    return newInstance(queryMapperProvider.get(), offlineModeManagerProvider.get(), logProvider.get(), coroutineContextProvider.get(), remoteDescriptionFactoryProvider.get(), playlistDefinitionManagerProvider.get(), playlistManagerProvider.get(), pageCountHelperProvider.get(), textUtilsProvider.get(), heroImagePickerProvider.get());
  }

  /**
   * Takes the same ten providers in the same order as the constructor and only forwards them.
   */
  public static PlaylistQueryController_Factory create(
      Provider<CloudAppQueryMapper> queryMapperProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider, Provider<Log> logProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<CloudAppRemoteDescriptionFactory> remoteDescriptionFactoryProvider,
      Provider<PlaylistDefinitionManager> playlistDefinitionManagerProvider,
      Provider<PlaylistManager> playlistManagerProvider,
      Provider<PageCountHelper> pageCountHelperProvider, Provider<TextUtils> textUtilsProvider,
      Provider<HeroImagePicker> heroImagePickerProvider) {
    return new PlaylistQueryController_Factory(queryMapperProvider, offlineModeManagerProvider, logProvider, coroutineContextProvider, remoteDescriptionFactoryProvider, playlistDefinitionManagerProvider, playlistManagerProvider, pageCountHelperProvider, textUtilsProvider, heroImagePickerProvider);
  }

  /**
   * Argument order matters: offlineModeManager comes second, between the mapper and the log, and
   * textUtils and heroImagePicker come last, matching the call to the controller's constructor.
   */
  public static PlaylistQueryController newInstance(CloudAppQueryMapper queryMapper,
      OfflineModeManager offlineModeManager, Log log,
      CoroutineContextProvider coroutineContextProvider,
      CloudAppRemoteDescriptionFactory remoteDescriptionFactory,
      PlaylistDefinitionManager playlistDefinitionManager, PlaylistManager playlistManager,
      PageCountHelper pageCountHelper, TextUtils textUtils, HeroImagePicker heroImagePicker) {
    // Builds a new controller on every call, and none of the arguments is checked for null here.
    return new PlaylistQueryController(queryMapper, offlineModeManager, log, coroutineContextProvider, remoteDescriptionFactory, playlistDefinitionManager, playlistManager, pageCountHelper, textUtils, heroImagePicker);
  }
}
