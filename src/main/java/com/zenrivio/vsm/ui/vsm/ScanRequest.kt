/*
 * Carries one scan's options; every field is fixed except enableProgressBooster, which stays
 * mutable.
 */
package com.zenrivio.vsm.ui.vsm

data class ScanRequest(
    val scanOption: ScanOption, val includeFile: Boolean, val includeApp: Boolean,
    val appScanOptions: AppScanOptions = AppScanOptions(true), var enableProgressBooster: Boolean = false
)
