/*
 * Tracks one diagnostic logging session. Its id and expiry time live in preferences, while the log
 * file name, the callback and the earlier logcat flag live in memory. init records a session only
 * if the given id is not already current with a non-default file name, then schedules an RTC alarm
 * that broadcasts the session id to LoggingTimeOutReceiver. onLoggingStopped forwards to the
 * registered callback, and reset cancels the alarm and clears both stores. A new instance starts
 * with the default file name, so isLoggingSessionExists is false for it until init sets a name.
 */
package com.minonia.android.applogs

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.util.Log
import com.minonia.mockable.android.app.PendingIntentFactory
import com.minonia.mockable.android.content.IntentFactory
import javax.inject.Inject

class LoggingSession @Inject constructor(private val context: Context,
                                         private val log: Log,
                                         private val alarmManager: AlarmManager,
                                         private val intentFactory: IntentFactory,
                                         private val pendingIntentFactory: PendingIntentFactory,
                                         private val preferenceManager: PreferenceManager) {

    /**
     * The setter ignores empty strings, so assigning "" keeps the previous name; only an explicit
     * assignment, as in reset, restores default_log.
     */
    var logFileName = DEFAULT_LOG_FILE_NAME
        set(logFileName) {
            if (logFileName.isNotEmpty()) {
                field = logFileName
            }
        }
    private var loggingCallback: LoggingCallback? = null
    /**
     * A snapshot of log.logToLogCat taken at init; reset sets it back to false.
     */
    var prevLogToLogCatStatus = false
        private set

    /**
     * @param loggingSessionId : The logging session id.
     * @param logFileName : The actual application log file name
     * @param loggingExpiryTime : The expiry time for diagnostic logging
     */
    fun init(loggingSessionId: String, logFileName: String, loggingExpiryTime: Long, loggingCallBack: LoggingCallback?) {
        // Calling init again for an existing session does nothing. If logFileName is empty, the
        // name stays unchanged (for example default_log after reset), so the id is stored but the
        // session still does not count as existing.
        if (!isLoggingSessionExists(loggingSessionId)) {
            log.d(LOG_TAG, "LoggingSession is initialized")
            setLoggingSessionId(loggingSessionId)
            this.logFileName = logFileName
            setLoggingExpiryTime(loggingExpiryTime)
            setAlarmForExpiryTime(loggingExpiryTime)
            registerLoggingCallback(loggingCallBack)
            prevLogToLogCatStatus = log.logToLogCat
        }
    }

    fun init(loggingSessionId: String, logFileName: String, loggingCallBack: LoggingCallback?) {
        // An expiry of 0 schedules no alarm and keeps isLoggingSessionActive false, because 0
        // never exceeds the current time.
        init(loggingSessionId, logFileName, DEFAULT_LOGGING_EXPIRY_TIME, loggingCallBack)
    }

    private fun getLoggingAlarmPendingIntent(): PendingIntent =
            with(intentFactory.create(context, LoggingTimeOutReceiver::class.java)) {
                putExtra(INTENT_EXTRA_STRING_SESSION_ID, loggingSessionId)
                // reset rebuilds this PendingIntent with the same request code, receiver class and
                // flag, so that cancel can match the alarm set in init.
                pendingIntentFactory.getBroadcast(context, LOGGING_ALARM_REQUEST_CODE, this, LOGGING_ALARM_REQUEST_FLAG)
            }

    private fun registerLoggingCallback(loggingCallBack: LoggingCallback?) {
        loggingCallback = loggingCallBack
    }

    private fun setAlarmForExpiryTime(expiryTime: Long) {
        // A zero or negative expiry schedules no timeout alarm.
        if (expiryTime > 0) {
            // expiryTime is an absolute wall-clock time in milliseconds, not a delay, and RTC does
            // not wake the device.
            alarmManager.set(AlarmManager.RTC, expiryTime, getLoggingAlarmPendingIntent())
            log.d(LOG_TAG,"LoggingAlarm set at %d", expiryTime)
        }
    }

    private fun setLoggingExpiryTime(loggingExpiryTime: Long) {
        preferenceManager.savePref(EXPIRY_TIME_SHARED_PREFERENCES_KEY, loggingExpiryTime)
    }

    private fun setLoggingSessionId(loggingSessionId: String) {
        preferenceManager.savePref(SESSION_ID_SHARED_PREFERENCES_KEY, loggingSessionId)
    }

    private fun unRegisterLoggingCallback() {
        loggingCallback = null
    }

    fun getLoggingExpiryTime(loggingSessionId: String): Long {
        if (!isLoggingSessionExists(loggingSessionId)) {
            log.d(LOG_TAG,"%s is not exists", loggingSessionId)
            return DEFAULT_LOGGING_EXPIRY_TIME
        }
        // This is reached only when the id matches and a file name is set; otherwise 0 is returned
        // without reading preferences.
        return preferenceManager.readPref(EXPIRY_TIME_SHARED_PREFERENCES_KEY, DEFAULT_LOGGING_EXPIRY_TIME)
    }

    val loggingSessionId: String
        get() = preferenceManager.readPref(SESSION_ID_SHARED_PREFERENCES_KEY, DEFAULT_LOGGING_SESSION_ID)

    fun isCurrentLoggingSession(loggingSessionId: String): Boolean {
        return this.loggingSessionId == loggingSessionId
    }

    fun isLoggingSessionActive(loggingSessionId: String): Boolean {
        // For example, an expiry 1,000 ms after now gives true; once that moment passes, or with
        // expiry 0, it gives false.
        return isCurrentLoggingSession(loggingSessionId) && getLoggingExpiryTime(loggingSessionId) > System.currentTimeMillis()
    }

    fun isLoggingSessionExists(loggingSessionId: String): Boolean {
        // Both the persisted id and the in-memory name must be set; a matching id alone is not
        // enough.
        return isCurrentLoggingSession(loggingSessionId) && DEFAULT_LOG_FILE_NAME != logFileName
    }

    fun onLoggingStopped(loggingSessionId: String) {
        log.d(LOG_TAG, "onLoggingStopped() called")
        if (!isLoggingSessionExists(loggingSessionId)) {
            log.d(LOG_TAG, "%s is not exists", loggingSessionId)
            return
        }
        // Exceptions from the callback are logged rather than thrown, and the callback stays
        // registered.
        try {
            loggingCallback?.onLoggingStopped()
        } catch (e: Exception) {
            log.e(LOG_TAG, "onLoggingStopped(%s) is failed with Exception at:", e, loggingSessionId)
        }
    }

    fun reset() {
        try {
            // A failed cancel is only logged, so the preference and field clearing below still
            // runs.
            alarmManager.cancel(getLoggingAlarmPendingIntent())
        } catch (e: Exception) {
            log.e(LOG_TAG, "Exception at:", e)
        }
        preferenceManager.removePref(SESSION_ID_SHARED_PREFERENCES_KEY)
        preferenceManager.removePref(EXPIRY_TIME_SHARED_PREFERENCES_KEY)
        unRegisterLoggingCallback()
        logFileName = DEFAULT_LOG_FILE_NAME
        prevLogToLogCatStatus = false
    }

    companion object {

        private const val DEFAULT_LOGGING_EXPIRY_TIME = 0L
        private const val EXPIRY_TIME_SHARED_PREFERENCES_KEY = "diagnostic_expiry_time_value"
        private const val DEFAULT_LOGGING_SESSION_ID = "default_logging_session"
        private const val DEFAULT_LOG_FILE_NAME = "default_log"
        private const val LOG_TAG = "LoggingSession"
        private const val LOGGING_ALARM_REQUEST_CODE = 1
        private const val LOGGING_ALARM_REQUEST_FLAG = PendingIntent.FLAG_IMMUTABLE
        const val INTENT_EXTRA_STRING_SESSION_ID = "intent_extra_current_session_id"
        const val SESSION_ID_SHARED_PREFERENCES_KEY = "current_session_id"
    }
}
