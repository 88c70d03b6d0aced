package com.instabug.library.sessionreplay

import com.instabug.library.sessionreplay.configurations.SessionReplayConfigurations
import com.instabug.library.sessionreplay.model.SessionReplayEvent
import com.instabug.library.sessionreplay.model.ScreenshotModel
import com.instabug.library.util.TimeUtils
import com.instabug.library.util.extenstions.log
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

/**
 * This class is responsible for controlling how much logs / screenshots are saved
 * based on certain thresholds defined in [SessionReplayConfigurations]
 */
internal open class SessionReplayLimitsController(
    private val configurations: SessionReplayConfigurations
) : LogSyncer {

    /**
     * Starts false, so every log and screenshot gets code 64 until onAggregateSizeReady runs;
     * disableStoring puts it back to false.
     */
    private var aggregateReady = false // ready is set to true when aggregate bytes are read to notify we are ready to accept writing logs/screenshots

    /**
     * Time of the last counters reset; once the cool down period elapses since then,
     * the logs counter is reset
     */
    private var lastResetTime: Long = -1

    /**
     * counter for logs stored since the last reset
     */
    private var storedInInterval: Int = 0


    /**
     * The size of the logs saved until a certain time, this is used to avoid writing logs if we reach the max allowed size
     */
    private var logsBytes: Long = 0

    /**
     * The size of the screenshots saved until a certain time, this is used to avoid writing screenshots if we reach the max allowed size
     */
    private var screenshotsBytes: Long = 0

    /**
     * The total size of all taken logs and screenshots
     */
    private var aggregateBytes: Long = 0

    override fun disableStoring() {
        aggregateReady = false
    }

    override fun onLogStored(bytesAdded: Int) {
        storedInInterval++
        logsBytes = logsBytes.plus(bytesAdded)
    }

    /**
     * Codes: 32 allowed, 64 not ready or type disabled, 129 aggregate limit, 130 logs size limit,
     * 131 rate limited. Checks run in that order, so only the first limit hit is reported.
     */
    override fun checkLogStoringStatus(log: SessionReplayEvent): Int {

        var code = 32

        if (!aggregateReady) {
            code = 64
        } else if (!isLogTypeEnabled(log)) {
            code = 64
        } else {
            code = when {
                isAggregateLimitReached() -> 129
                isLogsSizeLimitReached() -> 130
                // Checked last because it may reset the cool-down window as a side effect.
                isLogRateLimited() -> 131
                else -> 32
            }
        }

        return code
    }

    private fun isLogRateLimited(): Boolean {
        resetCooldownIfElapsed()
        return isOnCooldown()
    }

    override fun onScreenshotBytesAdded(bytesAdded: Long) {
        screenshotsBytes = screenshotsBytes.plus(bytesAdded)
    }

    /**
     * Same codes as for logs plus 256 for a missing bitmap; there is no rate limit for
     * screenshots.
     */
    override fun checkScreenshotStoringStatus(screenshot: ScreenshotModel): Int {
        return when {
            !aggregateReady -> 64
            !isReproScreenshotAllowed(screenshot) -> 64
            isAggregateLimitReached() -> 129
            isScreenshotsSizeLimitReached() -> 130
            screenshot.bitmap == null -> 256
            else -> 32
        }
    }

    /**
     * Resets all counters and starts a new cool-down window; get() blocks on the future, and a
     * null result keeps the previous aggregate value.
     */
    override fun onAggregateSizeReady(aggregateSize: Future<*>) {
        lastResetTime = TimeUtils.currentTimeMillis()
        storedInInterval = 0
        logsBytes = 0
        screenshotsBytes = 0
        // aggregateBytes is only set here and is not increased by onLogStored or
        // onScreenshotBytesAdded.
        aggregateBytes = aggregateSize.get() as Long? ?: aggregateBytes
        "== Aggregate bytes count -> ${aggregateBytes / 1048576L}MB(s)".log(tag = "IBG-SR")
        aggregateReady = true
    }
    
    /**
     * Unknown log types are never enabled.
     */
    private fun isLogTypeEnabled(log: SessionReplayEvent): Boolean = when (log.logType) {
        "IBG_LOG" -> configurations.isIBGLogsEnabled()
        "USER_STEP" -> configurations.isUserStepsEnabled()
        "SCREENSHOT" -> configurations.isReproStepsEnabled
        "NETWORK_LOG" -> configurations.isNetworkLogsEnabled()
        else -> false
    }

    private fun isLogsSizeLimitReached(): Boolean {
        val maxAllowedBytes = megabytesToBytes(configurations.maxLogsSizeMb())
        return (logsBytes >= maxAllowedBytes).also {
            if (it)
                "Logs storing blocked (Max logs/session size reached)".log(tag = "IBG-SR")
        }
    }

    private fun isScreenshotsSizeLimitReached(): Boolean {
        val maxAllowedBytes = megabytesToBytes(configurations.maxScreenshotsSizeMb())
        return (screenshotsBytes >= maxAllowedBytes).also {
            if (it)
                "Screenshots storing blocked (Max screenshots/session size reached)".log(tag = "IBG-SR")
        }
    }

    private fun isReproScreenshotAllowed(screenshot: ScreenshotModel): Boolean =
        screenshot.logType == "SCREENSHOT" && configurations.isReproScreenshotsEnabled

    /**
     * check if total size has reached max size or not
     */
    private fun isAggregateLimitReached(): Boolean {
        val maxAllowedBytes = megabytesToBytes(configurations.maxAggregateSizeMb())
        return (aggregateBytes >= maxAllowedBytes).also {
            if (it) {
                "Logs/Screenshots storing blocked (Max aggregate reached)".log(tag = "IBG-SR")
            }
        }
    }

    /**
     * Rounds up to a whole byte, e.g. 0.5 MB gives 524288 and 1.5 MB gives 1572864.
     */
    private fun megabytesToBytes(megabyte: Float): Long {
        return ceil(megabyte * 1024f * 1024f).toLong()
    }

    /**
     * The window length is logsCoolDownSeconds; once it has passed since lastResetTime, the
     * per-interval counter starts again at zero.
     */
    private fun resetCooldownIfElapsed() {
        val currentTime = TimeUtils.currentTimeMillis()
        if (currentTime - lastResetTime <
            TimeUnit.SECONDS.toMillis(configurations.logsCoolDownSeconds().toLong())
        ) {
            return
        }
        resetCooldown()
    }

    private fun resetCooldown() {
        lastResetTime = TimeUtils.currentTimeMillis()
        storedInInterval = 0
    }

    private fun isOnCooldown(): Boolean {
        // Blocks at the limit, not above it: with max 10, the 11th log in a window gets code 131.
        return (storedInInterval >= configurations.maxLogsPerInterval()).also {
            if (it) {
                "Logs/Screenshots storing is on cool down".log(tag = "IBG-SR")
            }
        }
    }
}
