/*
 * Holds the top bar and bottom bar settings for the private folder screens as one shared, injected
 * instance. Fields backed by mutableStateOf are Compose snapshot state, so composables reading
 * them recompose when a screen changes them. The plain fields change without causing
 * recomposition. By default the top bar shows with a divider and the default title, and the bottom
 * bar is hidden.
 */
package com.minonia.verizon.lockedfolder.view.navigation

import android.content.res.Resources
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextStyle
import com.minonia.mobilecomponents.android.common.service.Capability
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import com.minonia.mobilecomponents.android.common.ux.capabilities.GlobalNavigationCapability
import com.minonia.mobilecomponents.android.securefolder.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzTopBarTitleSubTextStyle
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzTopBarTitleTextStyle
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Because the instance is shared, a title or visibility set by one screen stays until another
 * screen changes it.
 */
@Singleton
class GlobalNavigationCapabilityImpl @Inject constructor(val resources: Resources) :
    GlobalNavigationCapability {
    /**
     * The default title is read from resources once, when the instance is built.
     */
    override var title by mutableStateOf(resources.getString(R.string.private_folder_top_app_bar_default_title))
    override var topBarDividerVisibility by mutableStateOf(true)

    /**
     * This is a Boolean flag and defaults to false.
     */
    override var topBarTitleMaxLine by mutableStateOf(false)
    /**
     * This is not state-backed, so replacing the style does not by itself recompose readers.
     */
    override var topBarTitleTextStyle: TextStyle = VzTopBarTitleTextStyle
    override var topBarTitleSubTextStyle: TextStyle = VzTopBarTitleSubTextStyle
    override var bottomBarVisibility by mutableStateOf(false)
    override var topBarVisibility by mutableStateOf(true)
    override var childCapabilities: List<Capability> = listOf()
    override var identifier: CapabilityIdentifier = CapabilityIdentifier("GlobalNavigationCapabilityImpl")
    override var isEnabled: Boolean = true
    override var isTextLeftAligned: Boolean = true
}
