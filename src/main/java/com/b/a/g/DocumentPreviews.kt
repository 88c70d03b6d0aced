/*
 * Groups card, account and identity preview lists into one kotlinx-serializable value whose serial
 * name differs from its package path.
 */
package com.b.a.g

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.saferpass.shared.models.DocumentPreviews")
data class DocumentPreviews(
  val creditCardPreview: List<CreditCardPreview>,
  val accountPreview: List<AccountPreview>,
  val identitiesPreview: List<IdentityPreview>
)
