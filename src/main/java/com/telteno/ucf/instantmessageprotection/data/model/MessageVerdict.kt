/*
 * Holds a message reputation with its inspection id, compared by value over both fields.
 */
package com.telteno.ucf.instantmessageprotection.data.model

import com.telteno.ucf.instantmessageprotection.model.verdict.MessageReputation

/** The verdict on one message and the id of the inspection that gave it. */
class MessageVerdict(
    private val verdictType: MessageReputation,
    private val inspectionId: String,
) {
    fun verdictType(): MessageReputation = verdictType
    fun inspectionId(): String = inspectionId

    /**
     * Two verdicts are equal only when both the reputation and the inspection id match.
     */
    override fun equals(other: Any?): Boolean =
        other is MessageVerdict && other.verdictType == verdictType && other.inspectionId == inspectionId
    /**
     * Combines the same two fields as equals, so equal verdicts hash alike.
     */
    override fun hashCode(): Int = 31 * verdictType.hashCode() + inspectionId.hashCode()
    override fun toString(): String = "MessageVerdict(verdictType=$verdictType, inspectionId=$inspectionId)"
}
