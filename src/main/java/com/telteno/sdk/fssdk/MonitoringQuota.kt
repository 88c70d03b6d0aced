/*
 * Groups nine nullable MonitoredItemQuota values, one per kind of monitored item; as a data class
 * it compares and copies by these fields.
 */
package com.telteno.sdk.fssdk

data class MonitoringQuota(
        val email: MonitoredItemQuota?,
        val phoneNumber: MonitoredItemQuota?,
        val creditCard: MonitoredItemQuota?,
        val ssn: MonitoredItemQuota?,
        val passport: MonitoredItemQuota?,
        val bankAccount: MonitoredItemQuota?,
        val driverLicense: MonitoredItemQuota?,
        val username: MonitoredItemQuota?,
        val medicalInsurance: MonitoredItemQuota?,
)
