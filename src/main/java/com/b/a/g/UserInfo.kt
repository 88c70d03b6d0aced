/*
 * Carries a user's account fields as a kotlinx-serializable data class.
 */
package com.b.a.g

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray

/**
 * The JSON key bp_uuid maps to bpUUID, and forbiddenActions stays a raw JsonArray whose elements
 * are not type-checked.
 */
@Serializable
@SerialName("com.saferpass.shared.models.UserInfo")
data class UserInfo(
  val id: String,
  val uid: String,
  val email: String,
  val createdAt: Long,
  val totpEnabled: Boolean,
  val appProduct: String,
  @SerialName("bp_uuid") val bpUUID: String,
  val forbiddenActions: JsonArray,
  val activated: Boolean
)
