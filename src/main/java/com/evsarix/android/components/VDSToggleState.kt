/*
 * Four state constants; Default is declared first, so its ordinal is 0.
 */
package com.evsarix.android.components

enum class VDSToggleState {
    Default,
    Hover,
    Active,
    Disabled
}
