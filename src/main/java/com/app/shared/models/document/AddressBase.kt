/*
 * Open base for address documents, serialized through a custom serializer.
 */
package com.app.shared.models.document

import kotlinx.serialization.Serializable

@Serializable(with = com.app.shared.models.AddressBaseSerializer::class)
open class AddressBase : DocumentModel()
