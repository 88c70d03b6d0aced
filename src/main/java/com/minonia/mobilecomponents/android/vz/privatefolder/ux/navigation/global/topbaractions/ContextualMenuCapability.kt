/*
 * Supplies a trailing top bar button that forwards clicks to whatever contextual menu the
 * TopBarActionProvider currently exposes. Instances come from the assisted Factory, which passes
 * description, icon, placement and starting visibility, and the class is open so it can be
 * subclassed. One click lambda is captured at construction and used by both the ToolBarActionModel
 * and ContentView. Visible is held in Compose state, so toggling it recomposes the button.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.minonia.composables.topbaractions.TopBarNavigationButtonView
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarActionCapability
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarCapability
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarPlacement
import com.minonia.mobilecomponents.android.common.ux.capabilities.toolbar.ToolBarActionModel
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

open class ContextualMenuCapability @AssistedInject constructor(
    @Assisted val description: String = "",
    @Assisted icon: Int,
    @Assisted navigationBarPlacement: NavigationBarPlacement = NavigationBarPlacement.TRAILING,
    @Assisted visible: Boolean,
    private val topBarActionProvider: TopBarActionProvider
) :
    NavigationBarActionCapability {
    /**
     * Snapshot state behind visible, so ContentView recomposes when it changes.
     */
    private var _visible: Boolean by mutableStateOf(visible)

    @AssistedFactory
    interface Factory {
        fun create(
            description: String,
            icon: Int,
            navigationBarPlacement: NavigationBarPlacement,
            visible: Boolean
        ): ContextualMenuCapability
    }

    companion object {
        val LOG_TAG: String = "ContextualMenuCapability"
    }

    private var mutableIcon by mutableIntStateOf(icon)

    override var identifier: CapabilityIdentifier = CapabilityIdentifier(
        "VzPrivateFolderTopBarContextualMenuCapability"
    )

    override var isEnabled: Boolean = true

    @VisibleForTesting
    internal val onContextualMenuClick = contextualMenuClick

    internal val contextualMenuClick: (NavigationBarCapability) -> Unit
        get() = {
            handleContextualMenuAction(it)
        }

    private val actionModel = ToolBarActionModel(
        description,
        mutableIcon,
        true,
        navigationBarPlacement,
        "",
        action = onContextualMenuClick
    )

    override val toolBarActionModel: ToolBarActionModel
        get() = actionModel

    override var visible: Boolean
        get() = _visible
        set(value) {
            _visible = value
        }

    @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    override fun ContentView() {
        if (visible) {
            TopBarNavigationButtonView(navigationBarCapability = this, onContextualMenuClick)
        }
    }

    fun handleContextualMenuAction(capability: NavigationBarCapability) {
        // The menu is looked up on every click, so the click follows whatever the provider holds
        // at that moment, and a null menu makes it do nothing. The call goes to the menu object's
        // own onContextualMenuClick, not to this class's property of the same name.
        topBarActionProvider.currentContextualMenu?.onContextualMenuClick()
    }
}
