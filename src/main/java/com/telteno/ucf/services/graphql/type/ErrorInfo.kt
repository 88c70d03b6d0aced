package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.ObjectType

class ErrorInfo {
  companion object {
    /**
     * Type descriptor for the "ErrorInfo" schema type, built once from the type name.
     */
    val type: ObjectType = ObjectType.Builder("ErrorInfo").build()
  }
}
