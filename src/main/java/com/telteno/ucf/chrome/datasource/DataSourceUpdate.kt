package com.telteno.ucf.chrome.datasource

/**
 * Starts or stops the tracking of the browser window.
 */
enum class DataSourceUpdate {
    START_TRACKING,
    STOP_TRACKING,
}
