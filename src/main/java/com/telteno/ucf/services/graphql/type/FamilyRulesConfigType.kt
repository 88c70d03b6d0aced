package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.ObjectType

class FamilyRulesConfigType {
  companion object {
    /**
     * Type descriptor for the "FamilyRulesConfig" schema type, built once from the type
     * name.
     */
    val type: ObjectType = ObjectType.Builder("FamilyRulesConfig").build()
  }
}
