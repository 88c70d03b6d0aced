/*
 * Measures how long the rating dialog activity stays visible and reports it as a session end
 * event. Lifecycle callbacks capture microsecond timestamps on the calling thread. The work then
 * passes through the ordered IO executor tagged RATING_DIALOG_EXECUTOR, which drops it unless the
 * feature config and the session configurations allow it. It finally reaches the session executor,
 * which owns the three timestamp fields. A start must be recorded before a stop for the dialog to
 * count; the stop sends the data and then clears the fields and the keyboard detector for the next
 * dialog.
 */
package com.instabug.library.sessionV3.ratingDialogDetection

import android.app.Activity
import android.os.Build
import androidx.annotation.VisibleForTesting
import com.instabug.library.model.v3Session.SessionEvent.SessionEndEvent
import com.instabug.library.sessionV3.configurations.RatingDialogDetectionConfigs
import com.instabug.library.sessionV3.configurations.SessionConfigurations
import com.instabug.library.sessionV3.manager.SessionManager2
import com.instabug.library.sessionV3.providers.SessionDataProvider
import com.instabug.library.util.DeviceStateProvider
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.threading.PoolProvider
import java.util.concurrent.Executor

internal class RatingDialogDetector(
    private val sessionExecutor: Executor,
    private val sessionDataProvider: SessionDataProvider,
    private val keyboardDurationDetector: KeyboardDurationDetector,
    private val ratingDialogDetectionConfigs: RatingDialogDetectionConfigs,
    private val sessionConfigurations: SessionConfigurations
) : RatingDialogDetectionListener {

    /*
     * Note: all time information is in microseconds instead of milliseconds
     * in order to comply with the server side.
     */
    private var sessionStart: Long? = null
    private var sessionEnd: Long? = null
    private var keyboardDuration: Long? = null

    override fun onActivityResumed(activity: Activity) {
        // Resume handling moves to the session executor, which then hands keyboard detection to
        // postMainIfEnabled so it ends up on the main thread.
        sessionExecutor.execute { handleActivityResumed(activity) }
    }

    override fun onActivityStarted(activityName: String?) {
        // The time is captured before posting, so queueing delay in the two executors does not
        // shift the recorded start.
        val sessionStartTime = getTimeMicros()
        if (isRatingDialogActivity(activityName)) {
            postOrderedIoTask {
                sessionExecutor.execute {
                    setSessionStart(sessionStartTime)
                }
            }
        }
    }

    override fun onActivityStopped(activityName: String?) {
        val sessionEndTime = getTimeMicros()
        val effectiveKeyboardDuration = System.currentTimeMillis() * 1000

        if (isRatingDialogActivity(activityName)) {
            postOrderedIoTask {
                sessionExecutor.execute {
                    // runCatching keeps a failure from escaping the executor, but if an earlier
                    // step throws, clearTimestampsState is skipped and the old values remain.
                    runCatching {
                        setSessionEnd(sessionEndTime)
                        setKeyboardDuration(effectiveKeyboardDuration)
                        sendRatingSession()
                        clearTimestampsState()
                    }.onFailure {
                        InstabugSDKLogger.e(
                            "IBG-Core",
                            "Error while ending RatingDialogDetection $it",
                            it
                        )
                    }
                }
            }
        }
    }

    private fun handleActivityResumed(activity: Activity) {
        val activityName = activity::class.simpleName
        if (isRatingDialogActivity(activityName)) {
            postMainIfEnabled {
                runCatching {
                    // Keyboard detection runs only on API 30 (R) and later; older versions log and
                    // skip, and sendRatingSession reports 0 for them.
                    if (DeviceStateProvider.getOSVersion() >= Build.VERSION_CODES.R) {
                        keyboardDurationDetector.startDetection(activity)
                    } else {
                        InstabugSDKLogger.d("IBG-Core", "Skipping keyboard duration detection")
                    }
                }.onFailure {
                    InstabugSDKLogger.e(
                        "IBG-Core",
                        "Error while initializing RatingDialogDetection $it",
                        it
                    )
                }
            }
        }
    }

    private fun isRatingDialogActivity(activityName: String?) =
        activityName?.trim() == RATING_DIALOG_ACTIVITY_NAME

    private fun clearTimestampsState() {
        // The detector is reset only on R and later, the same versions on which startDetection is
        // called.
        if (DeviceStateProvider.getOSVersion() >= Build.VERSION_CODES.R) {
            keyboardDurationDetector.reset()
        }

        sessionStart = null
        sessionEnd = null
        keyboardDuration = null
    }

    // should only be used internally in an executor
    @VisibleForTesting
    fun setSessionStart(timestamp: Long?) {
        sessionStart = timestamp
    }

    // should only be used internally in an executor
    @VisibleForTesting
    fun setSessionEnd(timestamp: Long?) {
        sessionEnd = timestamp
    }

    // should only be used internally in an executor
    @VisibleForTesting
    fun setKeyboardDuration(timestamp: Long?) {
        keyboardDuration = timestamp
    }

    private fun getTimeMicros(): Long {
        // nanoTime is monotonic, so differences are unaffected by wall clock changes;
        // 8_000_000_000 ns becomes 8_000_000 µs.
        return System.nanoTime() / 1000
    }

    @VisibleForTesting
    private fun sendRatingSession() {
        // Nulls become 0 here, but isSessionEligible rejects them before dispatch; a start of
        // 5_000_000 and an end of 8_000_000 give 3_000_000 µs, three seconds.
        val sessionDuration = (sessionEnd ?: 0) - (sessionStart ?: 0)
        val kbDuration = keyboardDuration ?: 0

        if (isSessionEligible()) {
            val keyboardDurationDetected = if (DeviceStateProvider.getOSVersion() >= Build.VERSION_CODES.R) {
                keyboardDurationDetector.getDuration()
            } else {
                0L
            }
            SessionManager2.dispatch(
                SessionEndEvent(
                    RatingSessionData(kbDuration, sessionDuration, keyboardDurationDetected)
                ),
                true
            )
        }
    }

    // should only be used internally inside an executor
    @VisibleForTesting
    private fun isSessionEligible(): Boolean {
        // The session is eligible only when session data is enabled, all three values are positive
        // and the end is strictly after the start, so a stop with no recorded start sends nothing.
        return sessionDataProvider.isEnabled()
            && isValidTimestamp(sessionStart)
            && isValidTimestamp(sessionEnd)
            && isValidTimestamp(keyboardDuration)
            && (sessionEnd ?: 0) > (sessionStart ?: 0)
    }

    private fun isRatingDialogEnabled() = ratingDialogDetectionConfigs.isEnabled
        && sessionConfigurations.isEligible()

    private fun isValidTimestamp(timestamp: Long?): Boolean =
        timestamp != null && timestamp > 0

    // Runs the task on the ordered IO executor, only while the feature is enabled
    private fun postOrderedIoTask(task: () -> Unit) {
        // The shared tag keeps start and stop tasks in submission order, so the start's write is
        // queued on the session executor before the stop's send.
        PoolProvider.postOrderedIOTask(IO_EXECUTOR_TAG) {
            if (isRatingDialogEnabled()) {
                task()
            }
        }
    }

    private fun postMainIfEnabled(task: () -> Unit) {
        // The enabled check runs on the IO executor, and only the task itself is posted to the
        // main thread.
        PoolProvider.postOrderedIOTask(IO_EXECUTOR_TAG) {
            if (isRatingDialogEnabled()) {
                PoolProvider.postMainThreadTask { task() }
            }
        }
    }

    internal companion object {
        const val RATING_DIALOG_ACTIVITY_NAME = "PlayCoreDialogWrapperActivity"
        const val IO_EXECUTOR_TAG = "RATING_DIALOG_EXECUTOR"
    }
}
