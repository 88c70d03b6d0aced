package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.ObjectType

class GetChildrenErrorType {
  companion object {
    /**
     * Type descriptor for the "GetChildrenError" schema type, built once from the type
     * name.
     */
    val type: ObjectType = ObjectType.Builder("GetChildrenError").build()
  }
}
