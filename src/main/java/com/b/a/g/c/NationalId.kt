package com.b.a.g.c

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * National id card data model
 */
@Serializable
@SerialName("com.saferpass.shared.models.document.NationalId")
data class NationalId private constructor(
  var number: String,
  var country: String,
  var title: String = "",
  var favorite: Boolean = false,
  var notes: String = "",
  val customInfo: String? = null,
  @SerialName("_meta") val meta: DocumentMeta = DocumentMeta("NationalId", null, null, null)
) : Document()
