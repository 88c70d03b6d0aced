/*
 * Runs one scheduled task as a WorkManager worker and reports how it ended. startWork reads the
 * task key and an optional foreground-notification JSON from the input data. It then shows that
 * notification at once, or posts a delayed message whose callback shows it later. Finally it hands
 * a NotifiedTask to NotifiedExecutionManager and returns a future that the task's callback
 * completes. The field foregroundJson marks a delayed notification that is still pending; every
 * completion, stop and cancellation path clears it through cancelScheduleHandler, so the
 * notification cannot appear after the work has ended.
 */
package com.zenrivio.scheduler.fw.worker.handler

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.app.NotificationCompat
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.android.mcafee.notification.NotificationChannel
import com.google.common.util.concurrent.ListenableFuture
import com.zenrivio.android.concurrent.BackgroundWorker
import com.zenrivio.android.debug.McLog
import com.zenrivio.scheduler.R
import com.zenrivio.scheduler.dagger.SchedulerComponentProvider
import com.zenrivio.scheduler.fw.executors.NotifiedExecutionManager
import com.zenrivio.scheduler.fw.executors.NotifiedTask
import com.zenrivio.scheduler.fw.utils.OnHandleMessageListener
import com.zenrivio.scheduler.fw.utils.ScheduleMessageHandler
import com.zenrivio.scheduler.logger.ScheduleLogger
import com.zenrivio.sdk.scheduler.TaskDetail
import com.zenrivio.sdk.scheduler.TaskInput
import javax.inject.Inject
import org.json.JSONObject

/**
 * Dependencies are injected in init, so both lateinit managers are ready before WorkManager calls
 * startWork or onStopped.
 */
