/*
 * Shows a Jetpack Compose music player screen for one folder item, driven by MusicViewModel.
 * MusicPlayerComposable gets the track from the view model and collects its play/pause and
 * playback-position flows as state. It asks the view model to set up the track and load its
 * thumbnail, and stops the player when the screen leaves composition. The screen stacks TrackInfo,
 * TrackProgressSlider and TrackControls in a scrolling column, and each control icon passes its
 * click straight to a view-model method reference. The slider holds a local drag value, so
 * playback updates do not move the thumb while the user is dragging it, and it reports a seek only
 * when the drag ends.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.minonia.android.compose.feature.theme.VzLightGray
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.player.PlaybackState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.player.PlayerStates
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.track.models.SongTrack
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.viewmodel.MusicViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.PerformAction
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VZMusicPLayerCornerRadius
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VZMusicPLayerIconSize
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VZMusicPLayerPadding16dp
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VZMusicPLayerThumbnail
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzBlack
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzBoldTextStyle
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzNormalTextStyle
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

/**
 * Repeat toggle whose tint comes only from local taps: black after an odd number of clicks, light
 * gray after an even number. The view model's loop state is not read here.
 */
@ExcludeNotGeneratedFromCodeCoverage
@Composable
fun LoopIcon(
    onClick: () -> Unit,
    isBottomTab: Boolean,
) {
    // Held with remember rather than rememberSaveable, so it starts over as false (gray) whenever
    // the icon re-enters composition or the activity is recreated.
    var loop by remember {
        mutableStateOf(false)
    }
    val tintColor = when {
        loop -> {
            VzBlack
        }
        else -> {
            VzLightGray
        }
    }
    // The caller's handler runs first, then the local flag flips, so the tint changes on the same
    // click that reaches the view model.
    IconButton(onClick = {
        onClick()
        loop = !loop
    }) {
        Icon(
            painter = painterResource(
                id = R.drawable.asset_action_music_repeat,
            ),
            contentDescription = null,
            modifier = Modifier.size(VZMusicPLayerIconSize),
            tint = tintColor,
        )
    }
}

/**
 * Entry point for the player screen. It wires view-model state into the child composables and ties
 * the player's lifetime to this composable's time in composition.
 */
@Suppress("NestedBlockDepth")
@ExcludeNotGeneratedFromCodeCoverage
@Composable
fun MusicPlayerComposable(folderItem: FolderItem, musicViewModel: MusicViewModel) {
    val scrollState = rememberScrollState()

    // Read again on every recomposition. The same track object feeds setUpTrack, the title and
    // artist texts, and PlayPauseIcon's buffering check.
    val selectedSongTrack = musicViewModel.getSongTrack(folderItem)
    val isPaused by musicViewModel.playPauseState.collectAsState()
    // Until the flow emits, position and duration are both 0, so the slider's range is 0f..0f and
    // both time labels read 00:00.
    val playbackState by musicViewModel.playbackState.collectAsState(initial = PlaybackState(0L, 0L))

    // Call onDispose to stopPlayer() when this view is unrendered
    DisposableEffect(Unit) {
        // Keyed on Unit, so the effect is not restarted by recomposition and stopPlayer runs once,
        // when this screen is removed.
        onDispose { musicViewModel.stopPlayer() }
    }

    // Inside this block, track setup is requested before the thumbnail load, both for the same
    // folder item.
    PerformAction {
        musicViewModel.setUpTrack(selectedSongTrack)
        musicViewModel.loadSongThumbnail(folderItem)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState),
    ) {
        // The thumbnail is read during composition and may be null, in which case TrackImage draws
        // nothing but the white box keeps its height.
        TrackInfo(
            trackImage = musicViewModel.getSongThumbnail(),
            trackName = selectedSongTrack.trackName,
            artistName = selectedSongTrack.artistName,
        )

        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(16.dp))

        TrackProgressSlider(
            playbackState = playbackState,
            onSeekBarPositionChanged = { musicViewModel.onSeekBarPositionChanged(it) },
        )

        TrackControls(
            selectedSongTrack = selectedSongTrack,
            onPreviousClick = musicViewModel::onPreviousClick,
            onPlayPauseClick = musicViewModel::onPlayPauseClick,
            onNextClick = musicViewModel::onNextClick,
            onLoopClick = musicViewModel::onLoopClick,
            onShuffleCLick = musicViewModel::onShuffleClick,
            playPauseState = isPaused,
        )
    }
}

