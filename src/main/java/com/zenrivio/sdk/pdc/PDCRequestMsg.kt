package com.zenrivio.sdk.pdc

/**
 * A request sent to the PDC (personal data cleanup) service, known by its message id.
 */
open class PDCRequestMsg(val msgId: String) {
    override fun toString(): String = "PDCRequestMsg[$msgId]"
}
