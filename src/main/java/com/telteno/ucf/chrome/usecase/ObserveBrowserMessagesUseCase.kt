/*
 * Wraps each string from the browser controller's message LiveData in a success result and posts
 * it to this use case's result LiveData. Nothing is relayed until execute has attached the source.
 */
package com.telteno.ucf.chrome.usecase

import androidx.lifecycle.Observer
import com.telteno.ucf.interfaces.browser.BrowserController
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import com.telteno.ucf.pedestal.usecase.MediatorUseCase

class ObserveBrowserMessagesUseCase(private val browserController: BrowserController)
    : MediatorUseCase<Unit, String>() {

    private val observer = Observer<String> { alert ->
        resultLiveData().postValue(UseCaseResult.Success(alert))
    }

    override fun execute(parameters: Unit) {
        // The observer posts rather than sets, so each message reaches result observers later, on
        // the main thread.
        resultLiveData().addSource(browserController.messages(), observer)
    }

}
