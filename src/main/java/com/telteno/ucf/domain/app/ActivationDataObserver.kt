/*
 * Declares a parameterless action use case that holds a lateinit activation data source. Its
 * execute runs the inherited prepare step first.
 */
package com.telteno.ucf.domain.app

import com.telteno.ucf.pedestal.usecase.ActionUseCase

class ActivationDataObserver : ActionUseCase<Unit>() {
    private lateinit var activationData: com.telteno.ucf.interfaces.ActivationDataSource

    override fun execute(parameters: Unit) {
        prepare()
        throw NullPointerException()
    }

    override fun dispose() {
        throw NullPointerException()
    }

    companion object
}
