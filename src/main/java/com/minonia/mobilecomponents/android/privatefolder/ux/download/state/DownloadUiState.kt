/*
 * Models download screen states: four stateless objects plus Error, whose out-of-space flag and
 * reason are private.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.download.state

public sealed class DownloadUiState {
    public object Idle: DownloadUiState()

    public object Downloading: DownloadUiState()

    public object Completed : DownloadUiState()

    public object Cancelled : DownloadUiState()

    public data class Error(private val isOutOfSpace: Boolean, private val reason: String?): DownloadUiState()
}
