/*
 * Forwards a callback argument, with a stored target, to one of three feature helpers picked by
 * the integer kind. Both values are cast to the types that helper expects, so a target or argument
 * of another type throws ClassCastException.
 */
package com.pelvatix.neon.features

import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupStatus
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Routes a callback result to the feature helper selected by [kind].
 */
class ResultDispatcher(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Kind 0 and 1 select fixed helpers, and any other value, negative ones included, falls
     * through to the alert-risk counter.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> DataBrokerListRemovalLastScanDate.applyLastScanDate(
            target as Ref.ObjectRef<*>,
            p1 as UAFPersonalDataCleanupStatus,
        )
        1 -> DarkWebMonitoring.publishCompletion(
            target as MutableStateFlow<*>,
            p1 as DarkWebMonitoringCompletion,
        )
        else -> SocialMediaMonitoring.countAlertRisks(
            target as Ref.IntRef,
            p1 as UnifiedIdentitySecureResult<*, *>,
        )
    }
}
