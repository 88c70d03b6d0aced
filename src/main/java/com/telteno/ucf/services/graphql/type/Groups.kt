package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Holder of the GroupType type descriptor that the compiled selections read.
 */
class Groups {
  object GroupType {
    @JvmStatic
    fun type(): ObjectType = GetGroupType.type
  }
}
