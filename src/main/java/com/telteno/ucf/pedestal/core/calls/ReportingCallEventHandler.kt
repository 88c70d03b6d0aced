/*
 * Reports calls to a service-info sink. Plain calls send a payload of call properties. Detailed
 * events also send an upstream event built from their type. Subclasses decide priority for plain
 * calls and may extend the properties through buildProperties, which by default holds only the
 * duration in milliseconds.
 */
package com.telteno.ucf.pedestal.core.calls

import com.telteno.ucf.pedestal.core.calls.model.CallEvent
import com.telteno.ucf.pedestal.core.calls.model.CallEventLevel
import com.telteno.ucf.pedestal.core.calls.model.CallEventType
import com.telteno.ucf.pedestal.core.calls.model.CallSource
import com.telteno.ucf.pedestal.core.calls.model.DetailedCallEvent
import com.telteno.ucf.pedestal.interfaces.ServiceInfoSink
import com.telteno.upstream.UpstreamError as UpstreamEvent
import kotlin.time.Duration
import org.json.JSONObject

/**
 * Converts call events into service information sent to [sink].
 */
internal abstract class ReportingCallEventHandler(protected var sink: ServiceInfoSink) : CallEventHandler {

    companion object {}

    override fun onCallEvent(
        requested: CallEvent,
        callback: CallSource,
        duration: Duration?
    ) {
        // Events that are not DetailedCallEvent send nothing.
        if (requested is DetailedCallEvent) {
            val map = buildProperties( callback,  duration)
            // A missing duration is reported as 0 ms in the timeout value.
            val time = duration?.inWholeMilliseconds ?: 0
            val code = when (requested.type()) {
                // For example, a 1500 ms timeout yields a MAJOR timeout_warning whose value is
                // 1500.
                CallEventType.TIMEOUT -> UpstreamEvent(
                    "timeout_warning",
                    time.toString(),
                    UpstreamEvent.Severity.MAJOR
                )
                CallEventType.NORMAL -> UpstreamEvent(
                    (requested as DetailedCallEvent).eventName(),
                    requested.eventValue(),
                    requested.level().toSeverity(),
                    requested.detail(),
                    requested.context()
                )
            }
            isPriority(callback)
            callback.key()
            map.toString()

            requested.toString()
            // Detailed events always go out with priority true and a JSON object, even when the
            // property map is empty.
            sink.send(
                callback.key(),
                JSONObject(map),
                code,
                true
            )
        }
    }

    override fun onCall(
        callback: CallSource,
        duration: Duration?
    ) {
        val map = buildProperties( callback,  duration)
        isPriority(callback)
        callback.key()
        map.toString()
        // Plain calls send a null payload when there are no properties, and their priority comes
        // from the subclass.
        sink.send(
            callback.key(),
            if (map.isEmpty()) null else JSONObject(map),
            null,
            isPriority(callback)
        )
    }

    abstract fun isPriority(callback: CallSource): Boolean

    /**
     * Maps each event level to the upstream severity of the same name.
     */
    private fun CallEventLevel.toSeverity(): UpstreamEvent.Severity = when (this) {
        CallEventLevel.MINOR -> UpstreamEvent.Severity.MINOR
        CallEventLevel.NORMAL -> UpstreamEvent.Severity.NORMAL
        CallEventLevel.MAJOR -> UpstreamEvent.Severity.MAJOR
    }

    open fun buildProperties(callback: CallSource, duration: Duration?): Map<String, String> {
        return buildMap {
            duration?.let {
                put("call_duration_ms", it.inWholeMilliseconds.toString())
            }
        }
    }
}
