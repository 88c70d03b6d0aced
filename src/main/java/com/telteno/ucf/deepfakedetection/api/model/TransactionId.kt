package com.telteno.ucf.deepfakedetection.api.model

/**
 * The id sent in the X-Transaction header of a detection request; the same id follows one task
 * through its submit, fetch and cancel calls.
 */
data class TransactionId(val value: String) {
    override fun toString(): String = value
}
