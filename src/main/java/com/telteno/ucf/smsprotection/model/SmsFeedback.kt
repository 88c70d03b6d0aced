/*
 * The user's agreement or disagreement with the verdict for one inspection id.
 */
package com.telteno.ucf.smsprotection.model

data class SmsFeedback(

    val inspectionId: String,

    val verdictAgreed: Boolean
)
