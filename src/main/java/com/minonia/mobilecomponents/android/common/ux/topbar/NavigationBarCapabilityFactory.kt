package com.minonia.mobilecomponents.android.common.ux.topbar

import androidx.compose.runtime.Composable
import com.minonia.composables.topbaractions.TopBarNavigationButtonView
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarActionCapability
import com.minonia.mobilecomponents.android.common.ux.capabilities.toolbar.ToolBarActionModel

/**
 * A top bar action built straight from a [ToolBarActionModel]: visibility reads and writes the
 * model's flag, and the drawn button runs the model's action when tapped (nothing when it has
 * none).
 */
class NavigationBarCapabilityFactory(
    override val toolBarActionModel: ToolBarActionModel,
) : NavigationBarActionCapability {

    override var visible: Boolean
        get() = toolBarActionModel.visible
        set(value) {
            toolBarActionModel.visible = value
        }

    @Composable
    override fun ContentView() {
        TopBarNavigationButtonView(this) { capability ->
            toolBarActionModel.action?.invoke(capability)
        }
    }
}
