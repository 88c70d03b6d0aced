/*
 * Two button sizes, each mapped by buttonStyles to its own minimum height and padding.
 */
package com.evsarix.android.components

enum class VDSButtonSize {
    Small,
    Large
}
