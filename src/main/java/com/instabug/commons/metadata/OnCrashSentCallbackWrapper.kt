package com.instabug.commons.metadata

import com.instabug.commons.di.CommonsLocator
import com.instabug.crash.OnCrashSentCallback
import com.instabug.crash.configurations.CrashConfigurationProvider
import com.instabug.crash.di.CrashesServiceLocator
import com.instabug.crash.models.CrashMetadata
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.threading.PoolProvider

/**
 * A singleton wrapper for [OnCrashSentCallback] that safely invokes the user's callback with crash metadata.
 *
 * Key behaviors:
 * - Checks if the feature is enabled via [CrashConfigurationProvider.isCrashMetaDataCallbackEnabled]
 *   before invoking the callback
 * - Executes callback on the IO thread pool
 * - Catches and logs exceptions to prevent callback failures from affecting crash handling
 */
internal object OnCrashSentCallbackWrapper : OnCrashSentCallback {

    /**
     * Resolved through the locator on each access, so the latest provider and registered callback
     * are always used.
     */
    private val configurationsProvider: CrashConfigurationProvider
        get() = CrashesServiceLocator.getCrashConfigurationProvider()

    private val userCallback: OnCrashSentCallback?
        get() = CommonsLocator.getUserCrashMetadataCallback()

    /**
     * Called when a crash has been sent.
     *
     * The user callback is executed asynchronously on the IO thread pool, and only if
     * a callback has been registered and the feature is enabled.
     *
     * @param crashMetaData The metadata of the crash that was sent, including:
     *        - crash ID
     *        - error name
     *        - user attributes
     *        - rate limiting status
     */
    override fun onCrashSent(crashMetaData: CrashMetadata) {
        // Runs off the calling thread so a slow or throwing user callback cannot block or break
        // crash sending.
        PoolProvider.postIOTask {
            kotlin.runCatching {
                // The enabled flag is read inside the task, so it reflects its value when the task
                // runs, not when posted.
                if (configurationsProvider.isCrashMetaDataCallbackEnabled) {
                    userCallback?.onCrashSent(crashMetaData)
                }
            }.onFailure {
                // Failures from the config check or the user callback are logged and swallowed
                // here.
                InstabugSDKLogger.e("IBG-CR", "Something went wrong while calling OnCrashSentCallback", it)
            }
        }
    }
}
