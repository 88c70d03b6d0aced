/*
 * Builds the top-level back-up status entry for a navigation bar from two injected child views,
 * one for the profile and one for the description. ContentView draws BackUpStatusView, passing
 * this capability, only while isEnabled is true. That flag is held in Compose state, so toggling
 * it recomposes that view. The identifier and the list of children are fixed.
 */
package com.minonia.mobilecomponents.android.common.ux.components.backup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.minonia.mobilecomponents.android.common.service.Capability
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarCapability
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarPlacement
import com.minonia.mobilecomponents.android.common.ux.capabilities.ViewableCapability
import com.minonia.mobilecomponents.android.common.ux.capabilities.toolbar.ToolBarActionModel
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

import javax.inject.Inject

open class BackUpStatusCapability @Inject constructor(
    backUpStatusProfileView: BackUpStatusProfileView,
    backUpStatusDescriptionView: BackUpStatusDescriptionView
) : NavigationBarCapability {
    /**
     * Children are reported in this order, profile first and description second, and
     * childCapabilities hands out this same list.
     */
    private val viewableCapabilities: ArrayList<ViewableCapability> = arrayListOf(
        backUpStatusProfileView,
        backUpStatusDescriptionView,
    )
    /**
     * Starts true, so the status view shows until something disables it.
     */
    private val _enable: MutableState<Boolean> = mutableStateOf(true)
    /**
     * A new model is built on every read, with an empty title and an action that does nothing.
     */
    override val toolBarActionModel : ToolBarActionModel
        get() = ToolBarActionModel(icon = -1, title = "", visible = true, navigationBarPlacement = NavigationBarPlacement.LEADING, action =  { })

    @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    override fun ContentView() {
        // Reading isEnabled here makes this composable recompose whenever the flag changes.
        if (isEnabled) {
            BackUpStatusView(this)
        }
    }

    override var isEnabled: Boolean
        get() = _enable.value
        set(value) {
            _enable.value = value
        }

    // The identifier is fixed; assigned values are ignored.
    override var identifier: CapabilityIdentifier
        get() = BACK_UP_STATUS_CAPABILITY
        set(_) {}

    // The child views are fixed; assigned values are ignored.
    override var childCapabilities: List<Capability>
        get() = viewableCapabilities
        set(_) {}
}
