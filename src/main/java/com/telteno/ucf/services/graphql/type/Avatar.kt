package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Avatar {
  companion object {
    /**
     * Type descriptor for the "Avatar" schema type, built once from the type name.
     */
    val type: ObjectType = ObjectType.Builder("Avatar").build()
  }
}
