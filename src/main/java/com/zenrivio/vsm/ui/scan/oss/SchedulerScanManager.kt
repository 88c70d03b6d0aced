/*
 * Runs a recurring background antivirus scan as a chain of one-time scheduler tasks. schedule()
 * publishes the first task and sets a persisted flag. When the scheduler hands a task to
 * startWork(), the manager stores it as currentTask, registers the listener and starts a device
 * scan. Listener reports lead to onCompleted or onCancelled, which record the outcome, publish a
 * completion event, reset the shared state and schedule the next run. A non-null currentTask means
 * this manager owns a running scan; stopWork, cancelWork and stopScheduler each end part of this
 * cycle.
 */
package com.zenrivio.vsm.ui.scan.oss

import android.content.Context
import com.android.mcafee.common.event.EventScheduleTask
import com.android.mcafee.common.event.EventScheduledTaskCompleted
import com.android.mcafee.common.event.ExistingOneTimeTaskPolicy
import com.android.mcafee.common.event.RetryType
import com.android.mcafee.common.event.SchedulerForegroundInfo
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.flow.FlowStateManager
import com.android.mcafee.init.BackgroundInitializer
import com.android.mcafee.notification.NotificationChannel
import com.android.mcafee.util.PermissionUtils
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.scan.DeviceScanListener
import com.zenrivio.sdk.scan.DeviceScanManager
import com.zenrivio.sdk.scan.DeviceScanManagerFactory
import com.zenrivio.sdk.scan.DeviceScanReport
import com.zenrivio.sdk.scan.DeviceScanState
import com.zenrivio.sdk.scan.ScanOption
import com.zenrivio.sdk.scan.ScanOptions
import com.zenrivio.sdk.scan.ScanStrategy
import com.zenrivio.sdk.scan.Scanner
import com.zenrivio.sdk.scan.scanners.vsm.VSMScanOptions
import com.zenrivio.vsm.analytics.AVActionAnalytics
import com.zenrivio.vsm.analytics.AVAnalyticsConstants
import com.zenrivio.vsm.analytics.ScanAnalyticsUtils
import com.zenrivio.sdk.scan.scanners.vsm.VSMScanOptions.ScanTypes
import com.zenrivio.vsm.ui.R
import com.zenrivio.vsm.ui.dagger.VSMUIComponentProvider
import com.zenrivio.vsm.ui.events.EventVSMScheduleCancel
import com.zenrivio.vsm.ui.events.TaskBy
import com.zenrivio.vsm.ui.scan.oss.util.VSMTimeUtils
import com.zenrivio.vsm.ui.storage.VSMModuleStateManagerImpl
import javax.inject.Inject
import kotlin.random.Random

