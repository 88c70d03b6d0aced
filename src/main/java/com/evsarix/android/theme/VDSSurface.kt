/*
 * Distinguishes exactly two surface kinds, Light and Dark.
 */
package com.evsarix.android.theme

enum class VDSSurface {
    Light,
    Dark,
}
