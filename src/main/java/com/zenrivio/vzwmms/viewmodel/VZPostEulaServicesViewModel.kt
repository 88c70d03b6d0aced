/*
 * Runs the post-EULA onboarding chain and reports its outcome to the UI through two LiveData
 * streams. Each start, whether the full setup or a rerun of one named step, builds a chain,
 * registers this view model as its listener, executes it and posts a SYNC_STARTED model. The chain
 * answers through onCompleted or onFailed, which build an EulaDataModel, post it and store a
 * status string in AppStateManager. Most failures also post a broadcast action name to
 * retryFlowData, so an observer can pick the step to retry. reset swaps in new LiveData objects,
 * so observers must subscribe again afterwards.
 */
package com.zenrivio.vzwmms.viewmodel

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
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.framework.PostEULAServicesViewModel
import com.zenrivio.android.debug.McLog
import com.zenrivio.vzwmms.event.VZOnBoardingMoveToNextScreenEvent
import com.zenrivio.vzwmms.model.EulaDataModel
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VZPostEulaServicesViewModel @Inject constructor(application: Application,
                                                      val mAppStateManager: AppStateManager,
                                                      val mModuleStateManager: ModuleStateManager,
                                                      val mLedgerManager: LedgerManager,
                                                      private val mUserInfoProvider: UserInfoProvider
                                                    ) : AndroidViewModel(application), OnChainListener {

    companion object {

        /**
         * Built from PostEULAServicesViewModel's simple name, not this class's.
         */
        val TAG: String = PostEULAServicesViewModel::class.java.simpleName
        const val EVENT_TYPE = "event_type"
        const val BROADCAST_ACTION_INITIALIZE = "com.zenrivio.pps.initialize"
        const val BROADCAST_ACTION_ANONYMOUS_TOKEN = "com.zenrivio.pps.anonymous.token"
        const val BROADCAST_ACTION_PF_POST_EULA = "com.zenrivio.pps.pdsync"
        const val BROADCAST_ACTION_CSP_INIT = "com.zenrivio.pps.csp"
        const val BROADCAST_ACTION_SD = "com.zenrivio.pps.sd"
        const val BROADCAST_ACTION_EULA_SYNC = "com.zenrivio.pps.eula"
        /**
         * A failed task with this name is reported as success in onFailed.
         */
        const val NAME: String = "VerifyPhone.PhoneNumberVerification"
    }

    /**
     * State carried by EulaDataModel; handleInitState posts SYNC_STARTED, SYNC_DONE and
     * SYNC_FAILED, and treats any other value as progress.
     */
    enum class InitState {
        SYNC_IDLE, SYNC_STARTED, SYNC_DONE, SYNC_PROGRESS, SYNC_FAILED
    }

    /**
     * Stored by name as the persisted EULA/CSP status string.
     */
    enum class InitEulaCSPServicesState {
        SYNC_EULA_CSP_SERVICES_SUCCESS, SYNC_EULA_CSP_SERVICES_PROGRESS, SYNC_EULA_CSP_SERVICES_FAILED
    }

    var overallAPIRetryCount = 0

    /**
     * The setter is private, so only reset replaces this instance.
     */
    var initStateLiveData= MediatorLiveData<EulaDataModel>()
        private set

    var retryFlowData: MutableLiveData<String> = MutableLiveData()
        private set

    /**
     * SYNC_FAILED and SYNC_DONE are both posted and persisted, SYNC_STARTED is only posted, and
     * any other state only persists PROGRESS without notifying observers.
     */
    private fun handleInitState(dataModel: EulaDataModel) {
        when (dataModel.initState) {
            InitState.SYNC_FAILED -> {
                initStateLiveData.postValue(dataModel)
                setEulaCspServicesStatus(
                    InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_FAILED
                        .name
                )
            }
            InitState.SYNC_DONE -> {
                initStateLiveData.postValue(dataModel)
                setEulaCspServicesStatus(
                    InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_SUCCESS
                        .name
                )
            }
            InitState.SYNC_STARTED -> initStateLiveData.postValue(dataModel)
            else ->setEulaCspServicesStatus(
                InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_PROGRESS
                    .name
            )
        }
    }

    /**
     * A null retryFlow asks the builder for the full chain; a task name such as "API.Initialize"
     * is passed on to get the chain for that retry.
     */
    private fun startPostEulaSetupOrchestration(retryFlow:String?) {
        McLog.d(TAG, "startPostEulaSetupOrchestration:")
        val chainForPostEulaSetup =
            OnBoardingChainBuilder.getChainForPostEulaSetup(retryFlow);
        val context =
            OnBoardingChainBuilder.getChainContextWithLooper(
                getApplication(),
                mAppStateManager,
                OnBoardingConstants.ONBOARD_POST_EULA_SETUP_CHAIN_NAME
            )
        // The listener must be set before execute so that onCompleted or onFailed reach this
        // instance.
        context.setChainListener(this)
        chainForPostEulaSetup.execute(context)
        // Posted after execute returns; the code and message are empty because nothing has
        // finished yet.
        val dataModel = EulaDataModel(InitState.SYNC_STARTED, "", "")
        initStateLiveData.postValue(dataModel)
    }

    fun initEulaCSPServices(): LiveData<EulaDataModel> {
        startPostEulaSetupOrchestration(null)
        // Returns the current instance; after reset, callers need this call again to observe the
        // new one.
        return initStateLiveData;
    }

    fun getEulaCspServicesStatus(): String {
        return mAppStateManager.getEulaCSPServicesStatus()
    }

    fun setEulaCspServicesStatus(eulaCspServicesStatus: String) {
        mAppStateManager.setEulaCSPServicesStatus(eulaCspServicesStatus)
    }
    override fun onCompleted(chainOutput: ChainOutput) {
        // Success always carries code "200" and message "success".
        val dataModel = EulaDataModel(InitState.SYNC_DONE, "200", "success")
        handleInitState(dataModel)
    }

    override fun onFailed(failedChain: ChainableTask, chainError: ChainError, chainOutput: ChainOutput) {
        var errorCode: String
        val msg = chainError.message
        val failedChainName = failedChain.getName()

        errorCode = chainError.code

        // Prefixes the task name, e.g. task "API.Initialize" with code "E1" gives "API.Initialize
        // E1".
        errorCode = "$failedChainName $errorCode"

        McLog.d(
            TAG,
            "code = " + chainError.code + " msg = " + msg + " apiErrorCode = " + errorCode
        )

        val dataModel: EulaDataModel

        // A phone-verification failure counts as done, persists SUCCESS and posts no retry action.
        if (failedChainName == NAME) {
             dataModel = EulaDataModel(
                InitState.SYNC_DONE, "200", "success")
            handleInitState(dataModel)
        } else {
            dataModel = EulaDataModel(InitState.SYNC_FAILED, errorCode, msg)
            handleInitState(dataModel)

            val broadCastActionName: String
            // Unlisted task names fall back to the anonymous-token action.
            broadCastActionName = when (failedChainName) {
                "API.Initialize" -> BROADCAST_ACTION_INITIALIZE
                "API.AnonymousToken" -> BROADCAST_ACTION_ANONYMOUS_TOKEN
                "API.ProductFeature" -> BROADCAST_ACTION_PF_POST_EULA
                "SetupSDK.CSP" -> BROADCAST_ACTION_CSP_INIT
                else -> BROADCAST_ACTION_ANONYMOUS_TOKEN
            }

            setRetryFlowData(broadCastActionName)
        }
    }

    fun setRetryFlowData(value: String) {
        retryFlowData.postValue(value)
    }

    fun allAPICallsSucceeded() {
        // Publishes the event that moves onboarding to its next screen.
        Command.publish(VZOnBoardingMoveToNextScreenEvent())
    }

    /**
     * The flag only changes the log line; the anonymous-token chain is started either way.
     */
    fun fetchAnonymousToken(onlyAnonymousToken: Boolean = false) {
        McLog.d(TAG, "Publishing fetchAnonymousToken API fetch only: $onlyAnonymousToken")
        startPostEulaSetupOrchestration(
            "API.AnonymousToken"
        )
    }

    fun fetchProductFeatures() {
        startPostEulaSetupOrchestration(
            "API.ProductFeature"
        )
    }

    fun doInitializeTask() {
        startPostEulaSetupOrchestration(
            "API.Initialize"
        )
    }

    fun getSupportURL(): String {
        return  mUserInfoProvider.getMcafeeSupportURL()
    }

    /**
     * Fresh objects leave old observers attached to the discarded instances, so pending values on
     * those never reach new subscribers.
     */
    fun reset() {
        initStateLiveData = MediatorLiveData<EulaDataModel>()
        retryFlowData = MutableLiveData<String>()
    }

    fun isDataMigrationFlow(): Boolean {
        return mAppStateManager.isDataMigrationFlow()
    }



}
