/*
 * Supplies an empty migration array for InstantMessageProtectionDatabase.create, matching the
 * single schema version.
 */
package com.telteno.ucf.instantmessageprotection.data.database

import androidx.room.migration.Migration

object Migrations {
    fun noMigrations() = arrayOf<Migration>()
}
