package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Maps the schema scalar "Boolean" onto kotlin.Boolean for Apollo adapters.
 */
class BooleanType {
  companion object {
    /**
     * The `Boolean` scalar type represents `true` or `false`.
     */
    val type: CustomScalarType = CustomScalarType(
        "Boolean",
        "kotlin.Boolean"
    )
  }
}
