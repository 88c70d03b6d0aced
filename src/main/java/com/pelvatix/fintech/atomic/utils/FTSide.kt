/*
 * Declares a two-value side enum whose entry names are lowercase.
 */
package com.pelvatix.fintech.atomic.utils

enum class FTSide {
    left,
    right
}
