/*
 * Runs onboarding registration as a chain of three tasks and reports its progress through one
 * shared MediatorLiveData. startRegistration builds the chain, registers this view model as its
 * listener, starts it and posts STARTED. The chain then calls back onCompleted or onFailed. On
 * completion the view model publishes ledger and login events before posting COMPLETED, and on
 * failure it posts FAILED with the chain's error code. Each call returns the same LiveData
 * instance, so observers added on a repeat start also see earlier values.
 */
package com.zenrivio.vzwmms.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.android.mcafee.activation.registration.LoginSuccessEvent
import com.android.mcafee.chain.ChainBuilder
import com.android.mcafee.chain.ChainContextWithLooper
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chain.ChainOutput
import com.android.mcafee.chain.ChainableTask
import com.android.mcafee.chain.OnChainListener
import com.android.mcafee.common.event.EventAddToLedger
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import com.zenrivio.vzwmms.model.RegistrationDataModel
import com.zenrivio.vzwmms.registration.CoreDeviceRegistrationChain
import com.zenrivio.vzwmms.registration.CreateSubscriptionChain
import com.zenrivio.vzwmms.registration.IspcapiManager
import com.zenrivio.vzwmms.token.VZGetAuth0TokenChain
import com.zenrivio.vzwmms.utils.VZConstants
import javax.inject.Inject

class OnBoardingRegistrationViewModel @Inject constructor(application: Application,
                                                          val appStateManager: AppStateManager,
                                                          val subscriptionManager: IspcapiManager
) : AndroidViewModel(application), OnChainListener {
    @Inject
    lateinit var mLedgerManager: LedgerManager

    @Inject
    lateinit var mPartnerAppStateManager: PartnerAppStateManager

    /**
     * This class posts only STARTED, COMPLETED and FAILED.
     */
    enum class RegistrationState {
        STARTED,
        IN_PROGRESS,
        FAILED,
        COMPLETED
    }

    /**
     * The setter is private, so only this class posts values; every startRegistration call shares
     * this one instance.
     */
    var registrationStateLiveData = MediatorLiveData<RegistrationDataModel>()
        private set

    /**
     * Three ledger entries go out first and LoginSuccessEvent last, all through the command bus,
     * before COMPLETED is posted.
     */
    private fun publishRegistrationSuccessEvents() {
        Command.publish(
            EventAddToLedger(
                "registration_succeeded"
            )
        )

        Command.publish(
            EventAddToLedger(
                "user_authenticated"
            )
        )

        Command.publish(
            EventAddToLedger(
                "auth0_log_in_success"
            )
        )

        Command.publish(
            LoginSuccessEvent()
        )

    }

    /**
     * Only COMPLETED passes through here; any other state is dropped, which is why onFailed posts
     * its FAILED model directly.
     */
    private fun onRegistrationStateChanged(registrationDataModel: RegistrationDataModel) {
        when (registrationDataModel.registrationState) {
            RegistrationState.COMPLETED -> {
                publishRegistrationSuccessEvents()
                registrationStateLiveData.postValue(registrationDataModel)
            }
            else -> {}
        }
    }

    /**
     * The chain output is not read; completion alone decides the posted state.
     */
    override fun onCompleted(chainOutput: ChainOutput) {
        val registrationDataModel = RegistrationDataModel(
            RegistrationState.COMPLETED
        )
        onRegistrationStateChanged(registrationDataModel)
    }

    /**
     * The failing task and the chain output are ignored; only chainError.code goes into the model.
     */
    override fun onFailed(failedChain: ChainableTask, chainError: ChainError, chainOutput: ChainOutput) {
        registrationStateLiveData.postValue(
            RegistrationDataModel(
                RegistrationState.FAILED,
                chainError.code
            )
        )
    }

    fun startRegistration(): LiveData<RegistrationDataModel> {
        // Tasks run in the order they are added: subscription creation, then the token task, then
        // core device registration.
        val chainStartRegistration =
            ChainBuilder(CreateSubscriptionChain())
                .next(VZGetAuth0TokenChain())
                .next(CoreDeviceRegistrationChain())

        val context = ChainContextWithLooper.createChainContext(
            getApplication(),
            VZConstants.ONBOARDING_REGISTRATION_CHAIN,
            appStateManager
        )
        context.setChainListener(this)
        // If root is null nothing executes, but STARTED is still posted below.
        chainStartRegistration?.root?.execute(context)

        val model = RegistrationDataModel(RegistrationState.STARTED)
        registrationStateLiveData.postValue(model)

        return registrationStateLiveData
    }


}