@ExcludeNotGeneratedFromCodeCoverage
@Composable
fun TrackInfo(
    trackImage: ImageBitmap?,
    trackName: String,
    artistName: String,
) {
    Text(
        text = trackName,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = VZMusicPLayerPadding16dp,
                top = VZMusicPLayerPadding16dp,
                end = VZMusicPLayerPadding16dp,
                bottom = 0.dp,
            ),
        style = VzBoldTextStyle,
    )

    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp),
    )

    Text(
        text = artistName,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = VZMusicPLayerPadding16dp,
                top = 0.dp,
                end = VZMusicPLayerPadding16dp,
                bottom = 0.dp,
            ),
        style = VzNormalTextStyle,
    )

    // Fixed-height white area for the artwork. The image fills it, inset by 16dp padding on every
    // side, and is clipped to rounded corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(VZMusicPLayerThumbnail)
            .width(VZMusicPLayerThumbnail)
            .background(Color.White),
        contentAlignment = Alignment.TopStart,
    ) {
        TrackImage(
            trackImage = trackImage,
            modifier = Modifier
                .fillMaxSize()
                .padding(VZMusicPLayerPadding16dp),
        )
    }
}

@ExcludeNotGeneratedFromCodeCoverage
@Composable
fun TrackImage(trackImage: ImageBitmap?, modifier: Modifier) {
    // A missing bitmap gives an empty box, with no placeholder.
    if (trackImage == null) return
    Image(
        painter = BitmapPainter(trackImage),
        contentDescription = null,
        modifier = modifier.clip(RoundedCornerShape(VZMusicPLayerCornerRadius)),
        contentScale = ContentScale.Crop,
    )
}

/**
 * currentPosTemp works as a drag buffer, and 0f means no drag is in progress. Example: duration
 * 180000, position 30000. Dragging to 90000 sets the buffer, and the thumb stays at 90000 while
 * position updates keep arriving. On release, 90000 is passed to onSeekBarPositionChanged, the
 * buffer returns to 0f, and the thumb follows playback again.
 */
@ExcludeNotGeneratedFromCodeCoverage
@Composable
fun TrackProgressSlider(
    playbackState: PlaybackState,
    onSeekBarPositionChanged: (Long) -> Unit,
) {
    // Recomputed from playbackState on each recomposition. The assignment inside
    // onValueChangeFinished only carries the released value to the callback.
    var currentMediaProgress = playbackState.currentPlaybackPosition.toFloat()
    // Saveable, so a drag value in progress survives activity recreation.
    var currentPosTemp by rememberSaveable { mutableFloatStateOf(0f) }

    Slider(
        value = if (currentPosTemp == 0f) currentMediaProgress else currentPosTemp,
        onValueChange = { currentPosTemp = it },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = VZMusicPLayerPadding16dp),
        valueRange = 0f..playbackState.currentTrackDuration.toFloat(),
        onValueChangeFinished = {
            currentMediaProgress = currentPosTemp
            currentPosTemp = 0f
            onSeekBarPositionChanged(currentMediaProgress.toLong())
        },
        colors = SliderDefaults.colors(
            thumbColor = Color.Red,
            activeTrackColor = Color.Black,
        ),
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = VZMusicPLayerPadding16dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // Both labels use the player's reported values, not the drag buffer, so the elapsed time
        // does not follow the thumb while dragging.
        Text(
            text = playbackState.currentPlaybackPosition.formatTime(),
            style = VzNormalTextStyle,
        )
        Text(
            text = playbackState.currentTrackDuration.formatTime(),
            style = VzNormalTextStyle,
        )
    }
}

/**
 * Lays out the five controls from left to right: shuffle, previous, play/pause, next and loop.
 * Each one gets isBottomTab = false.
 */
