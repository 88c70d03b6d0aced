/*
 * Pairs a payload of any serializable type with a list of namespace strings.
 */
package com.app.shared.models.document

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.saferpass.shared.models.document.NewDocument")
data class NewDocument<DocData>(
    val namespaces: List<String>,
    val data: DocData
)
