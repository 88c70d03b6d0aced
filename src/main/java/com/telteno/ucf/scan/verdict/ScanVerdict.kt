package com.telteno.ucf.scan.verdict

/**
 * The verdict of a scan of one item: the reason code when the item was held back, and the session
 * that the scan belonged to.
 */
class ScanVerdict(private val reasonCode: String?, private val session: String) {
    fun reason(): String? = reasonCode

    fun sessionId(): String = session

    override fun equals(other: Any?): Boolean =
        other is ScanVerdict && other.reasonCode == reasonCode && other.session == session

    override fun hashCode(): Int = (reasonCode?.hashCode() ?: 0) * 31 + session.hashCode()

    override fun toString(): String = "ScanVerdict(reason=$reasonCode, sessionId=$session)"
}