class WorkerNotifier(appContext: Context,
                     workerParams: WorkerParameters) :
    ListenableWorker(appContext,
        workerParams), OnHandleMessageListener {

    /**
     * Stays null until startWork runs, so runTask and handleStopped do nothing if they are reached
     * before it.
     */
    private var taskDetail: TaskDetail? = null
    /**
     * Non-null only while a delayed foreground notification is waiting for the message handler.
     */
    private var foregroundJson: JSONObject? = null

    @Inject
    lateinit var mNotifiedExecutionManager: NotifiedExecutionManager

    @Inject
    lateinit var mScheduleMessageHandler: ScheduleMessageHandler

    /**
     * The application context must implement SchedulerComponentProvider, otherwise the cast throws
     * while the worker is being constructed.
     */
    init {
        ((appContext.applicationContext) as SchedulerComponentProvider)
            .schedulerComponent.inject(this)
    }

    private fun runTask(executionCallback: SchedulerExecutionCallback) {

        // setup the input data
        taskDetail?.let {
            val notifiedTask = NotifiedTask(it, executionCallback)
            // The task receives the worker's whole input data, including the notification key and
            // the foreground JSON string.
            notifiedTask.setInput(TaskInput(inputData))

            McLog.d(SCHEDULER_TAG, "startWork:execute: waiting for response:$taskDetail")
            mNotifiedExecutionManager.executeTask(notifiedTask)
        }
    }

    /**
     * Reached from onStopped and from the future's cancellation listener, so one stop can run it
     * twice. The second pass finds foregroundJson already null, and the manager is told about the
     * same task again.
     */
    private fun handleStopped() {
        cancelScheduleHandler()
        val task = taskDetail
        McLog.d(SCHEDULER_TAG, "onStopped task is received:$task")
        if (task != null) {
            mNotifiedExecutionManager.onTaskStopped(task)
        }
    }

    /**
     * The id, channel id, title and message keys are required, and getInt or getString throws
     * JSONException if any is missing. The icon falls back to the app icon, and the cancel action
     * defaults to off.
     */
    private fun createForegroundInfo(
        notificationData: JSONObject
    ): ForegroundInfo {
        val notificationId = notificationData.getInt(KEY_NOTIFICATION_FOREGROUND_ID)
        val notificationChannelId = notificationData.getString(KEY_NOTIFICATION_FOREGROUND_CHANNEL_ID)
        val notificationTitle = notificationData.getString(KEY_NOTIFICATION_FOREGROUND_TITLE)
        val notificationMessage = notificationData.getString(KEY_NOTIFICATION_FOREGROUND_MESSAGE)
        val notificationSmallIcon =
            notificationData.optInt(KEY_NOTIFICATION_FOREGROUND_ICON, R.drawable.ic_app_icon)
        val notificationAddCancellableAction = notificationData.optBoolean(
            KEY_NOTIFICATION_FOREGROUND_CANCELLABLE, false
        )


        val notificationManager = applicationContext
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from Android O onward, so older versions build the
        // notification without registering one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel.getChannel(
                    applicationContext,
                    notificationChannelId
                )
            )
        }

        // Tapping this intent asks WorkManager to cancel this worker by its id, which ends in
        // onStopped.
        val intent: PendingIntent? = if (notificationAddCancellableAction) {
            // This PendingIntent can be used to cancel the worker
            WorkManager.getInstance(applicationContext).createCancelPendingIntent(getId())
        } else null

        val builder = NotificationCompat.Builder(applicationContext, notificationChannelId)
            .setContentTitle(notificationTitle)
            .setContentText(notificationMessage)
            .setTicker(notificationTitle)
            .setSmallIcon(notificationSmallIcon)
            .setOngoing(true)

        if (intent != null) {
            // Add the cancel action to the notification which can
            // be used to cancel the worker
            builder.addAction(
                android.R.drawable.ic_delete, applicationContext.getString(
                    android.R.string.cancel
                ),
                intent
            )
        }

        val notification : Notification = builder.build()
        return ForegroundInfo(notificationId, notification)
    }


    /**
     * Each callback clears the pending delayed notification before it completes the future. The
     * cancellation listener sends cancellation of the future through handleStopped. The returned
     * callback only serves as the future's debug tag.
     */
    private fun startCallbackWork(
        worker: WorkerNotifier,
        taskDetail: TaskDetail,
        completer: CallbackToFutureAdapter.Completer<Result>
    ): Any {
        // This will intercept the completion of the task
        val callback: SchedulerExecutionCallback = object : SchedulerExecutionCallback {
            override fun onSuccess() {
                McLog.i(SCHEDULER_TAG, "Task Completed with onSuccess for:" + worker.taskDetail
                        .toString() + " :" + worker.inputData)
                worker.cancelScheduleHandler()
                ScheduleLogger.taskSuccess(taskDetail.notificationKey)
                completer.set(Result.success())
            }

            override fun onFailure(ex: Exception?) {
                McLog.i(SCHEDULER_TAG, "Task Completed with onFailure for:" + worker.taskDetail
                        .toString() + " :" + worker.inputData)
                worker.cancelScheduleHandler()
                ScheduleLogger.taskFailed(taskDetail.notificationKey, ex)
                // A failure with an exception ends the future exceptionally, and a failure without
                // one ends it with Result.failure().
                if (ex != null) {
                    completer.setCancelled()
                    completer.setException(ex)
                } else completer.set(Result.failure())

            }

            override fun onRetry() {
                McLog.i(SCHEDULER_TAG, "Task Completed with onRetry for:" + worker.taskDetail
                        .toString() + " :" + worker.inputData)
                worker.cancelScheduleHandler()
                // A retry is logged as a failure with its second argument set to true, and
                // WorkManager then reschedules the work.
                ScheduleLogger.taskFailed(taskDetail.notificationKey, true)
                completer.set(Result.retry())
            }

            override fun onCancelled() {
                worker.cancelScheduleHandler()
                ScheduleLogger.taskCancelled(taskDetail.notificationKey)
                McLog.i(SCHEDULER_TAG, "Task Completed with onCancelled for:" + worker.taskDetail
                        .toString() + " :" + worker.inputData)
                completer.setCancelled()
            }
        }

        // This can be used to notify once the worker is cancelled
        completer.addCancellationListener(
            { onCancellationRequested(worker) },
            BackgroundWorker.getExecutor()
        )

        // Start the worker
        worker.runTask(callback)
        // Return the callback, the future will be notified once the worker completes
        return callback
    }

    /**
     * The extra text only labels the log line, for example "with delay" when the call comes from
     * the message handler.
     */
    private fun setForegroundNotification(
        notificationData: JSONObject, extra: String = ""
    ) {
        val info = createForegroundInfo(notificationData)
        McLog.d(SCHEDULER_TAG, "startWork ${extra} called setForegroundASync:" +
                "$notificationData")
        setForegroundAsync(info)
    }

    /**
     * Reading and clearing the field first makes a repeated call a no-op. The handler message is
     * removed only when a delayed notification was actually pending.
     */
    internal fun cancelScheduleHandler() {
        val oldJson = foregroundJson
        foregroundJson = null
        if (oldJson != null) {
            McLog.d(SCHEDULER_TAG, "Cancel handler for $id")
            mScheduleMessageHandler.remove("$id")
        }
    }

    /**
     * The handler can deliver ids that belong to other workers. Only a matching id with a
     * still-pending JSON shows the notification; if the task already finished, json is null and
     * nothing appears.
     */
    override fun onHandleMessage(idString: String) {
        val taskId = this.id.toString()
        val json = foregroundJson
        McLog.d(SCHEDULER_TAG, "Message handler notified taskId:$taskId=id:$idString,json:$json")
        // check if it is for same id
        if (taskId == idString) {
            json?.let {
                setForegroundNotification(it, "with delay")
            }
        }
    }

    /**
     * The stop is logged under the task's notification key before the pending notification is
     * cleared and the manager is notified.
     */
    override fun onStopped() {
        super.onStopped()
        taskDetail?.let {
            ScheduleLogger.stopTask(it.notificationKey)
        }
        handleStopped()
    }

    override fun startWork(): ListenableFuture<Result> {
        // setup the id and taskId
        val notificationKey: String = inputData.getString(KEY_NOTIFICATION_KEY)?: ""
        // The work id serves as both the UUID and its string form. A missing notification key
        // becomes an empty string.
        val taskDetail = TaskDetail(id, "${id}", notificationKey)
        this.taskDetail = taskDetail

        // setup foreground task
        val foregroundInfo = inputData.getString(KEY_NOTIFICATION_FOREGROUND)
        // With no foreground JSON, or an empty one, the work runs without any foreground
        // notification.
        if (foregroundInfo != null && foregroundInfo.isNotEmpty()) {
            val jsonObject = JSONObject(foregroundInfo)
            // For example, {"notificationShowOnRequired":true,...} waits
            // SCHEDULE_FOREGROUND_NOTIFICATION_DELAY_MS before showing anything, while a missing
            // or false flag shows the notification immediately.
            if (jsonObject.optBoolean(KEY_NOTIFICATION_FOREGROUND_DELAY, false)) {

                // Set notification for after some delay
                foregroundJson = jsonObject
                McLog.d(
                    SCHEDULER_TAG, "startWork called setForegroundASync with show " +
                            "later after ${SCHEDULE_FOREGROUND_NOTIFICATION_DELAY_MS} MS"
                )
                // The message is keyed by the work id string, which is the same key
                // cancelScheduleHandler removes and onHandleMessage compares.
                mScheduleMessageHandler.post(
                    "$id",
                    SCHEDULE_FOREGROUND_NOTIFICATION_DELAY_MS,
                    this
                )
            } else {
                // Set notification for immediate
                foregroundJson = null
                setForegroundNotification(jsonObject)
            }
        }
        ScheduleLogger.schedulerNotified(notificationKey, inputData.keyValueMap)
        McLog.d(SCHEDULER_TAG, "startWork called for:$taskDetail :$inputData")
        // The future finishes only when one of the callback methods runs or the future is
        // cancelled, not when this lambda returns.
        return CallbackToFutureAdapter.getFuture { completer: CallbackToFutureAdapter.Completer<Result> ->
            startCallbackWork(this, taskDetail, completer)
        }
    }

    companion object {
        private const val SCHEDULER_TAG = "OS_wkr.Notify"
        private const val KEY_NOTIFICATION_KEY = "notificationKey"
        private const val KEY_NOTIFICATION_FOREGROUND = "foregroundInfo"
        /**
         * These key names are read from the JSON parsed out of the foregroundInfo input string.
         */
        private const val KEY_NOTIFICATION_FOREGROUND_DELAY = "notificationShowOnRequired"
        private const val KEY_NOTIFICATION_FOREGROUND_ID = "notificationId"
        private const val KEY_NOTIFICATION_FOREGROUND_CHANNEL_ID = "notificationChannelId"
        private const val KEY_NOTIFICATION_FOREGROUND_TITLE = "notificationTitle"
        private const val KEY_NOTIFICATION_FOREGROUND_MESSAGE = "notificationMessage"
        private const val KEY_NOTIFICATION_FOREGROUND_ICON = "notificationSmallIcon"
        private const val KEY_NOTIFICATION_FOREGROUND_CANCELLABLE = "notificationAddCancellableAction"
        /**
         * 540000 ms, that is nine minutes, between startWork and the delayed foreground
         * notification.
         */
        private const val SCHEDULE_FOREGROUND_NOTIFICATION_DELAY_MS = 540000L

        /**
         * Runs on BackgroundWorker's executor when the future is cancelled, and follows the same
         * path as onStopped.
         */
        private fun onCancellationRequested(worker: WorkerNotifier) {
            worker.handleStopped()
        }
    }
}
