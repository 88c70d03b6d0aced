/*
 * Combines trigger and window repository results with the current window state into one boolean:
 * execute attaches observers to both outputs, then runs both sources. Each successful value
 * updates its flag and republishes, while the other observe handlers are empty.
 */
package com.telteno.ucf.chrome.state

import androidx.lifecycle.Observer
import com.telteno.ucf.domain.device.WindowRepository
import com.telteno.ucf.pedestal.interfaces.WindowState
import com.telteno.ucf.pedestal.interfaces.result.Result
import com.telteno.ucf.pedestal.interfaces.result.Result.Success
import com.telteno.ucf.pedestal.interfaces.result.observe
import com.telteno.ucf.pedestal.usecase.MediatorUseCase

class SplitScreenInUseState(

    private val repository: WindowRepository,

    private val windowState: WindowState,

    private val trigger: Trigger

) : MediatorUseCase<Unit, Boolean>() {

    private var locked = false

    private var passwordChanged = false

    private lateinit var lockObserver: Observer<Result<Boolean, *>>

    private lateinit var windowObserver: Observer<Result<Boolean, *>>

    init { init() }

    private fun init() {

        lockObserver = Observer { bindLockState(it) }

        windowObserver = Observer { bindWindowState(it) }

    }

    /**
     * Sources are attached before being executed so values they post on execution reach the
     * observers.
     */
    override fun execute(o: Unit) {

        with(mediator) {

            addSource(trigger.output(), lockObserver)

            addSource(repository.output(), windowObserver)

        }

        trigger.execute(Unit)

        repository.execute(Unit)

    }

    private fun bindLockState(result: Result<Boolean, *>) = observe(

        result,

        { locked = it; publish() },

        {},

        {}

    )

    private fun bindWindowState(result: Result<Boolean, *>) = observe(

        result,

        { passwordChanged = it; publish() },

        {},

        {}

    )

    /**
     * With locked false and passwordChanged true, this posts whatever isWindowInteractive returns
     * at that moment. Both flags start false, so true first appears after the repository reports
     * true.
     */
    private fun publish() {

        mediator.postValue(Success<Boolean, Nothing>(!locked && windowState.isWindowInteractive() && passwordChanged))

    }

    companion object

}
