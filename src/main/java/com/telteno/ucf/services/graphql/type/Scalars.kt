package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Holder of the StringType type descriptor that the compiled selections read.
 */
class Scalars {
  object StringType {
    @JvmStatic
    fun type(): CustomScalarType = StringScalar.type
  }
}
