package com.telteno.ucf.chrome.usecase

import androidx.lifecycle.Observer
import com.telteno.ucf.interfaces.chrome.ChromeProtectionRepository
import com.telteno.ucf.interfaces.chrome.PageState
import com.telteno.ucf.pedestal.interfaces.outcome.Outcome
import com.telteno.ucf.pedestal.usecase.MediatorUseCase

/**
 * @param myDevice Repository, used here for listening to page state live data.
 * @param myBlockPage Use case triggered when the block page is shown.
 * @param myChecker Use case triggered for allowed sites.
 */
class ObservePageStateUseCase(
    private val myDevice: ChromeProtectionRepository,
    private val myBlockPage: ReportHarmfulBlockPageUseCase,
    private val myChecker: AllowedSiteChecker) :
    MediatorUseCase<Unit, Any?>() {

    companion object {
        /**
         * @param instance [ObservePageStateUseCase] instance.
         * @param state [PageState] instance.
         * Called when underlying live data's value changes.
         */
        fun onConnectionStateChanged(
            instance: ObservePageStateUseCase,
            state: PageState
        ) {
            // Takes the instance as a parameter because the companion has no receiver of its own.
            handleConnectionState(instance, state)
        }

        /**
         * @param instance [ObservePageStateUseCase] instance.
         * @param state [PageState] instance.
         * Called when observable live data's value changes.
         */
        private fun handleConnectionState(
            instance: ObservePageStateUseCase,
            state: PageState
        ) {
            // Preventing usage of empty state.
            if (state !== PageState.EMPTY_STATE) {
                // Checking for allowed site states.
                val checkRequired = (state === PageState.WHITELISTED_SHOP
                        || state === PageState.WHITELISTED_BANK
                        || state === PageState.WHITELISTED_REGULAR)

                // Block page is present.
                if (state === PageState.ON_BLOCK_PAGE) {
                    // The block page use case runs before the new state is posted, so its work
                    // starts first.
                    instance.myBlockPage.trigger(Unit)
                }

                // Only the three allowed states trigger the checker; the block page and other
                // states do not.
                if (checkRequired) {
                    // Rapid repeats of allowed states are collapsed by the checker's one second
                    // guard.
                    instance.myChecker.trigger(Unit)
                }

                // Post new state.
                instance.mediator().postValue(
                    Outcome.Success(state)
                )
            }
        }
    }

    // Live data observer.
    private val connectionObserver: Observer<PageState> = Observer { onConnectionStateChanged(
        this,it) }

    /**
     * No input execution function.
     */
    override fun execute(request: Unit) {
        // Listen to page state changes.
        mediator().addSource(
            myDevice.pageState(), connectionObserver)
    }
}
