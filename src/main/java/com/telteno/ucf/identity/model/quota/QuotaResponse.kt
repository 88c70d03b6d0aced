/*
 * Carries the monitoring quota answer: a QuotaResponse wraps an optional QuotaInfo, which holds
 * one optional ItemQuota per item type behind plain accessors.
 */
package com.telteno.ucf.identity.model.quota

/** Quotas per monitored item type; a type the license does not cover is null. */
data class QuotaInfo(
    private val email: ItemQuota? = null,
    private val phone: ItemQuota? = null,
    private val creditCard: ItemQuota? = null,
    private val ssn: ItemQuota? = null,
    private val passport: ItemQuota? = null,
    private val bankAccount: ItemQuota? = null,
    private val driverLicense: ItemQuota? = null,
    private val username: ItemQuota? = null,
    private val medicalInsurance: ItemQuota? = null,
) {
    /**
     * A null here is a different case from an ItemQuota whose quota is zero, so callers must check
     * for null before reading used or quota.
     */
    fun email(): ItemQuota? = email
    fun phone(): ItemQuota? = phone
    fun creditCard(): ItemQuota? = creditCard
    fun ssn(): ItemQuota? = ssn
    fun passport(): ItemQuota? = passport
    fun bankAccount(): ItemQuota? = bankAccount
    fun driverLicense(): ItemQuota? = driverLicense
    fun username(): ItemQuota? = username
    fun medicalInsurance(): ItemQuota? = medicalInsurance
}

/** Response of the monitoring quota call. */
data class QuotaResponse(
    private val quotaInfo: QuotaInfo?,
) {
    /**
     * Null when the answer has no quota info at all, before any per-type value can be read.
     */
    fun quotaInfo(): QuotaInfo? = quotaInfo
}
