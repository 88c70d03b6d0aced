/*
 * Three label placements, where None is a plain constant declared alongside Leading and Trailing.
 */
package com.evsarix.android.components

enum class VDSToggleLabelPosition {
    Leading,
    Trailing,
    None
}
