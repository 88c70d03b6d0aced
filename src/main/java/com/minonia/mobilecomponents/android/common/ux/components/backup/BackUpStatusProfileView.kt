/*
 * Injected child view that draws the back-up status icon from the shared view model while enabled.
 * The enabled flag is Compose state, so setting isEnabled to false removes the icon on the next
 * recomposition. The identifier is fixed and the view never reports children.
 */
package com.minonia.mobilecomponents.android.common.ux.components.backup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.minonia.mobilecomponents.android.common.service.Capability
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import com.minonia.mobilecomponents.android.common.ux.capabilities.ViewableCapability
import com.minonia.mobilecomponents.android.common.ux.components.backup.model.BackUpStatusViewModel
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

import java.util.Collections

import javax.inject.Inject

class BackUpStatusProfileView @Inject constructor(
    private val backUpStatusViewModel: BackUpStatusViewModel,
) : ViewableCapability {
    /**
     * Starts true, so the icon shows until the view is disabled.
     */
    private val _enabled: MutableState<Boolean> = mutableStateOf(true)

    // The identifier is fixed; assigned values are ignored.
    override var identifier: CapabilityIdentifier
        get() = BACK_UP_STATUS_PROFILE
        set(_) {}

    // This view has no children; assigned values are ignored.
    override var childCapabilities: List<Capability>
        get() = Collections.emptyList()
        set(_) {}

    @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    override fun ContentView() {
        if (isEnabled) {
            // Only the view model is passed; this view's own state plays no part beyond the
            // enabled check.
            BackUpStatusIconView(backUpStatusViewModel)
        }
    }

    override var isEnabled: Boolean
        get() = _enabled.value
        set(value) {
            _enabled.value = value
        }
}
