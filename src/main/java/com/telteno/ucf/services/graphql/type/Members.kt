package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Holder of the MemberType type descriptor that the compiled selections read.
 */
class Members {
  object MemberType {
    @JvmStatic
    fun type(): ObjectType = Member.type
  }
}
