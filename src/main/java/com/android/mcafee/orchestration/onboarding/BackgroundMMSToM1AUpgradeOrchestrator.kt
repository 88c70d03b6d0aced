/*
 * Runs the background onboarding chain once, through the app's task scheduler rather than
 * directly. orchestrate() answers COMPLETED at once when the ledger already holds a done state.
 * Otherwise it marks the run WAITING and publishes a one-time scheduled task. The scheduler then
 * calls orchestrateInvokedFromScheduler, which starts the chain with this object as its listener.
 * The chain callbacks all end in onOperationCompleted, which reports the task, may reschedule it,
 * and posts the final status. mLedgerManager is injected only inside orchestrate(), so that call
 * must come before the scheduler path reads it.
 */
package com.android.mcafee.orchestration.onboarding

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chain.ChainOutput
import com.android.mcafee.chain.ChainableTask
import com.android.mcafee.chain.OnChainListener
import com.android.mcafee.chains.onboarding.OnBoardingChainBuilder
import com.android.mcafee.chains.onboarding.OnBoardingConstants
import com.android.mcafee.common.action.base.ActionOnScheduledTaskTriggeredBase.ScheduledTask
import com.android.mcafee.common.event.CancelBy
import com.android.mcafee.common.event.EventCancelScheduleTask
import com.android.mcafee.common.event.EventScheduleTask
import com.android.mcafee.common.event.EventScheduledTaskCompleted
import com.android.mcafee.common.event.ExistingOneTimeTaskPolicy
import com.android.mcafee.common.event.NetworkConstraint
import com.android.mcafee.common.event.RetryType
import com.android.mcafee.common.event.SchedulerForegroundInfo
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.notification.NotificationChannel
import com.android.mcafee.orchestration.OrchestrateDetail
import com.android.mcafee.orchestration.OrchestrationStatus
import com.android.mcafee.orchestration.Orchestrator
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.framework.R
import com.zenrivio.android.debug.McLog
import com.zenrivio.safewifi.ui.events.WifiInitEvent
import com.zenrivio.vsm.ui.events.EventStartVSMService
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class BackgroundMMSToM1AUpgradeOrchestrator(val mContext: Context  ,  val mAppStateManager: AppStateManager) : Orchestrator , OnChainListener {

    /**
     * A single detail object is mutated and reposted, so observers receive the same instance each
     * time.
     */
    private val orchestrateDetail = OrchestrateDetail(OrchestrationStatus.IDLE)
    /**
     * Replaced with a new instance when a fresh run is scheduled, so observers of the old instance
     * get no further updates.
     */
    private var detailLiveData: MutableLiveData<OrchestrateDetail> = MutableLiveData()
    /**
     * Stays null, or keeps the previous task, when completion happens before beginWithTask, for
     * example on the user_authenticated path; publishTaskCompletion then reports nothing or the
     * old task.
     */
    private var currentTask : ScheduledTask? = null

    /**
     * Used only for the elapsed-time log; it is set when the scheduler starts the run.
     */
    private var startTimeMillis: Long = 0L

    @Inject
    lateinit var mLedgerManager: LedgerManager

    /**
     * The task is stored before the chain starts so that the chain's completion callbacks can
     * report it.
     */
    private fun beginWithTask(scheduledTask: ScheduledTask) {
        currentTask = scheduledTask
        updateStatus(OrchestrationStatus.PROGRESS)
        startOrchestration()
    }

    private fun buildForegroundInfo(): SchedulerForegroundInfo {
        val title = mContext.resources.getString(R.string.m1a_upgrade_av_notification_title)
        val description = mContext.resources.getString(R.string.m1a_upgrade_av_notification_description)
        return SchedulerForegroundInfo(100, NotificationChannel.APP_FOREGROUND_CHANNEL,title,description)
    }

    /**
     * postValue lets chain callbacks on any thread update the status.
     */
    private fun updateStatus(status : OrchestrationStatus) {
        orchestrateDetail.orchestrationStatus = status
        detailLiveData.postValue(orchestrateDetail)
    }

    /**
     * Defaults mean no error and no retry; only the generic failure branch of onFailed passes
     * both.
     */
    private fun onOperationCompleted(status: OrchestrationStatus, error : ChainError? = null, isToScheduleRetry : Boolean = false) {
        // Only success writes the ledger marker that makes later orchestrate() calls return
        // COMPLETED at once.
        if(OrchestrationStatus.COMPLETED == status) {
            mLedgerManager.addState("mms_m1a_bk_on_boarding_completed")
            EventStartVSMService().publish()
        }

        McLog.d(TAG,"onOperationCompleted() publish WifiInit Event")
        // Runs for every outcome, success or failure.
        mAppStateManager.setFirstTimeWifiScanDone(true)
        WifiInitEvent().publish()

        publishTaskCompletion(error , isToScheduleRetry)

        releaseResources()

        updateStatus(status)

        // For example, 4500 ms elapsed logs as 4.5 seconds.
        McLog.d(TAG,"Time Takes for Orchestration:"+
                ((System.currentTimeMillis() - startTimeMillis) / 1000.toFloat())+" Seconds")
    }

    private fun releaseResources() {
    }

    /**
     * Does nothing if no scheduled task was recorded.
     */
    private fun publishTaskCompletion(error: ChainError?, retry: Boolean) {
        currentTask?.taskDetail?.let { taskDetail ->
            val builder = EventScheduledTaskCompleted.getTaskCompletionBuilder(taskDetail.mIdAsString, taskDetail.notificationKey, taskDetail.mId)
            // The task is reported as succeeded in every case; a retry is handled by scheduling a
            // new one-time task instead.
            builder.setTaskSuccess()
            builder.applyAndPublish()
            if (error != null && retry) {
                // If task is not succeeded and retry flag is true then schedule the task again after 1 day.
                scheduleOrchestration(TimeUnit.DAYS.toMillis(1))
            }
        }
    }

    /**
     * With REPLACE and the unique name NOTIFICATION_KEY, a new schedule replaces any pending one.
     * It waits for a connected network and uses linear retry.
     */
    private fun scheduleOrchestration(initialDelay: Long) {
        val foregroundInfo = buildForegroundInfo()
        EventScheduleTask.getOneTimeScheduleBuilder(NOTIFICATION_KEY)
                .setExistingOneTimeTaskPolicy(ExistingOneTimeTaskPolicy.REPLACE)
                .setRequiredNetworkType(NetworkConstraint.CONNECTED)
                .setForegroundASync(foregroundInfo)
                .setInitialDelay(initialDelay)
                .setRetryPolicy(RetryType.LINEAR)
                .setUniqueName(NOTIFICATION_KEY)
                .applyAndPublish()
        McLog.d(TAG,"scheduleOrchestration: Published Scheduler Event initialDelay:"+initialDelay)
    }

    private fun startOrchestration() {
        McLog.d(TAG,"startOrchestration:")

        // The listener is set on the context before execute so that onCompleted and onFailed reach
        // this object.
        val chain =  OnBoardingChainBuilder.getChainForBackgroundOrchestration()
        val chainContext = OnBoardingChainBuilder.getChainContextWithLooper(mContext, mAppStateManager, OnBoardingConstants.BACKGROUND_ONBOARD_CHAIN_NAME)
        chainContext.setChainListener(this)
        chain.execute(chainContext)
    }

    override fun cancelRetry() {
        // A run already in progress is not stopped; only a pending schedule is cancelled.
        if(!isProgress()) {
            // Its not in progress so cancel the Future Schedule if any
            McLog.d(TAG,"cancelRetry: Published cancel Scheduled Event")
            EventCancelScheduleTask(CancelBy.UNIQUE_NAME,NOTIFICATION_KEY).publish()
        }
    }

    override fun getOrchestrateDetail(): LiveData<OrchestrateDetail> {
        return detailLiveData
    }

    override fun isProgress(): Boolean {
        return orchestrateDetail.isProgress()
    }

    override fun orchestrate(): LiveData<OrchestrateDetail> {

        (mContext.applicationContext as BaseApplicationWithDagger).getAppComponents().inject(this)

        // In case there is already completed then we can just return the live data
        if(mLedgerManager.isStatePresent("mms_m1a_bk_on_boarding_completed") ||
            mLedgerManager.isStatePresent("user_authenticated")) {
            McLog.d(TAG,"orchestrate: Already completed")
            updateStatus(OrchestrationStatus.COMPLETED)
            return detailLiveData
        }

        var isProgress = false
        // WAITING counts too, so repeated calls while a task is pending do not schedule it twice.
        if(orchestrateDetail.isProgress() || orchestrateDetail.isWaiting()) {
            isProgress = true
        }

        McLog.d(TAG,"orchestrate: isProgressOrWaiting:"+isProgress)

        // means we are not in progress
        if(!isProgress) {
            detailLiveData = MutableLiveData<OrchestrateDetail>();
            updateStatus(OrchestrationStatus.WAITING)
            // A zero delay lets the task run as soon as the scheduler and network constraint
            // allow.
            scheduleOrchestration(0)
        }
        return getOrchestrateDetail()
    }

    override fun orchestrateInvokedFromScheduler(scheduledTask: ScheduledTask) {
        McLog.d(TAG,"orchestrateInvokedFromScheduler: notified")

        // We will finish the entire flow in case user is already authenticated
        if(mLedgerManager.isStatePresent("user_authenticated")) {
            onOperationCompleted(OrchestrationStatus.FAILED)
            McLog.d(TAG,"orchestrateInvokedFromScheduler: Already User registered so stopping the work")
            return
        }

        startTimeMillis = System.currentTimeMillis();

        beginWithTask(scheduledTask)
    }

    override fun onCompleted(chainOutput: ChainOutput) {
        McLog.d(TAG,"onCompleted: output:"+ chainOutput)
        onOperationCompleted(OrchestrationStatus.COMPLETED)
    }

    /*
    * Notifies the listener that a task of the onboarding chain failed
    * */
    override fun onFailed(failedChain: ChainableTask, chainError: ChainError, chainOutput: ChainOutput) {
        McLog.d(TAG, "onFailed: chain:"+ failedChain.getName() + ", error:"+ chainError + ",output:" + chainOutput)
        // Failures of the Eula and migration guards end the run with no retry. Any other failure
        // schedules a new attempt after one day.
        if("Eula.Guard" == failedChain.getName()) {
            McLog.d(TAG,"Eula check failed so mark it as completed")
            onOperationCompleted(OrchestrationStatus.FAILED)
        } else if("MigrateToM1A.Guard" == failedChain.getName()) {
            McLog.d(TAG,"Migration guard check is failed so its not a migration flow")
            onOperationCompleted(OrchestrationStatus.FAILED)
        } else {
            McLog.d(TAG,"Orchestration failed "+ chainError)
            onOperationCompleted(OrchestrationStatus.FAILED,chainError,true)
        }
    }

    companion object {
        /**
         * Serves as both the notification key and the unique work name used to schedule and
         * cancel.
         */
        const val NOTIFICATION_KEY = "Orchestration.backgroundAV"
        private const val TAG = "Orchestrator.BK"
    }
}
