/*
 * Uses the same five names as VDSTitleLockupSize but is a separate type, so their values are not
 * interchangeable.
 */
package com.evsarix.android.components

enum class VDSTitleSize {
    Small,
    Medium,
    Large,
    XLarge,
    XXLarge
}
