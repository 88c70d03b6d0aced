/*
 * Answer-upload result carrying one message, empty by default.
 */
package com.pelvatix.neon.ui.selfassessment

data class AnswerUploadResponse(
    val message: String = ""
)
