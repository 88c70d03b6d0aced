/*
 * Serves as the public handle for the locked folder. On construction it fills its injected fields
 * and starts analytics. It then forwards launch, close and reset to the SDK manager, keeping the
 * stored user email in step: it is written on launch and blanked on close or reset.
 */
package com.minonia.verizon.lockedfolder

import android.app.Activity
import android.app.Application
import android.content.Context
import com.minonia.android.analytics.api.AnalyticsService
import com.minonia.verizon.lockedfolder.di.SolutionSdkInjector
import com.minonia.verizon.lockedfolder.snc.LockedFolderConfig
import javax.inject.Inject

class LockedFolder internal constructor(
    private val application: Application,
    val config: LockedFolderConfig,
) {
    @Inject
    lateinit var analyticsService: AnalyticsService
    @Inject
    internal lateinit var sdkManager: SolutionSdkManager

    init {
        // Injection must come first, because analyticsService is lateinit and reading it
        // beforehand throws.
        SolutionSdkInjector.injectLockedFolder(this, application)
        analyticsService.setUpService(application, false)
    }

    /**
     * Each public call is skipped silently if injection left sdkManager unset.
     */
    private fun isSDKManagerInit() = this::sdkManager.isInitialized

    fun close() {
        if (isSDKManagerInit()) {
            sdkManager.onClose()
            setEmailAddress("")
        }
    }

    fun launch(activity: Activity) {
        if (isSDKManagerInit()) {
            // The email is stored before the folder opens, so it is present when the launch runs.
            setEmailAddress(config.email)
            sdkManager.launchLockedFolder(activity)
        }
    }

    fun reset() {
        if (isSDKManagerInit()) {
            sdkManager.onReset()
            setEmailAddress("")
        }
    }

    fun setEmailAddress(email: String) {
        // An empty string is written rather than the key being removed, and apply() saves
        // asynchronously.
        val prefs = application.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE)
        prefs
            .edit()
            .putString("userEmail", email)
            .apply()
    }
}
