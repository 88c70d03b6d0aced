package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Holder of the ActionUrls type descriptor that the compiled selections read.
 */
class Actions {
  object ActionUrls {
    @JvmStatic
    fun type(): ObjectType = ObjectType.Builder("ActionUrls").build()
  }
}
