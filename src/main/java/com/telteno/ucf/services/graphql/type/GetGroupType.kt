package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.ObjectType

class GetGroupType {
  companion object {
    /**
     * Type descriptor for the "GetGroup" schema type, built once from the type name.
     */
    val type: ObjectType = ObjectType.Builder("GetGroup").build()
  }
}