class SchedulerScanManager(private val mContext: Context,
                                    private var mPermissionUtils: PermissionUtils,
                                    var mBackgroundInitializer: BackgroundInitializer,
                                    private var mFeatureManager: FeatureManager) {

	/**
	 * Injected only inside resolveFlowCategory; reading it before that call throws, because it is
	 * lateinit.
	 */
	@Inject
	lateinit var mFlowStateManager: FlowStateManager

	companion object {
		const val REQUEST_TAG = "vsm"
		const val DEFAULT_INITIAL_DELAY = 0L   //No initial delay
		const val NOTIFICATION_KEY = "vsm.schedule.scan"
		/**
		 * The same unique name is used when scheduling with REPLACE and when cancelling, so both
		 * act on the one pending task.
		 */
		const val UNIQUE_NAME = "vsmScheduleScan"
		const val TAG_ONE_TIME = "vsmScheduleOneTime"
		const val TAG = "OSSManager"
	}

	/**
	 * Persisted state: the chosen schedule time, the scheduled flag and the file-scan-time
	 * setting.
	 */
	private val moduleStateManager = VSMModuleStateManagerImpl(mContext)
	/**
	 * Set in startWork and cleared only by resetScanState; hasTaskInProgress relies on this.
	 */
	private var currentTask: Task? = null
	private var deviceScanManager: DeviceScanManager? = null

	private val mDeviceScanListener = object : DeviceScanListener {
		override fun onDeviceScanReport(report: DeviceScanReport) {
			// FAILED goes through the same path as COMPLETED, so a failed scan is recorded as
			// completed and the next run is still scheduled; progress and other states are
			// ignored.
			when (report.scanState) {
				DeviceScanState.COMPLETED -> {
					onCompleted()
				}
				DeviceScanState.CANCELLED -> {
					onCancelled()
				}
				DeviceScanState.FAILED -> {
					onCompleted()
				}
				else -> {
				}
			}
		}

	}

	/**
	 * With isCancelled false, the listener is unregistered before stopScan and the state is reset
	 * here, so no completion event goes back to the scheduler. With true, the listener stays
	 * registered, so a CANCELLED report, if the scan manager sends one, reaches onCancelled, which
	 * publishes the completion and reschedules.
	 */
	private fun stopCurrentScan(isCancelled: Boolean) {
		currentTask ?: run {
			McLog.d(TAG, "No Schedule Scan is in progress")
			return
		}
		if (!isCancelled) {
			deviceScanManager?.unRegister(mDeviceScanListener)
		}
		deviceScanManager?.stopScan()
		// Describes what the stopped scan covered and is sent as the scan type of the cancel
		// analytics event.
		val scanType = if (mPermissionUtils.isStoragePermissionGranted()) {
			"application,file"
		} else {
			"application"
		}

		publishCancelAnalytics(scanType)
		currentTask?.let { currentTask ->
			currentTask.taskRecord.executionStoppedOrCancelled(isCancelled)

		}
		if (!isCancelled) {
			McLog.d(TAG, "Reset and clean up executor so nothing will be notified back")
			resetScanState()
		}
	}

	/**
	 * Clears both shared fields, which lets the next startWork claim a new task.
	 */
	private fun resetScanState() {
		deviceScanManager?.unRegister(mDeviceScanListener)
		deviceScanManager = null
		currentTask = null
	}

	/**
	 * Injects this object on every call, so mFlowStateManager is filled in just before it is read.
	 */
	private fun resolveFlowCategory(): String {
		(mContext.applicationContext as VSMUIComponentProvider).getVSMUIComponent().inject(this)
		return mFlowStateManager.flowState.category
	}

	/**
	 * Travels with the scheduled task; the delay stored here is the value computed from the
	 * schedule time, not the raw seconds.
	 */
	private fun buildScanInputData(initialDelay: Long): Map<String, String> {
		val input: MutableMap<String, String> = mutableMapOf()
		input["scanType"] = ScanTypes.ScheduleScan.name
		input["scheduledTimeInMillis"] = System.currentTimeMillis().toString()
		input["scheduledInitialDelayInMillis"] = initialDelay.toString()
		return input
	}

	private fun getRetryType(): RetryType {
		return RetryType.LINEAR
	}

	/**
	 * A negative stored time means no time was chosen. In that case a random delay in [0, 3600)
	 * seconds is drawn, seeded by the current millisecond time; for example, it might return 1234.
	 */
	private fun getScheduleDelaySeconds(): Long {
		val timeInSec = moduleStateManager.getScheduleScanTime()
		if (timeInSec < 0) {
			//Random time within the next hour
			val oneHourSec = 3600L
			val timeSeeds = System.currentTimeMillis()
			return Random(timeSeeds).nextLong(0, oneHourSec)
		}

		return timeInSec
	}

	private fun buildForegroundInfo(): SchedulerForegroundInfo {
		val title = mContext.resources.getString(R.string.vsm_schedule_scan_title)
		val desc = mContext.resources.getString(R.string.vsm_schedule_scan_desc)

		return SchedulerForegroundInfo(
			501,
			NotificationChannel.APP_FOREGROUND_CHANNEL,
			title,
			desc,
			showOnRequired = true
		)
	}

	private fun getScheduleTags(): List<String> {
		return listOf(NOTIFICATION_KEY, REQUEST_TAG, TAG_ONE_TIME)
	}

	/**
	 * Both ledger states must be present for this to return true.
	 */
	private fun isPostRegistrationComplete(): Boolean {
		return mBackgroundInitializer.mLedgerManager.isStatePresent("post_registration_setup_completed")
			&& mBackgroundInitializer.mLedgerManager.isStatePresent("eula_accepted")
	}

	private fun isMmsOnBoardingComplete(): Boolean {
		return mBackgroundInitializer.mLedgerManager.isStatePresent("mms_m1a_bk_on_boarding_completed")
	}

	private fun hasTaskInProgress(): Boolean {
		return currentTask != null
	}

	/**
	 * Builds the completion event from the task's id, notification key and input data.
	 * ALREADY_IN_PROGRESS is reported as a failure with the retry flag set, and no new run is
	 * scheduled, which leaves the next attempt to the scheduler's retry policy. Every other state,
	 * including CANCELLED, STOPPED and FAILED, is reported as success.
	 */
	private fun notifyTaskCompleted(task: Task) {
		McLog.d(TAG, "notifyScheduledTaskCompleted Invoked with $task")

		var isRetryScheduled = false
		val builder =
			EventScheduledTaskCompleted.getTaskCompletionBuilder(task.taskDetail.mIdAsString, task.taskDetail.notificationKey, task.taskDetail.mId)
		task.inputData?.let {
			builder.setInputData(it.input)
		}
		when (task.taskRecord.state) {
			TaskState.COMPLETED -> {
				builder.setTaskSuccess()
			}
			TaskState.ALREADY_IN_PROGRESS -> {
				builder.setFailure(true, task.taskRecord.exception)
				isRetryScheduled = true
			}
			else -> {
				builder.setTaskSuccess()
			}
		}

		builder.applyAndPublish()
		// Do a proper cleanup
		McLog.d(TAG, "Sending Task Completed event to scheduler isRetryScheduled:" + isRetryScheduled)
		// Reset before rescheduling, so the scan manager no longer holds this listener and
		// currentTask is already null when the next task arrives.
		resetScanState()

		// Each task runs only once, so without this call the chain of scans would stop after one
		// run.
		if(!isRetryScheduled) {
			scheduleScanWork(getScheduleDelaySeconds())
		}
	}

	/**
	 * Reached from startWork when another scan is already running. At that point currentTask is
	 * set but no listener has been registered yet.
	 */
	private fun onAlreadyInProgress() {
		val task = currentTask
		McLog.i(TAG, "onAlreadyInProgress: task:${task}")
		task ?: run {
			McLog.i(TAG, "onAlreadyInProgress: Task is not present so discarding")
			return
		}

		task.taskRecord.executionFailed(true)
		notifyTaskCompleted(task)
	}

	private fun onCancelled() {
		val task = currentTask
		McLog.i(TAG, "onCancelled: task:${task}")
		task ?: run {
			McLog.i(TAG, "onCancelled: Task is not present so discarding")
			return
		}

		task.taskRecord.executionStoppedOrCancelled(true)
		notifyTaskCompleted(task)
	}

	private fun onCompleted() {
		val task = currentTask
		McLog.i(TAG, "onCompleted: task:${task}")
		task ?: run {
			McLog.i(TAG, "onCompleted: Task is not present so discarding")
			return
		}

		task.taskRecord.executionCompleted()
		notifyTaskCompleted(task)
	}

	/**
	 * Publishes a one-time task that replaces any pending task with the same unique name. The task
	 * needs the device to be charging, retries linearly at RETRY_IN_MILLIS and runs with a
	 * foreground notification.
	 */
	private fun scheduleScanWork(delaySeconds: Long) {
		McLog.d(TAG, "scheduleScanScheduler invoked scheduleTimInSec:$delaySeconds")
		val builder = EventScheduleTask.getOneTimeScheduleBuilder(NOTIFICATION_KEY)
		val foreground = buildForegroundInfo()
		//All task should be done as one time task
		val initialDelay = VSMTimeUtils.calculateInitialDelay(delaySeconds, TAG)
		val schedulerTask = builder.setInitialDelay(initialDelay)
			.setForegroundASync(foreground)
			.setExistingOneTimeTaskPolicy(ExistingOneTimeTaskPolicy.REPLACE)
			.setRequiredCharging(true)
			.setUniqueName(UNIQUE_NAME)
			.setRetryPolicy(getRetryType(), VSMTimeUtils.RETRY_IN_MILLIS)
			.setTags(getScheduleTags())
			.setInputData(buildScanInputData(initialDelay))

		schedulerTask.applyAndPublish()
	}

	private fun publishCancelAnalytics(cancelReason: String) {
		// Analytics are skipped only when both onboarding checks fail; either one passing is
		// enough.
		if (!isMmsOnBoardingComplete() && !isPostRegistrationComplete()) {
			return
		}
		val actionAnalytics = AVActionAnalytics(
			VENDOR_ID = AVAnalyticsConstants.AV_SCAN_CANCEL_EVENT,
			ACTION_TYPE = AVAnalyticsConstants.AV_SCAN_CANCEL_EVENT,
			ACTION_ID = "antivirus",
			CNTXT_FLOW = resolveFlowCategory(),
			CNTXT_ENTRY = "scheduled_scan",
			NTFCN_ACTION_ID = "scan_in_progress",
			CNTXT_STATUS = ScanAnalyticsUtils.getScanExecutionTime().toString(),
			ART_CONS_AV_SCAN_TYPE = cancelReason,
			SYSSCAN_IS_CHILD_PROTECT_ON = if (mBackgroundInitializer.mAppStateManager.isChildFlow) "child" else "na",
			EVENT_VALUE = 0
		)
		actionAnalytics.publish()


	}

	private fun startDeviceScan() {
		val deviceManager = deviceScanManager ?: return
		// Two scanners are queued: first the DAT update, then the VSM scan. Files are included
		// only when storage permission has been granted.
		val options = ScanOptions().apply {

			// The below option is to update the dat files
			val option = ScanOption(Scanner.VSM_DAT)
			option.addOption("update_dat", true).addOption("update_dat_if_not_updated", false)
			addScanOption(option)
			// The below option is to scan by vsm scanner
			val vsmOption = ScanOption(Scanner.VSM)
			vsmOption.addOption("include_file", mPermissionUtils.isStoragePermissionGranted())
				.addOption("include_app", true)
				.addOption("include_app_download_only", false)
				.addOption("scan_type", VSMScanOptions.ScanTypes.ScheduleScan.name)
				.addOption("enable_scan_file_from_time", moduleStateManager.isLastFileScanTimeEnabled)

			addScanOption(vsmOption)

		}
		val scanState = deviceManager.startScan(ScanStrategy.SCAN_AV, options)
		McLog.d(TAG, "Scan started state:${scanState}")
	}

	private fun cancelScheduledWork() {
		McLog.d(TAG, "unScheduleScanScheduler invoked")
		val cancelEvent = EventVSMScheduleCancel(TaskBy.UNIQUE_NAME, UNIQUE_NAME)
		cancelEvent.publish()
	}

	/**
	 * Uses the cancelled path, so the listener stays attached and the task still completes and
	 * reschedules through onCancelled.
	 */
	fun cancelWork(){
		McLog.d(TAG, "cancelWork: cancelling the work as requested by caller")
		stopCurrentScan(true)
	}

	/**
	 * The persisted flag makes repeat calls return false. Being synchronized keeps this method and
	 * stopScheduler from interleaving their check-then-set.
	 */
	@Synchronized
	fun schedule(): Boolean {
		if (moduleStateManager.isScheduleScanScheduled) {
			McLog.i(TAG, "Already scheduling is scheduled so discarding this request")
			return false
		}
		McLog.d(TAG, "Scheduling Scan Scheduler")
		scheduleScanWork(getScheduleDelaySeconds())
		moduleStateManager.isScheduleScanScheduled = true
		return true
	}

	/**
	 * Marks the record as started and stores currentTask before it checks the device state, so
	 * onAlreadyInProgress can report this task. That report clears currentTask again through
	 * notifyTaskCompleted.
	 */
	fun startWork(taskToExecute: Task): Boolean {
		// Cancel the job from processing if there is already job in progress
		if (hasTaskInProgress()) {
			McLog.i(TAG, "Scan already in progress")
			return false
		}

		taskToExecute.taskRecord.executionStarted()
		currentTask = taskToExecute
		McLog.d(TAG, "startWork Invoked with $currentTask")
		val deviceManager = DeviceScanManagerFactory.getDeviceScanManager(mContext)
		if (DeviceScanState.PROGRESS == deviceManager.getScanState()) {
			McLog.d(TAG, "startWork scan already in progress")
			onAlreadyInProgress()
			return false
		}
		// The listener is registered before startScan, so the manager does not miss reports sent
		// while the scan begins.
		deviceScanManager = deviceManager
		deviceManager.register(mDeviceScanListener)
		startDeviceScan()
		return true
	}

	/**
	 * Cancels only the pending scheduled task and clears the flag; a scan that is already running
	 * is not stopped here.
	 */
	@Synchronized
	fun stopScheduler() {
		if (!moduleStateManager.isScheduleScanScheduled) {
			McLog.i(TAG, "Already scheduling is cancelled so discarding this request")
			return
		}
		McLog.d(TAG, "Cancelling Scheduler Scan")
		cancelScheduledWork()
		moduleStateManager.isScheduleScanScheduled = false
	}

	/**
	 * Called by the scheduler; it unregisters and resets without publishing a completion event.
	 */
	fun stopWork() {
		McLog.d(TAG, "stopWork: stopping the work as requested by scheduler")
		stopCurrentScan(false)
	}
}
