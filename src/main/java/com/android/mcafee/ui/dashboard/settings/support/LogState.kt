package com.android.mcafee.ui.dashboard.settings.support

/**
 * The state of the support log collection and the zip file it produced, if any.
 */
data class LogState(val mState: Int, val mZipFileName: String?)
