/*
 * Process-wide settings shared by every rounded view: corner radius, default 60, and a rounding
 * switch, default off.
 */
package com.minonia.mobilecomponents.android.common.ux.customViews

object RoundedViewPreferences {
    var radius = 60f
        set(value) {
            field = value
        }

    private var enabled = false

     fun enableRounded(enable: Boolean) {
        enabled = enable
    }

    val isRoundedEnabled: Boolean
        get() = enabled
}
