/*
 * Plays a single song from a private folder. It maps a folder item to a SongTrack whose URL
 * carries an auth token, loads the song's thumbnail, and passes user controls to MusicPlayer.
 * setUpTrack starts collecting the player's state flow and then initializes the player. Each state
 * change updates playPauseState and restarts a job that writes the player's position and duration
 * into playbackState. updateGlobalNavigation switches the top and bottom bars and the title as the
 * screen opens or closes.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.viewmodel

import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItemUtils
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.privatefolder.sdk.helper.PrivateFolderItemMapper
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.player.MusicPlayer
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.player.PlaybackState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.player.PlayerEvents
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.player.PlayerStates
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.track.models.SongTrack
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.GlobalNavigationHelper
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MusicViewModel @Inject constructor(
    private val musicPlayer: MusicPlayer,
    private val privateFolderService: PrivateFolderService,
    private val globalNavigationHelper: GlobalNavigationHelper,
    private val resources: Resources,
    private val homeNavState: HomeNavState,
    private val linkItemUtils: LinkItemUtils,
    private val authenticationStorage: AuthenticationStorage,
    private val privateFolderItemMapper: PrivateFolderItemMapper,
) : ViewModel(), PlayerEvents {

    /**
     * Holds the running polling job so that updatePlaybackState can cancel it before starting
     * another, which keeps at most one poller alive.
     */
    private var playbackStateJob: Job? = null
    /**
     * Reports zero position and zero duration until the first poll emits.
     */
    private val _playbackState = MutableStateFlow(PlaybackState(0L, 0L))
    val playbackState: StateFlow<PlaybackState>
        get() = _playbackState
    private val _playPauseState = MutableStateFlow(PlayerStates.STATE_IDLE)
    val playPauseState: StateFlow<PlayerStates>
        get() = _playPauseState
    private var isTrackPlay: Boolean = false
    /**
     * Set by loadSongThumbnail and read by getSongThumbnail; it is null when the preview callback
     * gives no bitmap.
     */
    var image = MutableStateFlow<Bitmap?>(null)

    /**
     * Returns null when the item's image factory has no token provider, which makes getAudioUrl
     * use the short-lived token.
     */
    private fun providerForSongDescriptionItem(songDescriptionItem: SongDescriptionItem): Provider<String>? =
        songDescriptionItem.mediaImageFactory.tokenProvider

    /**
     * Cancelling first matters. For example, after pause the old one-second loop stops, and the
     * new job emits once and exits.
     */
    private fun updatePlaybackState(state: PlayerStates) {
        playbackStateJob?.cancel()
        playbackStateJob = viewModelScope.launchPlaybackStateJob(_playbackState, state, musicPlayer)
    }

    // Falls back to the short-lived token when the item has no token provider.
    internal fun getAudioUrl(descriptionItem: DescriptionItem): Uri = descriptionItem.run {
        // Callers must pass a SongDescriptionItem; any other DescriptionItem fails this cast.
        val songDescriptionItem = descriptionItem as SongDescriptionItem
        val provider = providerForSongDescriptionItem(songDescriptionItem)
        uriParser(
            linkItemUtils.getOriginalResourceLink(
                songDescriptionItem.linkItem,
                if (provider == null) authenticationStorage.getShortLivedToken() else provider.get(),
            ),
        )
    }

    internal fun getDescriptionItem(clientSyncFolderItem: ClientSyncFolderItem): DescriptionItem =
        privateFolderItemMapper.getDescriptionItem(clientSyncFolderItem)

    @Composable
    @ExcludeNotGeneratedFromCodeCoverage
    fun getSongThumbnail(): ImageBitmap? {
        // collectAsState recomposes the caller whenever loadSongThumbnail replaces the bitmap.
        val bitmap by image.collectAsState()
        return bitmap?.asImageBitmap()
    }

    /**
     * Maps folder item to description item, then to authenticated URI, then to SongTrack; the
     * folder item must be a ClientSyncFolderItem that maps to a SongDescriptionItem.
     */
    internal fun getSongTrack(folderItem: FolderItem) =
        getDescriptionItem(folderItem as ClientSyncFolderItem).run {
            val item = this as SongDescriptionItem
            val audioData = getAudioUrl(item)
            item.createTrack(audioData)
        }

    fun loadSongThumbnail(folderItem: FolderItem) {
        // Only the bitmap is used; the callback's second argument is ignored.
        privateFolderService.mediaService.imagePreview(folderItem) { bitmap, _ ->
            if (bitmap != null) image.value = bitmap
            else image.value = null
        }
    }

    fun navigateBack() {
        viewModelScope.launch {
            homeNavState.navigateBack()
        }
    }

    /**
     * Each call launches another collector in viewModelScope, and it lives until the view model is
     * cleared.
     */
    internal fun observePlayerState() {
        viewModelScope.collectPlayerState(
            musicPlayer,
            ::updateState,
        )
    }

    override fun onLoopClick() {
        musicPlayer.setLoop()
    }

    override fun onNextClick() {
    }

    override fun onPlayPauseClick() {
        musicPlayer.playPause()
    }

    override fun onPreviousClick() {
    }

    override fun onSeekBarPositionChanged(position: Long) {
        viewModelScope.launch {
            musicPlayer.seekToPosition(position = position)
        }
    }

    override fun onShuffleClick() {
    }

    /**
     * The collector starts before the player is initialized, so the state changes that init causes
     * reach updateState.
     */
    fun setUpTrack(songTrack: SongTrack) {
        observePlayerState()
        musicPlayer.iniPlayer(songTrack.toMediaItem())
    }

    /**
     * Play-when-ready is turned off before the player is stopped, and setLoop(true) is called
     * between the two steps.
     */
    fun stopPlayer() {
        musicPlayer.run {
            onPlayWhenReadyChanged(false, 1)
            setLoop(true)
            stopPlayer()
        }
    }

    /**
     * isDisposing true shows the bottom bar and contextual menu, hides close, and restores the
     * saved title. False does the reverse and sets a formatted title, saving the previous one.
     */
    internal fun updateGlobalNavigation(isDisposing: Boolean, screenTitleRes: Int, placeholder: String) {
        with(globalNavigationHelper) {
            updateBottomBarVisibility(isDisposing)
            updateTopBarCloseActionVisibility(!isDisposing)
            updateTopBarContextualMenuActionVisibility(isDisposing)
            if (isDisposing) {
                restoreLastTitle()
            } else {
                updateTitle(
                    title = resources.getString(screenTitleRes, placeholder),
                    forceSaveLastTitle = true,
                )
            }
        }
    }

    /**
     * The play/pause flow is set before the poller restarts, so the UI sees the new state even if
     * polling fails.
     */
    internal fun updateState(state: PlayerStates) {
        _playPauseState.value = state
        isTrackPlay = state == PlayerStates.STATE_PLAYING
        updatePlaybackState(state)
    }

    @ExcludeNotGeneratedFromCodeCoverage
    internal fun uriParser(url: String): Uri = Uri.parse(url)
}

