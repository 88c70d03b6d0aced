/*
 * Declares three vertical alignment values, top, center and bottom, named in lowercase.
 */
package com.pelvatix.fintech.atomic.utils

enum class FTVerticalAlignment {
    top, center, bottom
}
