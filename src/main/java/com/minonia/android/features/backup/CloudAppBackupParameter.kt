/*
 * Builds BackupParameter flag sets for this app by OR-ing fixed bits into the inherited flags.
 * Each setter returns the same Builder, so calls can be chained.
 */
package com.minonia.android.features.backup

class CloudAppBackupParameter {
    class Builder : BackupParameter.Builder() {

        fun setFromHux(): Builder {
            super.setFlags(super.flags or 0x20)
            return this
        }

        /**
         * Re-declared so the chain keeps this Builder type and its app-specific setters.
         */
        override fun setManual(): Builder {
            super.setManual()
            return this
        }

        fun setManualConfirmed(): Builder {
            // Bit 2 is the one CloudBackUpManager.onBackUpFailed tests to treat a
            // no-suitable-connection failure as a wait for WiFi.
            super.setFlags(super.flags or 2)
            return this
        }

        fun setInitialBackup(): Builder {
            super.setFlags(super.flags or 8)
            return this
        }

        fun setInitialBackupContactOnly(): Builder {
            super.setFlags(super.flags or 0x100)
            return this
        }

        fun setInitialBackupWithoutContact(): Builder {
            super.setFlags(super.flags or 0x200)
            return this
        }

        // Replaces all other flags
        fun setOnlyContactIfNeeded(): Builder {
            // Example: setFromHux then setInitialBackup gives 0x20 or 8 = 0x28. Calling this
            // afterwards leaves exactly 0x800, which CloudAppBackUpManager.start routes to the
            // contacts-only path.
            super.setFlags(0x800)
            return this
        }

        fun setRemoteBackup(): Builder {
            super.setFlags(super.flags or 0x80)
            return this
        }

        override fun setFromAlarm(): Builder {
            super.setFromAlarm()
            return this
        }

        override fun setFlags(flags: Int): Builder {
            super.setFlags(flags)
            return this
        }
    }
}
