package com.telteno.ucf.breach.data

import com.telteno.ucf.breach.domain.BreachAccount
import kotlinx.coroutines.flow.Flow

/** The breaches found for the user's monitored items, and the actions on them. */
interface BreachRepository {
    /** The accounts involved in the breach [breachId]. */
    fun getAccounts(breachId: String): Flow<List<BreachAccount>>

    fun archiveBreaches(breachIds: List<String>): Flow<Unit>

    fun unarchiveBreaches(breachIds: List<String>): Flow<Unit>

    fun update(update: BreachUpdate): Flow<Unit>

    fun submit(request: BreachRequest): Flow<Unit>

    /** Marks the breach [breachId] as seen. */
    fun process(breachId: String): Flow<Unit>

    /** Number of breaches of the monitored item [item]. */
    fun getCount(item: String): Flow<Int>

    /** The monitoring status, or null before it is first loaded. */
    fun observeStatus(): Flow<BreachStatus?>

    fun setEnabled(enabled: Boolean)
}
