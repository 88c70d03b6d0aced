/*
 * Supplies a wall-clock time that can be corrected from an NTP answer fetched by a WorkManager
 * job. Until a sync is accepted, time is baseTime plus elapsedRealtime, and baseTime is built from
 * the offset saved by an earlier sync. After a sync, time counts forward from the synced value.
 * currentTime starts a sync request while NTP is enabled but unsynced, the job's output reaches
 * applySyncResult through a LiveData observer bound to this lifecycle owner, and that method saves
 * a fresh offset for the next start.
 */
package com.telteno.ucf.services.fclock

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.telteno.ucf.services.fclock.ClockSettings.ClockKey.CURRENT_SYSTEM_TIME_OFFSET_TO_REAL_TIME
import com.telteno.ucf.services.fclock.ClockSettings.ClockKey.USE_NTP_CLOCK
import com.telteno.ucf.utils.DaylightUtils
import com.telteno.ucf.utils.LiveDataUtils
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class NtpClock(private val context: Context, useNtp: Boolean) :
    LifecycleOwner {

    /**
     * Declared before the init block, so it is ready when init reads the saved offset and the NTP
     * flag.
     */
    private val settings = ClockSettings(context, useNtp)

    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Null means no sync has been accepted yet; while null, currentTime uses baseTime instead.
     */
    private var syncedTime: java.util.Date? = null
    private var syncElapsedRealtime: Long = 0
    private var baseTime: Long
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    init {
        // With NTP on and a saved offset of 5000 ms, base = now + 5000 - elapsedRealtime, so
        // currentTime returns device time plus 5 s and advances with elapsedRealtime. With NTP
        // off, isSyncedOrLocal is true and the base comes from plain device time.
        baseTime = computeBaseTime(settings.getLong(CURRENT_SYSTEM_TIME_OFFSET_TO_REAL_TIME))
        // The registry is set only here, so observers tied to this owner stay on a STARTED
        // lifecycle for the object's whole life.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    @Synchronized
    private fun applySyncResult(elapsedRealtime: Long, newNtpTime: Long) {
        syncElapsedRealtime = elapsedRealtime
        // Time passed since the tick count the job recorded with its request, added so the result
        // reflects now rather than the moment of the request.
        val elapsedRealtimeDiff = SystemClock.elapsedRealtime() - syncElapsedRealtime
        val candidate = Date(newNtpTime + elapsedRealtimeDiff)
        // Results older than this fixed lower bound are treated as invalid
        if (!candidate.before(Date(1483221600000))) {
            syncedTime = candidate
            // syncedTime is now set, so computeBaseTime takes its synced branch and calls
            // currentTime; this re-enters the monitor on the same thread, which Java monitors
            // allow.
            baseTime = computeBaseTime(0)
            val now = baseTime + SystemClock.elapsedRealtime()

            val tempNow = Date()
            tempNow.time = now

            val oldCalendar = Calendar.getInstance()
            val newCalendar = Calendar.getInstance()
            newCalendar.time = tempNow
            val timeZoneOffsetNow =
                DaylightUtils.getDstOffsetDifference(oldCalendar, newCalendar)
            // Synced clock minus device clock, plus the DST difference between the two instants;
            // it is saved so a later start can use it as the unsynced offset.
            val newTimeZoneOffset =
                newCalendar.timeInMillis - oldCalendar.timeInMillis + timeZoneOffsetNow
            settings.putLong(CURRENT_SYSTEM_TIME_OFFSET_TO_REAL_TIME, newTimeZoneOffset)
        } else {
            // A rejected answer leaves the clock unsynced, so currentTime falls back to baseTime
            // and asks for a sync again.
            syncedTime = null
        }
    }

    fun requestNtpSync() {
        // Nothing to do when NTP is off or a sync has already been accepted.
        if (isSyncedOrLocal()) {
            return
        }

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val ntpServerData = Data.Builder()
            .putString("key_ntp_server", "time.clock-service.example")
            .putInt("key_timeout", 10000)
            .build()

        val ntpCheckRequest =
            OneTimeWorkRequest.Builder(SntpClient::class.java)
                .setConstraints(constraints)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    10,
                    TimeUnit.SECONDS
                )
                .setInputData(ntpServerData)
                .build()

        // KEEP means that while the named work is pending, the repeated calls made by currentTime
        // do not enqueue more jobs.
        WorkManager.getInstance().beginUniqueWork(
            "get_ntp_time", ExistingWorkPolicy.KEEP,
            ntpCheckRequest
        ).enqueue()

        LiveDataUtils.observe(
            WorkManager
                .getInstance()
                .getWorkInfoByIdLiveData(ntpCheckRequest.id),
            this@NtpClock,
            Observer<WorkInfo?> {
                if (it?.state == WorkInfo.State.SUCCEEDED) {
                    // The -1 defaults mark outputs the job did not set; the result is applied only
                    // when both are present.
                    val reqTicks = it.outputData.getLong("key_request_ticks", -1)
                    val ntpTime = it.outputData.getLong("key_ntp_time", -1)
                    if (reqTicks != -1L && ntpTime != -1L)
                        applySyncResult(reqTicks, ntpTime)
                }
            })
    }

    private fun computeBaseTime(defaultOffset: Long): Long {
        val date = Date()
        if (isSyncedOrLocal()) {
            date.time = currentTime().time - SystemClock.elapsedRealtime()
        } else {
            date.time = date.time + defaultOffset - SystemClock.elapsedRealtime()
        }
        return date.time
    }

    @Synchronized
    fun currentTime(): Date {
        // Three cases: NTP off returns device time, NTP on but unsynced returns baseTime plus
        // elapsedRealtime, and synced counts forward from syncedTime.
        val ntpClockUsed = settings.getBoolean(USE_NTP_CLOCK)
        if (!ntpClockUsed) {
            return Date()
        } else if (syncedTime == null) {
            requestNtpSync()
            val date = Date()
            date.time = baseTime + SystemClock.elapsedRealtime()
            return date
        }
        val tickDiff = SystemClock.elapsedRealtime() - syncElapsedRealtime
        return Date(syncedTime!!.time + tickDiff)
    }

    @Synchronized
    private fun isSyncedOrLocal(): Boolean {
        val ntpClockUsed = settings.getBoolean(USE_NTP_CLOCK)
        return !ntpClockUsed || syncedTime != null
    }

    /**
     * Clears the persisted settings so their defaults apply; syncedTime and baseTime in memory are
     * left as they are.
     */
    fun reset() {
        settings.reset()
    }
}
