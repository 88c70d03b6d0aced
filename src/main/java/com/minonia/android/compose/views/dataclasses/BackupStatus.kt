/*
 * Immutable snapshot of the texts, image and two progress flags one backup status view shows.
 */
package com.minonia.android.compose.views.dataclasses

data class BackupStatus(
    val titleText: String,
    val subTitleText: String,
    val statusText: String,
    val buttonText: String,
    val backgroundImage: Int,
    val isScanningProgress: Boolean,
    val isBackupProgress: Boolean,
    val progressText: String
)