/**
 * The collection never ends on its own; it stops only when the receiving scope is cancelled.
 */
fun CoroutineScope.collectPlayerState(
    musicPlayer: MusicPlayer,
    updateState: (PlayerStates) -> Unit,
) {
    launch {
        musicPlayer.playerState.collect { playerState ->
            updateState(playerState)
        }
    }
}

/**
 * Copies id, title and artist from the description item; the URI is stored as its string form.
 */
fun SongDescriptionItem.createTrack(audioUrl: Uri): SongTrack =
    SongTrack(
        trackId = getId(),
        trackName = getTitle(),
        trackUrl = audioUrl.toString(),
        artistName = getArtist(),
    )

/**
 * state is captured once, so the loop does not see later changes. A new state must cancel this
 * job, as updatePlaybackState does.
 */
fun CoroutineScope.launchPlaybackStateJob(
    playbackStateFlow: MutableStateFlow<PlaybackState>,
    state: PlayerStates,
    musicPlayer: MusicPlayer,
): Job =
    launch {
        while (true) {
            // Emits on every pass, so a non-playing state still gets exactly one fresh position
            // and duration snapshot.
            playbackStateFlow.emit(
                PlaybackState(
                    currentPlaybackPosition = musicPlayer.getCurrentPlaybackPosition(),
                    currentTrackDuration = musicPlayer.getCurrentTrackDuration(),
                ),
            )
            // delay is cancellable, so cancelling the job ends it here without a final check.
            delay(1000)
            // With STATE_PLAYING the job emits about once per second. For example, over 3 seconds
            // of play it emits roughly 3 times, then stops on the next state change.
            if (state != PlayerStates.STATE_PLAYING || !isActive) {
                break
            }
        }
    }

/**
 * Only the URL goes into the MediaItem; track name and artist are not passed to the player.
 */
fun SongTrack.toMediaItem(): MediaItem = MediaItem.fromUri(this.trackUrl)
