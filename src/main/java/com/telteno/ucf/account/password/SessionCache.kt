package com.telteno.ucf.account.password

import java.util.concurrent.ConcurrentHashMap

/** Values cached for the current session; cleared when the session changes, e.g. on a new password. */
class SessionCache {
    private val values = ConcurrentHashMap<String, Any>()

    operator fun get(key: String): Any? = values[key]

    operator fun set(key: String, value: Any) {
        values[key] = value
    }

    fun invalidate() {
        values.clear()
    }
}
