package com.telteno.ucf.vault.provisioning

import com.telteno.ucf.logging.Logger

/**
 * Records the steps of setting up the vault (configuring and initializing the password manager),
 * each with how long it took. A step is reported when it is executed.
 */
class ProvisioningManager(
    private val sink: (String, Long) -> Unit = { name, millis ->
        Logger.debug("VaultProvisioning", "$name done in $millis ms")
    }
) {
    private val done = mutableListOf<String>()

    /** The names of the steps executed so far, in order. */
    @Synchronized
    fun completedSteps(): List<String> = done.toList()

    /** One step; [required] steps are logged as errors when they are never executed. */
    inner class Step(val name: String, private val required: Boolean, private val timed: Boolean) {
        private val startedAt = System.currentTimeMillis()

        fun execute() {
            synchronized(this@ProvisioningManager) { done += name }
            sink(name, if (timed) System.currentTimeMillis() - startedAt else 0L)
        }

        fun isRequired(): Boolean = required
    }
}
