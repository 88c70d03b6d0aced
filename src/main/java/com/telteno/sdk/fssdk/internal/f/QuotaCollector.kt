/*
 * Turns each quota result event from the upstream flow into a MonitoringQuota and emits it
 * downstream, one value per event in upstream order. QuotaFlow hands this collector to
 * upstream.collect, and toMonitored converts each per-type ItemQuota.
 */
package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.MonitoredItemQuota
import com.telteno.sdk.fssdk.MonitoringQuota
import com.telteno.ucf.identity.model.quota.ItemQuota
import com.telteno.ucf.identity.model.quota.QuotaResponse
import com.telteno.ucf.pedestal.interfaces.result.ResultEvent

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that intercepts the upstream result events, and then converts them into a MonitoringQuota object.
 */
internal class QuotaCollector(
    private val collector: FlowCollector<MonitoringQuota?>
) : FlowCollector<ResultEvent<QuotaResponse, *>> {
    override suspend fun emit(value: ResultEvent<QuotaResponse, *>) {
        // Only a success event can yield a quota; failure, loading or error events, or a null data
        // or quotaInfo, give null.
        val monitoringQuota = (value as? ResultEvent.SuccessEvent)?.data()
            ?.quotaInfo()
            ?.let { info ->
                MonitoringQuota(
                    email = info.email().toMonitored(),
                    phoneNumber = info.phone().toMonitored(),
                    creditCard = info.creditCard().toMonitored(),
                    ssn = info.ssn().toMonitored(),
                    passport = info.passport().toMonitored(),
                    bankAccount = info.bankAccount().toMonitored(),
                    driverLicense = info.driverLicense().toMonitored(),
                    username = info.username().toMonitored(),
                    medicalInsurance = info.medicalInsurance().toMonitored()
                )
            }

        // Null is emitted too, so downstream still sees one value for every upstream event.
        collector.emit(monitoringQuota)
    }
}

/**
 * A missing per-type quota maps to null, not to a zero-filled quota.
 */
private fun ItemQuota?.toMonitored(): MonitoredItemQuota? =
    this?.let {
        MonitoredItemQuota(
            used = this.used(),
            maximum = this.quota()
        )
    }
