/*
 * Handles each MonitoringQuota emission by logging and having the monitoring instance print quota
 * info; the emitted value itself is not passed on.
 */
package com.pelvatix.uafids.monitoring

import com.telteno.sdk.fssdk.MonitoringQuota
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class MonitoringQuotaCollector(private val monitoring: IdentityMonitoringImpl): FlowCollector<MonitoringQuota> {
    override suspend fun emit(value: MonitoringQuota) {
        Timber.tag(monitoring.TAG).d("-->> Items monitored quota updated")
        monitoring.printMonitoringQuotaInfo()
    }
}
