package com.evsarix.android.components.tabs

/**
 * Indicator edge position.
 *
 * - [Top]: Indicator stroke appears on the top edge of the tab button.
 * - [Bottom]: Indicator stroke appears on the bottom edge of the tab button.
 */
enum class VDSTabIndicatorPosition { Top, Bottom }
