/*
 * Draws the detail screen's selection-mode bottom bar from the view model's visibility flag and
 * item list, and hides or shows the system status bar to match that same flag.
 */
package com.minonia.mobilecomponents.android.common.ux.detailview.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.minonia.mobilecomponents.android.common.ux.detailview.viewmodel.CloudFolderItemDetailViewModel

@Composable
internal fun DetailBottomAppBarComposable(
    detailScreenState: CloudFolderItemDetailViewModel,
) {
    val context = LocalContext.current

    // When no activity or window is found, the insets step is skipped and only the bar is drawn.
    val activity = context.findActivity()
    // The status bar follows the visibility of the bottom bar
    activity?.window?.let { window ->
        WindowCompat.getInsetsController(window, window.decorView).let { windowInsetsController ->
            if (!detailScreenState.getDisplayBottomBar()) {
                windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
            } else {
                windowInsetsController.show(WindowInsetsCompat.Type.statusBars())
            }
        }
    }

    DetailSelectModeBottomAppBar(
        detailScreenState.getDisplayBottomBar(),
        detailScreenState.getBottomBarItems(context),
    )
}
