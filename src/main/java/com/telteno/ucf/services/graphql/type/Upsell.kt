package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Holder of the UpsellFields type descriptor that the compiled selections read.
 */
class Upsell {
  object UpsellFields {
    @JvmStatic
    fun type(): ObjectType = ObjectType.Builder("Upsell").build()
  }
}
