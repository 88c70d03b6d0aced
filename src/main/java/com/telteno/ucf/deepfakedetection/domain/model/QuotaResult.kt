package com.telteno.ucf.deepfakedetection.domain.model

/** The analysis allowance of the account, as the quota use case reports it. */
class QuotaResult(private val quotaInfo: QuotaInfo) {
    fun quotaInfo(): QuotaInfo = quotaInfo

    override fun equals(other: Any?): Boolean = other is QuotaResult && other.quotaInfo == quotaInfo
    override fun hashCode(): Int = quotaInfo.hashCode()
    override fun toString(): String = "QuotaResult(quotaInfo=$quotaInfo)"
}

/** How many analyses the account has used and may run in all. */
data class QuotaInfo(private val used: Int, private val limit: Int) {
    fun used(): Int = used
    fun limit(): Int = limit
}
