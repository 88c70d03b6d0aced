package com.evsarix.android.components

/**
 * Tamanhos de feature VDS
 */
enum class VDSFeatureSize {
    /**
     * Declared smallest to largest; reordering changes ordinal and compareTo results.
     */
    XSmall,
    Small,
    Medium,
    Large,
    XLarge
}
