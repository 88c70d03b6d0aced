/*
 * Declares the per-call callbacks that capture the network latency stages of an OkHttp Call: DNS,
 * connect, secure connect, request and response headers, and bodies, each as a start/end pair.
 * Every stage callback receives the EventTimeMetricCapture taken at that moment. callStart and
 * callEnd take only the call.
 */
package com.instabug.library.apm_okhttp_event_listener

import com.instabug.apm.model.EventTimeMetricCapture
import okhttp3.Call

internal interface NetworkLatencyEventCaptor {

    public fun callStart(call: Call)
    public fun dnsStart(call: Call, eventTimeMetric: EventTimeMetricCapture)
    public fun dnsEnd(call: Call, eventTimeMetric: EventTimeMetricCapture)
    public fun connectStart(call: Call, eventTimeMetric: EventTimeMetricCapture)
    public fun secureConnectStart(call: Call, eventTimeMetric: EventTimeMetricCapture)
    public fun secureConnectEnd(call: Call, eventTimeMetric: EventTimeMetricCapture)
    public fun connectEnd(call: Call, eventTimeMetric: EventTimeMetricCapture)
    public fun requestHeadersStart(call: Call, eventTimeMetric: EventTimeMetricCapture)
    public fun requestHeadersEnd(call: Call, eventTimeMetric: EventTimeMetricCapture)
    public fun requestBodyStart(call: Call, eventTimeMetric: EventTimeMetricCapture)
    public fun requestBodyEnd(call: Call, eventTimeMetric: EventTimeMetricCapture)
    public fun responseHeadersStart(call: Call, eventTimeMetric: EventTimeMetricCapture)
    public fun responseHeadersEnd(call: Call, eventTimeMetric: EventTimeMetricCapture)
    public fun responseBodyStart(call: Call, eventTimeMetric: EventTimeMetricCapture)
    public fun responseBodyEnd(call: Call, eventTimeMetric: EventTimeMetricCapture)
    /**
     * onStageFailed marks a single failing stage, whereas callFailed, like callEnd, is one of the
     * two callbacks that finish a call.
     */
    public fun onStageFailed(call: Call, eventTimeMetric: EventTimeMetricCapture)
    public fun callFailed(call: Call, eventTimeMetric: EventTimeMetricCapture)
    public fun callEnd(call: Call)

}
