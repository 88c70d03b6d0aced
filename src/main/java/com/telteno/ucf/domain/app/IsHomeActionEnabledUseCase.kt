/*
 * A parameterless use case that reports whether the injected home action is enabled, delegating
 * entirely to it.
 */
package com.telteno.ucf.domain.app

import com.telteno.ucf.interfaces.HomeAction
import com.telteno.ucf.pedestal.usecase.UseCase

class IsHomeActionEnabledUseCase(private val homeAction: HomeAction) : UseCase<Unit, Boolean>() {
    override fun execute(parameters: Unit): Boolean {
        return homeAction.isEnabled()
    }

    companion object
}
