/*
 * Defines an open action sheet row capability that carries its own identifier and its group's
 * identifier. ActionSheetGroupCapability compares the group identifier's raw value with its own to
 * collect its rows, and the content view renders the supplied row composable.
 */
package com.minonia.mobilecomponents.android.common.ux.components.actionsheet.capabilities

import androidx.compose.runtime.Composable
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import com.minonia.mobilecomponents.android.common.ux.capabilities.ViewableCapability
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

open class ActionSheetItemCapability(
    var capabilityIdentifier: CapabilityIdentifier,
    var groupIdentifier: CapabilityIdentifier,
    val displayRowItem: @Composable () -> Unit
) : ViewableCapability {

    /**
     * Null until a caller assigns it.
     */
    var parent: CapabilityIdentifier? = null

    @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    override fun ContentView() {
        displayRowItem()
    }
}
