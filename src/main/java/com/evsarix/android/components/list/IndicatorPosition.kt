/*
 * Two values that choose whether an indicator sits above or below.
 */
package com.evsarix.android.components.list

enum class IndicatorPosition {
    Above,
    Below
}
