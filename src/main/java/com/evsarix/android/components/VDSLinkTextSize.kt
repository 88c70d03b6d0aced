package com.evsarix.android.components

/**
 * Tamanhos de linktext VDS
 */
enum class VDSLinkTextSize {
    /**
     * Declared smallest to largest; reordering changes ordinal and compareTo results.
     */
    Small,
    Medium,
    Large
}
