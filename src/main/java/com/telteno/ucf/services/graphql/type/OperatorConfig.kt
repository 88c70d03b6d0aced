package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Holder of the OperatorConfigType type descriptor that the compiled selections read.
 */
class OperatorConfig {
  object OperatorConfigType {
    @JvmStatic
    fun type(): ObjectType = ObjectType.Builder("OperatorConfig").build()
  }
}
