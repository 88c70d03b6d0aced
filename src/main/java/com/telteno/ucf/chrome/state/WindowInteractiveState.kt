/*
 * Derives whether the window is interactive from three boolean result streams plus the live window
 * state: execute hooks the trigger, window repository and password repository outputs into the
 * mediator, then runs each source. A successful value updates visible, passwordChanged or
 * passwordSet respectively, and every update republishes the combined flag. The other two handlers
 * passed to observe are empty, so those outcomes leave the flags unchanged.
 */
package com.telteno.ucf.chrome.state

import androidx.lifecycle.Observer
import com.telteno.ucf.domain.device.PasswordRepository
import com.telteno.ucf.domain.device.WindowRepository
import com.telteno.ucf.pedestal.interfaces.WindowState
import com.telteno.ucf.pedestal.interfaces.result.Result
import com.telteno.ucf.pedestal.interfaces.result.Result.Success
import com.telteno.ucf.pedestal.interfaces.result.observe
import com.telteno.ucf.pedestal.usecase.MediatorUseCase

class WindowInteractiveState(

    private val windowRepository: WindowRepository,

    private val passwordRepository: PasswordRepository,

    private val windowState: WindowState,

    private val trigger: Trigger

) : MediatorUseCase<Unit, Boolean>() {

    /**
     * All three flags start false, so nothing true is posted until the trigger reports true.
     */
    private var visible = false

    private var passwordSet = false

    private var passwordChanged = false

    private lateinit var triggerObserver: Observer<Result<Boolean, *>>

    private lateinit var visibleObserver: Observer<Result<Boolean, *>>

    private lateinit var passwordObserver: Observer<Result<Boolean, *>>

    init { init() }

    private fun init() {

        triggerObserver = Observer { bindVisible(it) }

        visibleObserver = Observer { bindAccessibility(it) }

        passwordObserver = Observer { bindPassword(it) }

    }

    override fun execute(o: Unit) {

        with(mediator) {

            addSource(trigger.output(), triggerObserver)

            addSource(windowRepository.output(), visibleObserver)

            addSource(passwordRepository.output(), passwordObserver)

        }

        trigger.execute(Unit)

        windowRepository.execute(Unit)

        passwordRepository.execute(Unit)

    }

    private fun bindVisible(result: Result<Boolean, *>) = observe(

        result,

        { visible = it; publish() },

        {},

        {}

    )

    private fun bindAccessibility(result: Result<Boolean, *>) = observe(

        result,

        { passwordChanged = it; publish() },

        {},

        {}

    )

    private fun bindPassword(result: Result<Boolean, *>) = observe(

        result,

        { passwordSet = it; publish() },

        {},

        {}

    )

    /**
     * Example: visible true, window interactive, passwordChanged true and passwordSet false gives
     * true, and once passwordSet also turns true the result becomes false. isWindowInteractive is
     * sampled only here, when a source emits.
     */
    private fun publish() {

        // Not interactive while both repository flags are set
        mediator.postValue(Success<Boolean, Nothing>((!passwordChanged || !passwordSet) &&

                windowState.isWindowInteractive() &&

                visible))

    }

    companion object

}
