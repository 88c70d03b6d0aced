/*
 * Declares a parameterless use case that returns Any and holds a lateinit activation data source.
 */
package com.telteno.ucf.domain.app

import com.telteno.ucf.pedestal.usecase.UseCase

class ActivationDataAction : UseCase<Unit, Any>() {
    private lateinit var activationData: com.telteno.ucf.interfaces.ActivationDataSource

    override fun execute(parameters: Unit): Any {
        throw NullPointerException()
    }
}
