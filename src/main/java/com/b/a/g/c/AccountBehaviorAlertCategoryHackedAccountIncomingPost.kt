package com.b.a.g.c

import com.recordstore.model.storage.records.KeyedRecord

/**
 * The stored record of an account-behaviour alert, looked up by its key.
 */
data class AccountBehaviorAlertCategoryHackedAccountIncomingPost(override val key: String) : KeyedRecord
