/*
 * Holds three reusable composable lambdas, each drawing one fixed player-control icon: previous,
 * shuffle off and next. Being vals of an object, each lambda is created once and shared by every
 * caller. Each icon passes a null contentDescription, which marks it as decorative for
 * accessibility.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.view

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.minonia.android.compose.feature.theme.VzLightGray
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VZMusicPLayerIconSize

// Shared icon contents of the music player controls.
internal object ComposableSingletonsMusicPlayerComposableKt {

    /**
     * Previous-track icon; its tint is fixed to VzLightGray, so it does not change colour with
     * player state.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.asset_action_previous),
            contentDescription = null,
            modifier = Modifier.size(VZMusicPLayerIconSize),
            tint = VzLightGray,
        )
    }

    /**
     * Shown while shuffle is off. All three icons share VZMusicPLayerIconSize and VzLightGray, so
     * they stay matched.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.asset_action_music_shuffle_disabled),
            contentDescription = null,
            modifier = Modifier.size(VZMusicPLayerIconSize),
            tint = VzLightGray,
        )
    }

    /**
     * Next-track icon; painterResource loads the drawable during composition, so this lambda only
     * runs inside a composable.
     */
    internal val `lambda-3`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.asset_action_next),
            contentDescription = null,
            modifier = Modifier.size(VZMusicPLayerIconSize),
            tint = VzLightGray,
        )
    }
}
