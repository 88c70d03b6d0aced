/*
 * Four color theme constants, and like the others Custom holds no data of its own.
 */
package com.evsarix.android.components

enum class VDSTitleLockupColorTheme {
    Primary,
    Inverse,
    Brand,
    Custom
}
