/*
 * Names the overflow variants, Scroll or None, that VDSTab passes on to VDSTabs.
 */
package com.evsarix.android.components.tabs

enum class VDSTabOverflow { Scroll, None }
