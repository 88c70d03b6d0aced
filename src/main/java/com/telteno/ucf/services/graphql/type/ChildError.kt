package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.ObjectType

class ChildError {
  companion object {
    /**
     * Type descriptor for the "ChildError" schema type, built once from the type name.
     */
    val type: ObjectType = ObjectType.Builder("ChildError").build()
  }
}
