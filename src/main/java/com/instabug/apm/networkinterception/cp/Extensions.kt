/*
 * Copies W3C trace attributes onto the network log wrapper; the pid, timestamp and full generated
 * id are copied as given.
 */
package com.instabug.apm.networkinterception.cp

import com.instabug.apm.configuration.APMConfigurationProvider
import com.instabug.apm.networkinterception.APMNetworkLogWrapper

/**
 * Null attributes leave the wrapper untouched, with no setter called.
 */
internal fun APMNetworkLogWrapper.populateExternalTraceAttributes(
    attributes: APMCPNetworkLog.W3CExternalTraceAttributes?,
    configsProvider: APMConfigurationProvider
) {
    // requires non-null attributes
    attributes ?: return

    this.setW3CTraceIdCaptured(attributes.isCaptured)

    this.setGeneratedW3CPid(attributes.pid)
    this.setGeneratedW3CTimestampSeconds(attributes.timestampSeconds)

    this.setFullyGeneratedW3CTraceId(attributes.fullyGeneratedTrace)

    // syncable fields are controlled by feature flags
    this.setSyncableGeneratedW3CTraceId(
        attributes.fullyGeneratedTrace?.takeIf {
            // When this flag is off, null is passed, even if a generated trace exists.
            configsProvider.isAttachingGeneratedW3CExternalTraceIdEnabled()
        }
    )

    this.setSyncableCapturedW3CTraceId(
        attributes.fullyCapturedTrace?.takeIf {
            // Likewise, a captured trace is passed only while this flag is on.
            configsProvider.isAttachingCapturedW3CExternalTraceIdEnabled()
        }
    )
}
