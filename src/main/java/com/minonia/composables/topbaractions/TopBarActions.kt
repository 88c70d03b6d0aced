package com.minonia.composables.topbaractions

import androidx.compose.foundation.Image
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarCapability
import com.minonia.mobilecomponents.android.common.ux.util.setTestId

/**
 * Builds the top bar action button for given navigationBarCapability.
 * @param navigationBarCapability the object holding relevant top bar action button info.
 * @param onActionItemClick the lambda to be invoked when action is clicked.
 */
@Composable
fun TopBarNavigationButtonView(
    navigationBarCapability: NavigationBarCapability,
    onActionItemClick: (NavigationBarCapability) -> Unit
) {
    val toolBarActionModel = navigationBarCapability.toolBarActionModel
    // The same test id goes on both the button and its image, so tests can find the action by id
    // whichever node they query.
    val modifier = Modifier
        .setTestId(toolBarActionModel.id)

    // A disabled action still draws its icon, but IconButton ignores clicks, so onActionItemClick
    // never fires.
    val enabled = toolBarActionModel.enabled

    IconButton(
        onClick = {
            onActionItemClick(navigationBarCapability)
        },
        modifier = modifier,
        enabled = enabled
    ) {
        // The title doubles as the content description, giving screen readers a label for an
        // icon-only button.
        Image(
            painter = painterResource(
                id = toolBarActionModel.icon
            ),
            contentDescription = toolBarActionModel.title,
            modifier = Modifier.setTestId(toolBarActionModel.id)
        )
    }
}
