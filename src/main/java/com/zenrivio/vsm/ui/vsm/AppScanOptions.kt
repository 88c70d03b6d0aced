package com.zenrivio.vsm.ui.vsm

/**
 * User selected app scan options
 * @property scanDownloadedAppsOnly to scan downloaded apps only
 */
data class AppScanOptions(val scanDownloadedAppsOnly: Boolean)
