/*
 * Wires the private-folder UI into Dagger by mapping interfaces and base-module types onto their
 * concrete classes and contributing each screen's ViewModel to a multibound map keyed by its
 * class. Including the base provider module and the activity injector module means that installing
 * this one module brings in all three sets of bindings. Singleton bindings hold one instance for
 * the life of the component, which lets screens share state objects, the media player and the OTT
 * manager. Unscoped bindings defer to the bound class's own scope annotation, if it has one.
 * Dagger reports conflicting map keys or duplicate bindings across the included modules when it
 * generates the graph, not at runtime.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.media3.exoplayer.ExoPlayer
import com.minonia.android.features.capsyl.capability.CapabilityInitializer
import com.minonia.mobilecomponents.android.common.ux.cloudcontent.NewCloudContentItemViewFactory
import com.minonia.mobilecomponents.android.common.ux.viewmodel.ViewModelKey
import com.minonia.mobilecomponents.android.privatefolder.ux.PrivateFolderCapability
import com.minonia.mobilecomponents.android.privatefolder.ux.content.PrivateFolderAllContentCapability
import com.minonia.mobilecomponents.android.privatefolder.ux.di.PrivateFolderUxProviderModule
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.VzPrivateFolderCapability
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.viewmodel.ActionSheetViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.auth.AuthCheckListener
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.camera.state.CameraState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.camera.viewmodel.CameraViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.capability.VzPrivateFolderCapabilityInitializer
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.VzPrivateFolderAllContentCapability
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.view.PrivateFolderAllContentItemViewFactory
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.viewmodel.VzPrivateFolderAllContentViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.createfolder.viewmodel.CreateFolderViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.player.MusicPlayer
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.viewmodel.MusicViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.viewmodel.DetailViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel.VzPrivateFolderViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.libraryimports.RepositorySyncTrigger
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.libraryimports.RepositorySyncTriggerImpl
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.makeprivate.viewmodel.MakeFilesPrivateViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.manualupload.VzManualUploadViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.state.MoveState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.viewmodel.MoveViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.multiselect.state.MultiSelectState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.multiselect.viewmodel.MultiSelectViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.config.OttRegistrationConfiguration
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.config.OttRegistrationConfigurationImpl
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.listener.OttRegistrationWebViewStatusListener
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.manager.OttManageable
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.manager.OttManager
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.viewmodel.OttRegistrationViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.viewmodel.OttRegistrationViewModelFactory
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.rename.viewmodel.VzRenameItemViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.saveasscreen.viewmodel.SaveAsScreenViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.settings.viewmodel.VzPrivateFolderSettingsViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.all.viewmodel.SuggestedUploadAllViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.card.viewmodel.SuggestUploadCardViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.welcome.viewmodel.VzPrivateFolderWelcomeViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import javax.inject.Named
import javax.inject.Singleton

/**
 * The base PrivateFolderUxProviderModule must not also bind any type bound here; Dagger treats
 * such duplicates as an error when it builds the graph.
 */
@Module(
    includes = [PrivateFolderUxProviderModule::class, VzPrivateFolderUxComponentInjectors::class]
)
class VzPrivateFolderUxProviderModule {

    /**
     * ViewModelKey together with IntoMap places this instance into a map whose key is the
     * ViewModel class, so the same class must not be keyed twice anywhere in the graph.
     */
    @ViewModelKey(VzPrivateFolderViewModel::class)
    @Provides
    @IntoMap
    fun provideVzPrivateFolderViewModel(
        vzPrivateFolderViewModel: VzPrivateFolderViewModel
    ): ViewModel = vzPrivateFolderViewModel

    @ViewModelKey(VzPrivateFolderWelcomeViewModel::class)
    @Provides
    @IntoMap
    fun provideVzPrivateFolderWelcomeViewModel(
        vzPrivateFolderWelcomeViewModel: VzPrivateFolderWelcomeViewModel
    ): ViewModel = vzPrivateFolderWelcomeViewModel
    /**
     * Like the other map entries this one is unscoped, so each lookup of its provider can build a
     * new settings ViewModel unless the class itself is scoped.
     */
    @ViewModelKey(VzPrivateFolderSettingsViewModel::class)
    @Provides
    @IntoMap
    fun provideVzPrivateFolderSettingsViewModel(
        vzPrivateFolderSettingsViewModel: VzPrivateFolderSettingsViewModel
    ): ViewModel {
        return vzPrivateFolderSettingsViewModel
    }

