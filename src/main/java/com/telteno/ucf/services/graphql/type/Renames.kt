package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Holder of the RenameType type descriptor that the compiled selections read.
 */
class Renames {
  object RenameType {
    @JvmStatic
    fun type(): ObjectType = ObjectType.Builder("RenameDevice").build()
  }
}
