package com.zenrivio.vsm.ui.vsm

/**
 * Whether a scan first updates the virus definitions: always, or only while the installed
 * definitions are the initial ones.
 */
enum class ScanOption {
    ForceUpdateDat,
    UpdateDatIfNotUpdated
}
