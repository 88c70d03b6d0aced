/*
 * Runs the post-EULA onboarding chain and turns its outcome into UI state. Each entry point calls
 * startPostEulaSetup, which builds a chain (named, or chosen by the builder when the name is
 * null), registers this view model as the chain listener, starts it and posts SYNC_STARTED. The
 * chain callbacks onCompleted and onFailed build an EULADataModel. handleInitState posts that
 * model to initStateLiveData and stores a status name in AppStateManager. On failure, the failing
 * task's name also picks a broadcast action string that is posted to retryFlowData, so observers
 * know which step to retry.
 */
package com.android.mcafee.ui.framework

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.android.mcafee.activation.storage.ModuleStateManager
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chain.ChainOutput
import com.android.mcafee.chain.ChainableTask
import com.android.mcafee.chain.OnChainListener
import com.android.mcafee.chains.onboarding.OnBoardingChainBuilder
import com.android.mcafee.chains.onboarding.OnBoardingConstants
import com.android.mcafee.common.event.OnBoardingMoveToNextScreenEvent
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Scoped as a singleton, so both LiveData fields keep their last values across observers until
 * reset replaces them.
 */
@Singleton
class PostEULAServicesViewModel @Inject constructor(
        application: Application,
        val mAppStateManager: AppStateManager,
        val mModuleStateManager: ModuleStateManager,
        val mLedgerManager: LedgerManager,
        private val mUserInfoProvider: UserInfoProvider
) : AndroidViewModel(application), OnChainListener {
    fun doInitializeTask() {
        startPostEulaSetup("API.Initialize")
    }

    /**
     * Always runs the chain named API.AnonymousToken and reports progress through
     * initStateLiveData, like the other entry points.
     */
    fun fetchAnonymousToken(fetchOnlyAnonymousToken: Boolean = false) {
        McLog.d(TAG, "Publishing fetchAnonymousToken API fetch only: $fetchOnlyAnonymousToken")
        startPostEulaSetup("API.AnonymousToken")
    }

    fun isDataMigrationFlow(): Boolean {
        return mAppStateManager.isDataMigrationFlow
    }

    fun fetchProductFeatures() {
        startPostEulaSetup("API.ProductFeature")
    }

    fun allAPICallsSucceeded() {
        // The journey marker is written before the navigation event is published, and the event
        // names the post-EULA URI.
        mAppStateManager.setString("OBJourney", "B")
        Command.publish(OnBoardingMoveToNextScreenEvent(NavigationUri.URI_POST_EULA_SERVICES.toString()))
    }

    fun setEulaCspServicesStatus(status: String) {
        mAppStateManager.eulaCSPServicesStatus = status
    }

    fun getEulaCspServicesStatus(): String {
        return mAppStateManager.eulaCSPServicesStatus
    }

    /**
     * Nullable model type; the setter is private so only reset swaps the instance.
     */
    var initStateLiveData = MediatorLiveData<EULADataModel?>()
        private set
    var overallAPIRetryCount = 0
    fun initEulaCSPServices(): LiveData<EULADataModel?> {
        // A null chain name leaves the choice of chain to OnBoardingChainBuilder; the returned
        // LiveData is the one later callbacks post to.
        startPostEulaSetup(null)
        return initStateLiveData
    }

    /**
     * Handles the different stages of init, error and success states
     */
    private fun handleInitState(eulaDataModel: EULADataModel) {
        // Only STARTED, DONE and FAILED are posted to observers; DONE and FAILED also persist
        // SUCCESS or FAILED. SYNC_IDLE and SYNC_PROGRESS are not posted and only persist the
        // PROGRESS status.
        when (eulaDataModel.initState) {
            InitState.SYNC_STARTED -> {
                initStateLiveData.postValue(eulaDataModel)
            }
            InitState.SYNC_DONE -> {
                initStateLiveData.postValue(eulaDataModel)
                setEulaCspServicesStatus(InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_SUCCESS.name)
            }
            InitState.SYNC_FAILED -> {
                initStateLiveData.postValue(eulaDataModel)
                setEulaCspServicesStatus(InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_FAILED.name)
            }
            else -> setEulaCspServicesStatus(InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_PROGRESS.name)
        }
    }

    private fun startPostEulaSetup(chainName: String?) {
        McLog.d(TAG, "startPostEulaSetupOrchestration:")
        val task = OnBoardingChainBuilder.getChainForPostEulaSetup(chainName)
        val chainContext = OnBoardingChainBuilder.getChainContextWithLooper(getApplication(), mAppStateManager, OnBoardingConstants.ONBOARD_POST_EULA_SETUP_CHAIN_NAME)
        // The listener must be attached before execute so that completion and failure reach
        // onCompleted and onFailed here.
        chainContext.setChainListener(this)
        task.execute(chainContext)
        // The started state carries an empty code and message.
        val eulaDataModel = EULADataModel(InitState.SYNC_STARTED, "", "")
        initStateLiveData.postValue(eulaDataModel)
    }

    override fun onCompleted(output: ChainOutput) {
        // Success always reports the fixed code "200" and message "success".
        val eulaDataModel = EULADataModel(InitState.SYNC_DONE, "200", "success")
        handleInitState(eulaDataModel)
    }

    override fun onFailed(task: ChainableTask, error: ChainError, output: ChainOutput) {
        val errorCode = error.code
        val errorMessage = error.message
        // Task name and code joined by a space, e.g. task API.Initialize failing with code 500
        // gives "API.Initialize 500".
        val apiErrorCode = task.getName() + " " + errorCode
        McLog.d(TAG, "code = $errorCode msg = $errorMessage apiErrorCode = $apiErrorCode")
        // A failure of this task is reported as success, and the early return also skips the retry
        // broadcast.
        if (task.getName() == "VerifyPhone.PhoneNumberVerification") { // Ignore failure from this Task
            val eulaDataModel = EULADataModel(InitState.SYNC_DONE, "200", "success")
            handleInitState(eulaDataModel)
            return
        }

        val initializeModel = EULADataModel(InitState.SYNC_FAILED, apiErrorCode, errorMessage)
        handleInitState(initializeModel)

        // Any task name not listed, including an unexpected one, falls back to the anonymous-token
        // action; e.g. "SetupSDK.CSP" gives the CSP init action.
        val taskEvent = when (task.getName()) {
            "API.ProductFeature" -> BROADCAST_ACTION_PF_POST_EULA
            "API.Initialize" -> BROADCAST_ACTION_INITIALIZE
            "SetupSDK.CSP" -> BROADCAST_ACTION_CSP_INIT
            else -> BROADCAST_ACTION_ANONYMOUS_TOKEN
        }

        // Posted after the failed state, so retry observers receive the action string for the task
        // that failed.
        setRetryFlowData(taskEvent)
    }

    fun getSupportURL(): String {
        return mUserInfoProvider.getMcafeeSupportURL()
    }

    fun reset() {
        // Fresh instances replace both LiveData fields, so observers of the old ones get nothing
        // more and must fetch the new ones again through initEulaCSPServices or getRetryFlowData.
        initStateLiveData = MediatorLiveData()
        retryFlowData = MutableLiveData()
    }

    /**
     * Holds the broadcast action string of the most recently failed task.
     */
    private var retryFlowData = MutableLiveData<String>()
    fun getRetryFlowData(): MutableLiveData<String> {
        return retryFlowData
    }

    fun setRetryFlowData(taskEvent: String) {
        retryFlowData.postValue(taskEvent)
    }

    /**
     * handleInitState treats SYNC_IDLE and SYNC_PROGRESS through its else branch.
     */
    enum class InitState {
        SYNC_IDLE,
        SYNC_STARTED,
        SYNC_DONE,
        SYNC_PROGRESS,
        SYNC_FAILED
    }

    /**
     * Stored in AppStateManager by name, so renaming a constant changes the persisted string.
     */
    enum class InitEulaCSPServicesState {
        SYNC_EULA_CSP_SERVICES_SUCCESS,
        SYNC_EULA_CSP_SERVICES_PROGRESS,
        SYNC_EULA_CSP_SERVICES_FAILED
    }

    companion object {
        val TAG: String = PostEULAServicesViewModel::class.java.simpleName

        // Broadcast Actions for Initialize and sync
        const val BROADCAST_ACTION_EULA_SYNC = "com.zenrivio.pps.eula"
        /**
         * onFailed also posts PF_POST_EULA, CSP_INIT, INITIALIZE and ANONYMOUS_TOKEN as
         * retryFlowData values; EULA_SYNC is the action the sync action classes broadcast.
         */
        const val BROADCAST_ACTION_PF_POST_EULA = "com.zenrivio.pps.pdsync"
        const val BROADCAST_ACTION_CSP_INIT = "com.zenrivio.pps.csp"
        const val BROADCAST_ACTION_SD = "com.zenrivio.pps.sd"
        const val BROADCAST_ACTION_INITIALIZE = "com.zenrivio.pps.initialize"
        const val BROADCAST_ACTION_ANONYMOUS_TOKEN = "com.zenrivio.pps.anonymous.token"
        /**
         * Intent extra key whose value is "done" or "progress" in the sync broadcasts.
         */
        const val EVENT_TYPE = "event_type"
    }

}