@ExcludeNotGeneratedFromCodeCoverage
@Composable
fun TrackControls(
    selectedSongTrack: SongTrack,
    onPreviousClick: () -> Unit,
    onPlayPauseClick: () -> Unit,
    onNextClick: () -> Unit,
    onLoopClick: () -> Unit,
    onShuffleCLick: () -> Unit,
    playPauseState: PlayerStates,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(VZMusicPLayerPadding16dp),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ShuffleIcon(onShuffleCLick, false)
        PreviousIcon(onPreviousClick, false)
        PlayPauseIcon(selectedSongTrack, onPlayPauseClick, false, playPauseState)
        NextIcon(onNextClick, false)
        LoopIcon(onLoopClick, false)
    }
}

/**
 * Stateless button whose click goes straight to the caller. Its tint is always black.
 */
@ExcludeNotGeneratedFromCodeCoverage
@Composable
fun PreviousIcon(
    onClick: () -> Unit,
    isBottomTab: Boolean,
) {
    IconButton(onClick = onClick) {
        Icon(
            painter = painterResource(
                id = R.drawable.asset_action_music_prev,
            ),
            contentDescription = null,
            modifier = Modifier.size(VZMusicPLayerIconSize),
            tint = VzBlack,
        )
    }
}

/**
 * The buffering check uses the track's own state, while the play/pause glyph uses the separate
 * playPauseState flow value. The two can differ.
 */
@ExcludeNotGeneratedFromCodeCoverage
@Composable
fun PlayPauseIcon(
    selectedSongTrack: SongTrack,
    onClick: () -> Unit,
    isBottomTab: Boolean,
    playPauseState: PlayerStates,
) {
    if (selectedSongTrack.state == PlayerStates.STATE_BUFFERING) {
        // Takes the place of the button, so taps do nothing while the track's state is buffering.
        // Here isBottomTab is false, so the spinner is light gray.
        CircularProgressIndicator(
            modifier = Modifier
                .size(VZMusicPLayerIconSize)
                .padding(9.dp),
            color = if (isBottomTab) VzBlack else VzLightGray,
        )
    } else {
        IconButton(onClick = onClick) {
            // Shows pause only for STATE_PLAYING. Every other state, including paused and idle
            // ones, shows play.
            Icon(
                painter = painterResource(
                    id = if (playPauseState == PlayerStates.STATE_PLAYING) R.drawable.asset_action_pause else R.drawable.asset_action_play,
                ),
                contentDescription = null,
                modifier = Modifier.size(VZMusicPLayerIconSize),
                tint = VzBlack,
            )
        }
    }
}

/**
 * Same as PreviousIcon, but with the next-track drawable.
 */
@ExcludeNotGeneratedFromCodeCoverage
@Composable
fun NextIcon(
    onClick: () -> Unit,
    isBottomTab: Boolean,
) {
    IconButton(onClick = onClick) {
        Icon(
            painter = painterResource(
                id = R.drawable.asset_action_music_next,
            ),
            contentDescription = null,
            modifier = Modifier.size(VZMusicPLayerIconSize),
            tint = VzBlack,
        )
    }
}

/**
 * The tint is always black, unlike LoopIcon, so shuffle taps give no visual on/off feedback here.
 */
@ExcludeNotGeneratedFromCodeCoverage
@Composable
fun ShuffleIcon(
    onClick: () -> Unit,
    isBottomTab: Boolean,
) {
    IconButton(onClick = onClick) {
        Icon(
            painter = painterResource(
                id = R.drawable.asset_action_shuffle,
            ),
            contentDescription = null,
            modifier = Modifier.size(VZMusicPLayerIconSize),
            tint = VzBlack,
        )
    }
}

/**
 * Turns a millisecond count into mm:ss. Example: 125999 → 125 seconds → 02:05. Minutes are not
 * wrapped into hours, so 3725000 gives 62:05.
 */
@ExcludeNotGeneratedFromCodeCoverage
fun Long.formatTime(): String {
    // Integer division drops partial seconds, so 999 ms still shows as 00:00.
    val totalSeconds = this / 1000
    val minutes = totalSeconds / 60
    val seconds = totalSeconds % 60

    return String.format("%02d:%02d", minutes, seconds)
}
