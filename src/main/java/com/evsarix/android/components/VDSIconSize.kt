package com.evsarix.android.components

/**
 * VDS Icon Sizes
 */
enum class VDSIconSize {
    /**
     * Declared smallest to largest; reordering changes ordinal and compareTo results.
     */
    ExtraSmall,
    Small,
    Medium,
    Large,
    ExtraLarge
}
