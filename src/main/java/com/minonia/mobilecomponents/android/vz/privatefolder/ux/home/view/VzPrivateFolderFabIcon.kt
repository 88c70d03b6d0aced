/*
 * Draws the floating action button's icon. The drawable depends on the view model's move state,
 * while the content description and the theme's icon size stay the same in both cases. The choice
 * is made each time this composes, so the icon changes only on recomposition.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel.VzPrivateFolderViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.FloatingActionButtonIconSize

internal class VzPrivateFolderFabIcon(private val viewModel: VzPrivateFolderViewModel) {
    @Composable
    operator fun invoke() {
        Image(
            painter = painterResource(
                if (viewModel.moveState.isMoveEnabled()) {
                    R.drawable.asset_add_folder_icon
                } else {
                    R.drawable.asset_action_add_icon
                }
            ),
            contentDescription = stringResource(id = R.string.private_folder_home_screen_fab_icon_description),
            modifier = Modifier.size(size = FloatingActionButtonIconSize)
        )
    }
}
