/*
 * Declares a flow-result use case over SmartTaskService. Its protected constructor passes null to
 * FlowResultUseCase, and execute takes Unit and returns a Flow of Any?.
 */
package com.telteno.ucf.domain.t

import com.telteno.ucf.pedestal.c.FlowResultUseCase
import com.telteno.ucf.smarttask.interfaces.SmartTaskService
import kotlinx.coroutines.flow.Flow

class SmartTaskFlowUseCase protected constructor() : FlowResultUseCase<Any?, Unit>(null) {
    private lateinit var smartTaskService: SmartTaskService
    override fun execute(o: Unit): Flow<Any?> {
        throw NullPointerException()
    }
    companion object
}
