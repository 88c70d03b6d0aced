/*
 * Five size steps from Small to XXLarge, with ordinals following declaration so Small is 0 and
 * XXLarge is 4.
 */
package com.evsarix.android.components

enum class VDSTitleLockupSize {
    Small,
    Medium,
    Large,
    XLarge,
    XXLarge
}
