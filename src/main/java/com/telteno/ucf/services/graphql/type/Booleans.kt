package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Holder of the BooleanType type descriptor that the compiled selections read.
 */
class Booleans {
  object BooleanType {
    @JvmStatic
    fun type(): CustomScalarType = com.telteno.ucf.services.graphql.type.BooleanType.type
  }
}
