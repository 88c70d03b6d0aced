/*
 * Two size choices, Large and Small, whose ordinals are 0 and 1 in declaration order.
 */
package com.evsarix.android.components

enum class VDSNotificationSize {
    Large, Small
}
