package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.ObjectType

class MemberError {
  companion object {
    /**
     * Type descriptor for the "MemberError" schema type, built once from the type name.
     */
    val type: ObjectType = ObjectType.Builder("MemberError").build()
  }
}
