/*
 * Three alignment constants whose ordinals follow their declared order, so Start is 0 and End is
 * 2.
 */
package com.evsarix.android.components

enum class VDSTitleLockupAlignment {
    Start,
    Center,
    End
}
