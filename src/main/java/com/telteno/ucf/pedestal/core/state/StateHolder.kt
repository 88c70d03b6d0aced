package com.telteno.ucf.pedestal.core.state

import com.telteno.ucf.pedestal.interfaces.api.ApiState
import com.telteno.upstream.Upstream

/**
 * Applies an API state to the analytics library: its analytics backend becomes the one that
 * events are sent to; a state without one clears the backend.
 */
object StateHolder {
    fun update(state: ApiState?) {
        val analytics = state?.services()?.analytics()
        if (analytics != null) {
            Upstream.setBackend(analytics.endpoint(), analytics.appId(), analytics.apiKey())
        } else {
            Upstream.setBackend(null, null, null)
        }
    }
}
