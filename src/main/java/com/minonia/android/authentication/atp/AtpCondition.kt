/*
 * Hook that adds a global condition before authentication; implementations may throw IOException.
 */
package com.minonia.android.authentication.atp

import java.io.IOException

interface AtpCondition {
    @Throws(IOException::class)
    fun addGlobalSncConditionToAuthenticate()
}
