package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Member {
  companion object {
    /**
     * Type descriptor for the "Member" schema type, built once from the type name.
     */
    val type: ObjectType = ObjectType.Builder("Member").build()
  }
}