    @ViewModelKey(ActionSheetViewModel::class)
    @Provides
    @IntoMap
    fun provideActionSheetViewModel(actionSheetViewModel: ActionSheetViewModel): ViewModel {
        return actionSheetViewModel
    }

    @ViewModelKey(VzPrivateFolderAllContentViewModel::class)
    @Provides
    @IntoMap
    fun provideVzPrivateFolderAllContentViewModel(
        vzPrivateFolderAllContentViewModel: VzPrivateFolderAllContentViewModel
    ): ViewModel {
        return vzPrivateFolderAllContentViewModel
    }


    /**
     * The function name differs from the class name, but only the ViewModelKey class decides the
     * map entry.
     */
    @ViewModelKey(MakeFilesPrivateViewModel::class)
    @Provides
    @IntoMap
    fun provideVzMakeFilesPrivateViewModel(
        makeFilesPrivateViewModel: MakeFilesPrivateViewModel
    ): ViewModel = makeFilesPrivateViewModel

    @ViewModelKey(VzManualUploadViewModel::class)
    @Provides
    @IntoMap
    fun provideVzManualUploadViewModel(
        manualUploadViewModel: VzManualUploadViewModel
    ): ViewModel = manualUploadViewModel

    @ViewModelKey(VzRenameItemViewModel::class)
    @Provides
    @IntoMap
    fun provideVzRenameItemViewModel(
        vzRenameItemViewModel: VzRenameItemViewModel
    ): ViewModel = vzRenameItemViewModel

    /**
     * Singleton means a single PrivateFolderAllContentItemViewFactory serves every
     * NewCloudContentItemViewFactory request.
     */
    @Provides
    @Singleton
    fun provideCloudContentItemView(
        privateFolderAllContentItemViewFactory: PrivateFolderAllContentItemViewFactory
    ): NewCloudContentItemViewFactory = privateFolderAllContentItemViewFactory

    /**
     * The listener is whatever instance Dagger builds for VzPrivateFolderWelcomeViewModel; whether
     * it is the same object the ViewModel map supplies depends on that class's own scope.
     */
    @Provides
    fun provideAuthenticationStatusListener(
        vzPrivateFolderWelcomeViewModel: VzPrivateFolderWelcomeViewModel
    ): AuthCheckListener = vzPrivateFolderWelcomeViewModel

    /**
     * The Named qualifier separates this factory from any other ViewModelProvider.Factory, so an
     * injection site must carry the same string exactly or Dagger will not match it.
     */
    @Provides
    @Named("ott-registration-view-model")
    fun provideOttRegistrationViewModelFactory(
        ottRegistrationViewModelFactory: OttRegistrationViewModelFactory
    ): ViewModelProvider.Factory = ottRegistrationViewModelFactory

    /**
     * One OttManager serves every OttManageable request, so any state it keeps is shared across
     * all callers in the component.
     */
    @Singleton
    @Provides
    fun provideOttRegistrationManager(ottManager: OttManager): OttManageable = ottManager

    @Singleton
    @Provides
    fun provideOttRegistrationConfiguration(
        ottRegistrationConfigurationImpl: OttRegistrationConfigurationImpl
    ): OttRegistrationConfiguration = ottRegistrationConfigurationImpl

    /**
     * Unscoped, so the listener handed out here may be a different instance from an
     * OttRegistrationViewModel obtained through the named factory, depending on that class's
     * scope.
     */
    @Provides
    fun provideRegistrationWebViewStatusListener(
        ottRegistrationViewModel: OttRegistrationViewModel
    ): OttRegistrationWebViewStatusListener = ottRegistrationViewModel

    /**
     * Singleton keeps one initializer for the component, so it is built no more than once however
     * many classes ask for a CapabilityInitializer.
     */
    @Singleton
    @Provides
    fun provideVzPrivateFolderCapabilityInitializer(
        vzPrivateFolderCapabilityInitializer: VzPrivateFolderCapabilityInitializer
    ): CapabilityInitializer = vzPrivateFolderCapabilityInitializer

