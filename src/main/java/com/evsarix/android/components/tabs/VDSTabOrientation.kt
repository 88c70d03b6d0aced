package com.evsarix.android.components.tabs

/**
 * Navigation orientation.
 *
 * - [Horizontal]: Tabs are laid out in a row (default).
 * - [Vertical]: Tabs are laid out in a column.
 */
enum class VDSTabOrientation { Horizontal, Vertical }
