package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Holder of the FamilyRulesConfig type descriptor that the compiled selections read.
 */
class FamilyRules {
  object FamilyRulesConfig {
    @JvmStatic
    fun type(): ObjectType = FamilyRulesConfigType.type
  }
}
