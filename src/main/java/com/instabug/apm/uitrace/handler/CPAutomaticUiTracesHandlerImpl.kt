/*
 * Records automatic per-screen UI traces from screen-change reports. Each accepted change ends the
 * previous screen's trace and starts one for the new screen, both through the repo, with one
 * timestamp used for both. currentScreenName links a started trace to its later end, including the
 * end fired when an activity pauses. Session observation passes each new session id to the repo
 * while the feature is enabled. Traces start or end only when there is a current activity that is
 * not one of the library's own screens.
 */
package com.instabug.apm.uitrace.handler

import android.app.Activity
import androidx.annotation.RequiresApi
import com.instabug.apm.configuration.APMConfigurationProvider
import com.instabug.apm.handler.session.APMSessionObserver
import com.instabug.apm.handler.session.SessionObserverHandler
import com.instabug.apm.logger.internal.Logger
import com.instabug.apm.model.EventTimeMetricCapture
import com.instabug.apm.uitrace.activitycallbacks.APMMilaTiaActivityCallbacks
import com.instabug.apm.uitrace.model.UiTraceInitParams
import com.instabug.apm.uitrace.repo.UiTracesRepo
import com.instabug.apm.uitrace.util.getMilaTiaEndParams
import com.instabug.apm.uitrace.util.logAutomaticMilaTiaSuccessfullyEnded
import com.instabug.apm.uitrace.util.logAutomaticMilaTiaSuccessfullyStarted
import com.instabug.apm.util.reportAndLogError
import com.instabug.apm.util.device.APMDeviceStateProvider
import com.instabug.apm.util.view.InstabugViews
import com.instabug.library.model.common.Session
import com.instabug.library.tracking.InstabugInternalTrackingDelegate
import java.util.concurrent.Executor

