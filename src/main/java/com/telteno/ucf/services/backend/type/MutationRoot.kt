package com.telteno.ucf.services.backend.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Type descriptor of the schema's mutation root, the type of the "data" root field of every
 * mutation.
 */
class MutationRoot {
  companion object {
    val type: ObjectType = ObjectType.Builder("MutationRoot").build()
  }
}