    @Singleton
    @Provides
    fun provideRepoSyncTrigger(
        repositorySyncTriggerImpl: RepositorySyncTriggerImpl
    ): RepositorySyncTrigger = repositorySyncTriggerImpl

    /**
     * Builds one ExoPlayer from the Context supplied elsewhere in the graph and keeps it for the
     * component's lifetime, so every consumer drives the same player.
     */
    @Singleton
    @Provides
    fun provideExoPLayer(context: Context): ExoPlayer {
        return ExoPlayer.Builder(context).build()
    }

    /**
     * Wraps the singleton ExoPlayer above, so the single MusicPlayer and anything else injecting
     * ExoPlayer act on one underlying player.
     */
    @Provides
    @Singleton
    fun provideMusicPlayer(
        player: ExoPlayer
    ): MusicPlayer {
        return MusicPlayer(player)
    }

    /**
     * Map entry for the music screen; the player it gets through its own dependencies is the
     * shared singleton, not one per ViewModel.
     */
    @ViewModelKey(MusicViewModel::class)
    @Provides
    @IntoMap
    fun provideMusicViewModel(
        musicViewModel: MusicViewModel
    ): ViewModel {
        return musicViewModel
    }

    /**
     * Singleton caches the MultiSelectViewModel that Dagger builds, so every MultiSelectState
     * consumer sees one shared selection; that instance comes from the graph, not from any
     * screen's ViewModelStore.
     */
    @Singleton
    @Provides
    fun provideMultiSelectState(
        multiSelectViewModel: MultiSelectViewModel
    ): MultiSelectState = multiSelectViewModel

    @ViewModelKey(DetailViewModel::class)
    @Provides
    @IntoMap
    fun provideDetailViewModel(detailViewModel: DetailViewModel): ViewModel {
        return detailViewModel
    }

    /**
     * Works the same way as MultiSelectState: one MoveViewModel is held for the component and
     * shared by all MoveState consumers.
     */
    @Singleton
    @Provides
    fun provideMoveState(
        moveViewModel: MoveViewModel
    ): MoveState = moveViewModel

    /**
     * One CameraViewModel is cached and returned for every CameraState request in the component.
     */
    @Singleton
    @Provides
    fun provideCameraState(cameraViewModel: CameraViewModel): CameraState {
        return cameraViewModel
    }

    /**
     * Unscoped, so each PrivateFolderCapability request builds a VzPrivateFolderCapability unless
     * that class carries its own scope.
     */
    @Provides
    fun provideVzPrivateFolderCapability(
        vzPrivateFolderCapability: VzPrivateFolderCapability
    ): PrivateFolderCapability = vzPrivateFolderCapability

    /**
     * Gives the base module's PrivateFolderAllContentCapability type its concrete class, with the
     * same unscoped behaviour as the capability binding above.
     */
    @Provides
    fun provideVzPrivateFolderAllContentCapability(
        vzPrivateFolderAllContentCapability: VzPrivateFolderAllContentCapability
    ): PrivateFolderAllContentCapability = vzPrivateFolderAllContentCapability

    @ViewModelKey(CreateFolderViewModel::class)
    @Provides
    @IntoMap
    fun provideCreateFolderScreenViewModel(
        createFolderViewModel: CreateFolderViewModel
    ): ViewModel = createFolderViewModel

    /**
     * Each ViewModelKey class in this module is distinct, which the map needs in order to build.
     */
    @ViewModelKey(SaveAsScreenViewModel::class)
    @Provides
    @IntoMap
    fun provideSaveAsScreen(
        saveAsScreenViewModel: SaveAsScreenViewModel
    ): ViewModel = saveAsScreenViewModel

    @ViewModelKey(SuggestUploadCardViewModel::class)
    @Provides
    @IntoMap
    fun provideSuggestUploadCardViewModel(
        suggestUploadCardViewModel: SuggestUploadCardViewModel
    ): ViewModel = suggestUploadCardViewModel

    /**
     * Last map entry; a new screen's ViewModel is added by following this same ViewModelKey,
     * Provides and IntoMap pattern with its own class as the key.
     */
    @ViewModelKey(SuggestedUploadAllViewModel::class)
    @Provides
    @IntoMap
    fun provideSuggestedUploadAllViewModel(
        suggestedUploadAllViewModel: SuggestedUploadAllViewModel
    ): ViewModel = suggestedUploadAllViewModel

}
