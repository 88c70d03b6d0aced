package com.telteno.ucf.domain.actions

import com.telteno.ucf.pedestal.core.chain.Step
import com.telteno.ucf.pedestal.interfaces.ServiceInfoSink
import com.telteno.ucf.pedestal.interfaces.ServiceInfo

/** Handles a [ServiceInfo] input by handing it to the sink; other inputs go on down the chain. */
class ServiceInfoStep(private val sink: ServiceInfoSink) : Step {
    override fun handle(input: Any?): Boolean {
        if (input !is ServiceInfo) return false
        sink.send("service_info", sink.jsonOf("name", input.name, "permission", input.permission.toString()), null, false)
        return true
    }
}
