/*
 * Provides the leading Back button for the top bar, drawn only while its Compose-backed visibility
 * is true. A click runs handleBackAction, which leaves move mode when at the move-mode root and
 * otherwise asks the current NavState to navigate back. Description, icon, placement and initial
 * visibility come from the assisted Factory; Log, TopBarActionProvider and MoveState are injected.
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
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.state.MoveState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.navstate.NavState
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * [BackActionCapability] Manage Back navigation use case.
 */
public open class BackActionCapability @AssistedInject constructor(
    @Assisted public val description: String = "",
    @Assisted icon: Int,
    @Assisted navigationBarPlacement: NavigationBarPlacement = NavigationBarPlacement.LEADING,
    @Assisted visible: Boolean,
    public val log: Log,
    private val topBarActionProvider: TopBarActionProvider,
    private val moveState: MoveState
) : NavigationBarActionCapability {

    public companion object {
        public val LOG_TAG: String = "BackActionCapability"
    }

    /**
     * Held in Compose state so ContentView recomposes when
     * GlobalNavigationHelper.updateTopBarNavCapability toggles visible between Back and Close.
     */
    private var _visible: Boolean by mutableStateOf(visible)

    private var mutableIcon: Int by mutableIntStateOf(icon)

    override var visible: Boolean
        get() = _visible
        set(value) {
            _visible = value
        }

    /**
     * Reads backKeyClick once during construction, so the toolbar model and ContentView share this
     * single handler instance.
     */
    @VisibleForTesting
    internal val onClickBackKey: (NavigationBarCapability) -> Unit = backKeyClick

    /**
     * The model is built from the icon value read at construction time, and its placement is the
     * one GlobalNavigationHelper matches when choosing which action to toggle.
     */
    override val toolBarActionModel: ToolBarActionModel =
        ToolBarActionModel(
            title = description,
            icon = mutableIcon,
            visible = true,
            navigationBarPlacement = navigationBarPlacement,
            id = "",
            action = onClickBackKey
        )

    override var identifier: CapabilityIdentifier =
        CapabilityIdentifier("VzPrivateFolderTopBarBackCapability")

    override var isEnabled: Boolean = true

    @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    public override fun ContentView() {
        // When hidden, no content is emitted for this action.
        if (visible) {
            TopBarNavigationButtonView(this, onClickBackKey)
        }
    }

    // Each access creates a new click handler delegating to handleBackAction
    internal val backKeyClick: (NavigationBarCapability) -> Unit
        get() = { navigationBarCapability: NavigationBarCapability ->
            handleBackAction(navigationBarCapability)
        }

    public open fun handleBackAction(capability: NavigationBarCapability) {
        val toolBarViewModel: NavState? = topBarActionProvider.current
        // The move-mode root check goes first, so a Back click there exits move mode without
        // touching navigation history.
        if (moveState.isMoveModeRoot()) {
            moveState.popOutFromMoveMode()
        } else if (toolBarViewModel != null) {
            // If the provider has no current NavState and move mode is not at its root, the click
            // does nothing.
            toolBarViewModel.navigateBack()
        }
    }

    @AssistedFactory
    public interface Factory {
        public fun create(
            description: String,
            icon: Int,
            navigationBarPlacement: NavigationBarPlacement,
            visible: Boolean,
        ): BackActionCapability
    }
}
