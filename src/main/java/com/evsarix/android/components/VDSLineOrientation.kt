package com.evsarix.android.components

/**
 * Orientação de linha VDS
 */
enum class VDSLineOrientation {
    /**
     * VDSLine maps each value to a divider; a new value needs its own branch there.
     */
    Horizontal,
    Vertical
}
