/*
 * Two layout choices, Inline and FullBleed, with no data or behavior attached.
 */
package com.evsarix.android.components

enum class VDSNotificationLayout {
    Inline, FullBleed
}
