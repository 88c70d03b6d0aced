package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Maps the schema scalar "Date" onto kotlin.String for Apollo adapters.
 */
class Date {
  companion object {
    val type: CustomScalarType = CustomScalarType(
        "Date",
        "kotlin.String"
    )
  }
}
