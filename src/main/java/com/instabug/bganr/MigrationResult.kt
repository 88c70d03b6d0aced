package com.instabug.bganr

import com.instabug.anr.model.Anr

/**
 * Migration result that contains anr incidents from the legacy format,
 * in addition to the sessions and timestamps that have been migrated.
 *
 * @property incidents the parsed [Anr] from the legacy structure.
 * @property migratedSessions session IDs that have been parsed successfully.
 * @property migratedTimeStamps timestamps of the legacy anr incidents that have been parsed successfully.
 *
 */
data class MigrationResult(
    val incidents: List<Anr>,
    val migratedSessions: List<String>,
    val migratedTimeStamps: List<Long>
)
