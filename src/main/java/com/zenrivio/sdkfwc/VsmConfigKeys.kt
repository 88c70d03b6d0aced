/*
 * Holds the two VSM configuration key strings, each passed through ToStringHelper.decode, for
 * configuration lookups.
 */
package com.zenrivio.sdkfwc

import org.apache.html.dom.ToStringHelper

/**
 * VSM Configuration keys
 *
 */
object VsmConfigKeys {
    val IS_MCS_TRACING_ENABLED = ToStringHelper.decode("mcs_tracer")
    val LOGGER_INFO = ToStringHelper.decode("debug")

    fun values() = arrayOf(IS_MCS_TRACING_ENABLED, LOGGER_INFO)

}
