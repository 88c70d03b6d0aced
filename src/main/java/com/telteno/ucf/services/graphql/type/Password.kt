package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Holder of the PasswordType type descriptor that the compiled selections read.
 */
class Password {
  object PasswordType {
    @JvmStatic
    fun type(): ObjectType = ObjectType.Builder("Password").build()
  }
}
