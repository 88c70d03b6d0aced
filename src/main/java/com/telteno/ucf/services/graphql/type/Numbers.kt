package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Holder of the IntType type descriptor that the compiled selections read.
 */
class Numbers {
  object IntType {
    @JvmStatic
    fun type(): CustomScalarType = IntScalar.type
  }
}
