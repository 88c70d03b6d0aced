package com.minonia.android.authentication.atp

/**
 * Hook for adding a global sync condition before authenticating.
 */
interface AtpCondition {
    fun addGlobalSncConditionToAuthenticate()
}
