package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Holder of the Expiry type descriptor that the compiled selections read.
 */
class Dates {
  object Expiry {
    @JvmStatic
    fun type(): CustomScalarType = Date.type
  }
}
