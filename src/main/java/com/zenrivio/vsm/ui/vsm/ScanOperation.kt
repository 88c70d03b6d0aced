package com.zenrivio.vsm.ui.vsm

/**
 * What the VSM is busy with: updating its DAT files or scanning.
 */
enum class ScanOperation {
    DAT_UPDATE,
    SCAN
}
