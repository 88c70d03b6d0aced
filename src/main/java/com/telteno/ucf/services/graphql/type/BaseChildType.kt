package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.ObjectType

class BaseChildType {
  companion object {
    /**
     * Type descriptor for the "BaseChild" schema type, built once from the type name.
     */
    val type: ObjectType = ObjectType.Builder("BaseChild").build()
  }
}
