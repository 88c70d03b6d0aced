package com.telteno.ucf.account.operation

import com.telteno.ucf.account.domain.model.AccountConfig
import java.util.concurrent.ConcurrentHashMap

/**
 * Records an account action that the server performed, following [config]: an action that the
 * config does not allow is an invalid state, and a performed action is remembered when the config
 * says so.
 */
class AccountOperation(private val config: AccountConfig) {

    fun execute(id: String) {
        if (config.allowedActions.isNotEmpty() && id !in config.allowedActions) {
            throw StateException.Invalid("action $id not allowed")
        }
        if (config.rememberPerformed) {
            performed[id] = System.currentTimeMillis()
        }
    }

    companion object {
        private val performed = ConcurrentHashMap<String, Long>()

        /** Time at which the action [id] was last performed, or null. */
        fun performedAt(id: String): Long? = performed[id]
    }
}
