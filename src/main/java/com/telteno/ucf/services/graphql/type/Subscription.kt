package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Holder of the SubscriptionType type descriptor that the compiled selections read.
 */
class Subscription {
  object SubscriptionType {
    @JvmStatic
    fun type(): ObjectType = ObjectType.Builder("Subscription").build()
  }
}
