/*
 * Result of a migration: either it failed, or it yields terminations to send together with the
 * migrated session ids.
 */
package com.instabug.terminations

import com.instabug.terminations.model.Termination

internal sealed class MigrationResult {

    /**
     * A singleton that carries no data.
     */
    object Failed : MigrationResult()

    class Migrated(

            /**
             * Include Incidents to be sent
             */
            val incidents: List<Termination>,

            /**
             * Includes sessions Ids
             */
            val migratedSessions: List<String>

    ) : MigrationResult()
}
