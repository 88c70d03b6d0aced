package com.telteno.ucf.services.e.c

import com.apollographql.apollo3.api.ObjectType

/**
 * Type descriptor of the schema's query root, the type of the "data" root field of every query.
 */
class AccountBehaviorAlertCategoryHackedAccountSelfPost {
  companion object {
    val type: ObjectType = ObjectType.Builder("Query").build()
  }
}
