package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Holder of the SecurityAccess type descriptor that the compiled selections read.
 */
class Access {
  object SecurityAccess {
    @JvmStatic
    fun type(): ObjectType = ObjectType.Builder("SecurityAccess").build()
  }
}
