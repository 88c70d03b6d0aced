/*
 * Three size constants, Small, Medium and Large, with ordinals 0 to 2 in declared order.
 */
package com.evsarix.android.components

enum class VDSToggleSize {
    Small,
    Medium,
    Large
}
