/*
 * Supplies the top bar close button, a leading navigation action that either leaves multi-select
 * mode or navigates back. Dagger builds it through the assisted Factory: the caller passes
 * description, icon, placement and starting visibility, and the log, action provider and
 * multi-select state are injected. One click lambda is captured at construction and shared by the
 * ToolBarActionModel and ContentView, so both routes run handleCloseAction. Visibility is held in
 * Compose state, so writing visible makes ContentView recompose and show or hide the button.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.minonia.android.util.Log
import com.minonia.composables.topbaractions.TopBarNavigationButtonView
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarActionCapability
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarCapability
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarPlacement
import com.minonia.mobilecomponents.android.common.ux.capabilities.toolbar.ToolBarActionModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.multiselect.state.MultiSelectState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.navstate.NavState
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class CloseActionCapability @AssistedInject constructor(
    @Assisted description: String = "",
    @Assisted icon: Int,
    @Assisted navigationBarPlacement: NavigationBarPlacement = NavigationBarPlacement.LEADING,
    @Assisted visible: Boolean,
    private val log: Log,
    private val topBarActionProvider: TopBarActionProvider,
    private val multiSelectState: MultiSelectState
) :
    NavigationBarActionCapability {
    /**
     * Compose snapshot state behind visible; reading it inside ContentView subscribes the button
     * to later changes.
     */
    private var _visible: Boolean by mutableStateOf(visible)

    @AssistedFactory
    interface Factory {
        fun create(description: String, icon: Int, navigationBarPlacement: NavigationBarPlacement, visible: Boolean): CloseActionCapability
    }

    companion object {
        val LOG_TAG: String = "CloseActionCapability"
    }

    private var mutableIcon by mutableIntStateOf(icon)

    override var identifier: CapabilityIdentifier = CapabilityIdentifier(
        "VzPrivateFolderTopBarCloseCapability"
    )

    override var isEnabled: Boolean = true

    @VisibleForTesting
    internal val onClickClose = closeClickAction

    internal val closeClickAction: (NavigationBarCapability) -> (Unit)
        get() = {
            log.d(LOG_TAG, "Top bar close action clicked")
            handleCloseAction(it)
        }

    /**
     * Properties initialize top-down, so onClickClose is already set when it is used here. The
     * icon is read from mutableIcon once, at this point.
     */
    private val actionModel = ToolBarActionModel(
        description,
        mutableIcon,
        true,
        navigationBarPlacement,
        "",
        action = onClickClose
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
            TopBarNavigationButtonView(navigationBarCapability = this, onClickClose)
        }
    }

    /**
     * Close works in two steps. While multi-select is on, a click only turns it off and the screen
     * stays. Once it is off, a click navigates back on the current NavState, and does nothing if
     * the provider has none.
     */
    internal fun handleCloseAction(capability: NavigationBarCapability) {
        if (multiSelectState.isMultiSelectEnabled()) {
            multiSelectState.updateMultiSelectState(enable = false)
        } else {
            val currentNavState: NavState? = topBarActionProvider.current
            currentNavState?.navigateBack()
        }
    }
}
