package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.ObjectType

class GetChildrenResult {
  companion object {
    /**
     * Type descriptor for the "GetChildrenResult" schema type, built once from the type name.
     */
    val type: ObjectType = ObjectType.Builder("GetChildrenResult").build()
  }
}
