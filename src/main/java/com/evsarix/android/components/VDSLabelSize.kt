package com.evsarix.android.components

/**
 * Tamanhos de labels VDS
 */
enum class VDSLabelSize {
    /**
     * Declared smallest to largest; reordering changes ordinal and compareTo results.
     */
    Small,
    Medium,
    Large
}
