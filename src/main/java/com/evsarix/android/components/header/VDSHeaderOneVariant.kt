package com.evsarix.android.components.header

/**
 * Visual variant for VDS header one.
 */
enum class VDSHeaderOneVariant {
    Default,
    /**
     * Set explicitly only where the default layout is not wanted.
     */
    Compact,
}
