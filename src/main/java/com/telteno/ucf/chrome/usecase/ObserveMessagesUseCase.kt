package com.telteno.ucf.chrome.usecase

import androidx.lifecycle.Observer
import com.telteno.ucf.interfaces.chrome.ChromeProtectionRepository
import com.telteno.ucf.pedestal.interfaces.outcome.Outcome
import com.telteno.ucf.pedestal.usecase.MediatorUseCase

/**
 * @param myDevice Repository, used here for listening to message live data.
 */
class ObserveMessagesUseCase(private val myDevice: ChromeProtectionRepository) :
    MediatorUseCase<Unit, Any?>() {

    companion object {
        /**
         * Each emitted string is posted as a success, including empty strings; nothing is
         * filtered.
         */
        fun onMessageReceived(instance: ObserveMessagesUseCase, message: String) {
            postMessage(instance, message)
        }

        /**
         * @param instance [ObserveMessagesUseCase] instance.
         * @param message Message as String.
         * Called when observable live data's value changes.
         */
        private fun postMessage(instance: ObserveMessagesUseCase, message: String) {
            // Posting errors are swallowed, so a failed post drops that message without reaching
            // the observer.
            try {
                instance.mediator().postValue(
                    Outcome.Success(message)
                )
            } catch (exception: Exception) {
            }
        }
    }

    // Live data observer.
    private val valueObserver: Observer<String> = Observer { onMessageReceived(this,it) }

    /**
     * No input execution function.
     */
    override fun execute(request: Unit) {
        // Listen to message live data.
        mediator().addSource(
            myDevice.messages(),
            valueObserver)
    }
}
