package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.ObjectType

class GetMembersError {
  companion object {
    /**
     * Type descriptor for the "GetMembersError" schema type, built once from the type name.
     */
    val type: ObjectType = ObjectType.Builder("GetMembersError").build()
  }
}
