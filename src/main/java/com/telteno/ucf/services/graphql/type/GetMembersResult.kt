package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.ObjectType

class GetMembersResult {
  companion object {
    /**
     * Type descriptor for the "GetMembersResult" schema type, built once from the type name.
     */
    val type: ObjectType = ObjectType.Builder("GetMembersResult").build()
  }
}
