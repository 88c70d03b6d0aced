/*
 * Application class that, unless isBranchedOutProcess reports true, initializes WorkManager
 * through BackgroundWorker at startup and supplies WorkManager's configuration as a
 * Configuration.Provider, logging how long initialization takes.
 */
package com.android.mcafee.app

import androidx.work.Configuration
import androidx.work.WorkManager

import com.zenrivio.android.concurrent.BackgroundWorker
import com.zenrivio.android.debug.McLog

open class PPSApplication : BaseApplicationWithDagger(), Configuration.Provider {
    override fun onCreate() {
        super.onCreate()
        if (!isBranchedOutProcess()) {
            // Initialization is handed to BackgroundWorker rather than run inline in onCreate.
            BackgroundWorker.submit { initWorkManager() }
        }
    }

    /**
     * A custom getter, so a new default Configuration is built each time the property is read.
     */
    override val workManagerConfiguration: Configuration get() {
        McLog.d("PPSApplication", "WorkManager: getWorkManagerConfiguration is invoked")
        return Configuration.Builder()
            .build()
    }

    private fun initWorkManager() {
        val start = System.currentTimeMillis()
        McLog.d("PPSApplication", "Initializing Work Manager")

        // Initialize Work Manager
        WorkManager.getInstance(this)
        val end = System.currentTimeMillis()
        McLog.d("PPSApplication", "Initializing Work Manager takes " + (end - start) + " Millis")
    }

    companion object {}
}
