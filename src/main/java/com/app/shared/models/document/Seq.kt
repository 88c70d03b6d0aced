/*
 * Pairs a global and a local Long counter as one serializable value.
 */
package com.app.shared.models.document

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.saferpass.shared.models.document.Seq")
data class Seq(
    val global: Long,
    val local: Long
)
