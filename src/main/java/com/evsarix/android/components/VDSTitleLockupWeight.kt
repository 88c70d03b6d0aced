/*
 * Four weight constants, Light through Bold, with ordinals rising in the declared order.
 */
package com.evsarix.android.components

enum class VDSTitleLockupWeight {
    Light,
    Regular,
    Medium,
    Bold
}
