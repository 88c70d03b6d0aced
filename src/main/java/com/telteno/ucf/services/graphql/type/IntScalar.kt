package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Maps the schema scalar "Int" onto kotlin.Int for Apollo adapters.
 */
class IntScalar {
  companion object {
    val type: CustomScalarType = CustomScalarType(
        "Int",
        "kotlin.Int"
    )
  }
}