@RequiresApi(16)
internal class CPAutomaticUiTracesHandlerImpl(
    private val internalTrackingDelegate: InstabugInternalTrackingDelegate,
    private val executor: Executor,
    private val configurationProvider: APMConfigurationProvider,
    private val repo: UiTracesRepo,
    private val logger: Logger,
    private val deviceStateProvider: APMDeviceStateProvider
) : APMMilaTiaActivityCallbacks, APMSessionObserver {

    /**
     * Empty means no screen has been accepted yet, and onScreenChangedSync takes the first-trace
     * path while it is blank. Only non-blank names that pass getCanHandleMilaTia are ever stored
     * here.
     */
    private var currentScreenName: String = ""

    override fun stopObservingAPMSessions() {
        // Failures are caught and reported instead of thrown, so a failed unregister does not
        // reach the caller.
        runCatching {
            SessionObserverHandler.unregister(this)
        }.exceptionOrNull()?.let {
            logger.reportAndLogError("error while unregistering cp ui trace handler as SessionObserver", it)
        }
    }

    override fun observeAPMSessions() {
        // Registering is what makes onNewSessionStarted receive new sessions. Errors are caught
        // and reported just as on unregister.
        runCatching {
            SessionObserverHandler.register(this)
        }.exceptionOrNull()?.let {
            logger.reportAndLogError("error while registering cp ui trace handler as SessionObserver", it)
        }
    }

    override fun onNewSessionStarted(
        runningSession: Session,
        lastSession: Session?
    ) {
        // The feature flag is read when the task runs, not when the session starts. A session that
        // begins while the feature is disabled is never passed to the repo.
        executor.execute {
            runCatching {
                if (configurationProvider.isMilaTiaEnabled) {
                    repo.setSessionIdAndSaveIfPossible(
                        sessionId = runningSession.id
                    )
                }
            }.exceptionOrNull()?.let {
                logger.reportAndLogError("error while handling cp ui traces on new session start", it)
            }
        }
    }

    override fun onActivityPaused(
        activity: Activity,
        timeMetric: EventTimeMetricCapture
    ) {
        executor.execute {
            // The message is built inside the task, so it names the screen current when the task
            // runs.
            val message = "error while handling cp ui trace $currentScreenName at onActivityPaused"
            runCatching {
                // The last screen is ended only if it is non-blank, the feature is enabled and the
                // paused activity is not a library screen. currentScreenName is not cleared
                // afterwards, so the next screen change tries to end the same name again.
                currentScreenName.takeIf {
                    getCanHandleMilaTia(it)
                }?.takeIf {
                    !InstabugViews.isInstabugActivity(activity)
                }?.let { screenName ->
                    endMilaTia(
                        screenName = screenName,
                        activity = activity,
                        elapsedTimeMicro = timeMetric.timeStampMicro
                    )
                }
            }.exceptionOrNull()?.let {
                logger.reportAndLogError(message, it)
            }
        }
    }

    fun onScreenChanged(screenName: String?, timeStampMicro: Long, milaTiaId: Long) {
        // Calls are handed to the executor in arrival order, so traces start and end in the order
        // the executor runs them.
        executor.execute {
            onScreenChangedSync(
                screenName = screenName,
                timeStampMicro = timeStampMicro,
                milaTiaId = milaTiaId
            )
        }
    }

    /**
     * Example: with no screen yet, ("Home", 100) starts Home at 100. Then ("Cart", 250) ends Home
     * with elapsed time 250 and starts Cart at 250. A null or blank name, or a disabled feature,
     * does nothing and leaves currentScreenName unchanged.
     */
    fun onScreenChangedSync(screenName: String?, timeStampMicro: Long, milaTiaId: Long) {
        val message = "Error while handling cp screen changed while starting ui trace for $screenName"
        runCatching {
            screenName?.takeIf {
                getCanHandleMilaTia(screenName)
            }?.let {
                if (currentScreenName.isBlank()) {
                    // First Ever Trace
                    startMilaTiaIfPossible(
                        screenName = screenName,
                        timeStampMicros = timeStampMicro,
                        milaTiaId = milaTiaId
                    )
                } else {
                    handleScreenChanged(
                        screenName = screenName,
                        timestampMicro = timeStampMicro,
                        milaTiaId = milaTiaId
                    )
                }
                // The name is stored even if the start was skipped because there was no usable
                // activity. A later change or pause will still try to end a trace under this name.
                currentScreenName = screenName
            }
        }.exceptionOrNull()?.let {
            logger.reportAndLogError(message, it)
        }
    }

    /**
     * Ending before starting matters because the old trace is found by currentScreenName, which
     * still holds the previous screen at this point.
     */
    private fun handleScreenChanged(screenName: String, timestampMicro: Long, milaTiaId: Long) {
        //end the last trace
        endMilaTiaIfPossible(elapsedTime = timestampMicro)

        //start this trace
        startMilaTiaIfPossible(
            screenName = screenName,
            timeStampMicros = timestampMicro,
            milaTiaId = milaTiaId
        )
    }

    private fun endMilaTiaIfPossible(elapsedTime: Long) {
        // A null activity is only logged. The chain then yields null and nothing is ended.
        internalTrackingDelegate.currentActivity.let {
            if (it == null) {
                logger.d("Can not stop tracing the current screen because Activity is null")
            }
            it
        }?.takeUnless {
            // Library screens are skipped, so no trace is ended while one of them is in front.
            InstabugViews.isInstabugActivity(it)
        }?.let { activity -> endMilaTia(currentScreenName, activity, elapsedTime) }
    }

    /**
     * Both the non-blank name and the enabled flag are needed. The flag is read on every call, so
     * turning it off stops both starts and ends.
     */
    private fun getCanHandleMilaTia(
        screenName: String
    ) = screenName.isNotBlank() && configurationProvider.isMilaTiaEnabled

    private fun endMilaTia(
        screenName: String,
        activity: Activity,
        elapsedTimeMicro: Long
    ) {
        // End parameters, including device state, come from the given activity. repo.end returns
        // null when it produces no trace, and success is logged only when a trace comes back.
        repo.end(
            milaTiaName = screenName,
            params = activity.getMilaTiaEndParams(
                deviceStateProvider = deviceStateProvider,
                elapsedTimeMicro = elapsedTimeMicro
            )
        )?.let { trace ->
            logger.logAutomaticMilaTiaSuccessfullyEnded(
                milaTiaName = screenName,
                milaTia = trace
            )
        }
    }

    /**
     * Same activity guard as endMilaTiaIfPossible. Start parameters, such as battery level and
     * orientation, are read from the current activity at start time.
     */
    private fun startMilaTiaIfPossible(screenName: String, timeStampMicros: Long, milaTiaId: Long) {
        internalTrackingDelegate.currentActivity.let {
            if (it == null) {
                logger.d("Can not trace the current screen because Activity is null")
            }
            it
        }?.takeUnless { InstabugViews.isInstabugActivity(it) }?.let { activity ->

            val params = activity.getMilaTiaInitParams(milaTiaId, timeStampMicros, screenName)
            // The result of start is not checked, so the success log follows any call that does
            // not throw.
            repo.start(screenName, params)

            logger.logAutomaticMilaTiaSuccessfullyStarted(screenName)
        }
    }

    /**
     * startTimeStampMicros and startedTimeMicros both take the same timestamp, while startedAt
     * takes milaTiaId; traceName and startMethod both hold the screen name.
     */
    private fun Activity.getMilaTiaInitParams(
        milaTiaId: Long,
        timeStampMicros: Long,
        screenName: String
    ) = UiTraceInitParams(
        startedAt = milaTiaId,
        startTimeStampMicros = timeStampMicros,
        startedTimeMicros = timeStampMicros,
        startBatteryLevel = deviceStateProvider.getBatteryLevel(this),
        isStartInLowPowerMode = deviceStateProvider.isPowerSaveModeEnabled(this),
        startScreenOrientation = deviceStateProvider.getScreenOrientation(this),
        traceName = screenName,
        startMethod = screenName,
        isCp = false
    )

}
