package com.minonia.mobilecomponents.android.common.ux.capabilities

import androidx.compose.ui.text.TextStyle
import com.minonia.mobilecomponents.android.common.service.Capability

/**
 * A property that exposes platform components of a navigation bar.
 *
 */
interface GlobalNavigationCapability : Capability {

    /** A boolean to set the global navigation bar visibility. */
    var bottomBarVisibility: Boolean

    /** A boolean to set the global navigation top bar visibility. */
    var topBarVisibility: Boolean

    /** A boolean to align the title to the left. */
    var isTextLeftAligned: Boolean

    /** The text style of the global navigation top bar title. */
    var topBarTitleTextStyle: TextStyle
    /** The text style of the global navigation top bar title subtext. */
    var topBarTitleSubTextStyle: TextStyle

    /** The title displayed at the top toolbar. */
    var title: String

    /** A boolean to set the global navigation title MaxLines. */
    var topBarTitleMaxLine: Boolean

    /** A boolean to set the global navigation top divider visibility. */
    var topBarDividerVisibility: Boolean
}
