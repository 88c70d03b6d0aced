/*
 * Wraps each Boolean from the browser controller's interactive-state LiveData in a success result
 * and posts it to this use case's result LiveData, once execute has attached that source.
 */
package com.telteno.ucf.chrome.usecase

import androidx.lifecycle.Observer
import com.telteno.ucf.interfaces.browser.BrowserController
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import com.telteno.ucf.pedestal.usecase.MediatorUseCase

class ObserveInteractiveStateUseCase(private val browserController: BrowserController)
    : MediatorUseCase<Unit, Boolean>() {

    private val observer = Observer<Boolean> { interactive ->
        resultLiveData().postValue(UseCaseResult.Success(interactive))
    }

    override fun execute(parameters: Unit) {
        // Posting makes result observers see each state later and on the main thread, so a rapid
        // pair of changes may reach them as only the last one.
        resultLiveData().addSource(browserController.interactiveState(), observer)
    }

}
