/*
 * Shows the title and subtitle part of the back-up status when enabled, styled with the two
 * TextStyles it is given. It draws from the view model it is handed. It has no injected
 * constructor, so whoever creates it must supply the styles and the model. Its children default to
 * an empty list.
 */
package com.minonia.mobilecomponents.android.common.ux.components.backup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextStyle

import com.minonia.mobilecomponents.android.common.service.Capability
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import com.minonia.mobilecomponents.android.common.ux.capabilities.ViewableCapability
import com.minonia.mobilecomponents.android.common.ux.components.backup.model.BackUpStatusViewModel
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

open class BackUpStatusDescriptionView(
    private val titleTextStyle: TextStyle,
    private val subTitleTextStyle: TextStyle,
    private val backUpStatusViewModel: BackUpStatusViewModel,
    private val viewableCapabilities: List<ViewableCapability> = emptyList()
) : ViewableCapability {
    /**
     * Compose state, so changing isEnabled redraws ContentView.
     */
    private val _enabled = mutableStateOf(true)

    // The identifier is fixed; assigned values are ignored.
    override var identifier: CapabilityIdentifier
        get() = BACK_UP_STATUS_DESCRIPTION_CAPABILITY
        set(_) {}

    // The child views are fixed; assigned values are ignored.
    override var childCapabilities: List<Capability>
        get() = viewableCapabilities
        set(_) {}

    @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    override fun ContentView() {
        if (isEnabled) {
            // The first argument is the capability, not a TextStyle, so this calls a composable
            // function of the same name rather than this class's constructor.
            BackUpStatusDescriptionView(
                this,
                backUpStatusViewModel,
                titleTextStyle = titleTextStyle,
                subTitleTextStyle = subTitleTextStyle
            )
        }
    }

    override var isEnabled: Boolean
        get() = _enabled.value
        set(value) {
            _enabled.value = value
        }
}
