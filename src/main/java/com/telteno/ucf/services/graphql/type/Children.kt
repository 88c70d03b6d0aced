package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Holder of the ChildType type descriptor that the compiled selections read.
 */
class Children {
  object ChildType {
    @JvmStatic
    fun type(): ObjectType = BaseChildType.type
  }
}
