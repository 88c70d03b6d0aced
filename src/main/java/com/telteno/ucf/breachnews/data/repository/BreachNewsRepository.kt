package com.telteno.ucf.breachnews.data.repository

import com.telteno.ucf.breach.model.BreachNewsTopic
import com.telteno.ucf.breachnews.usecase.BreachedItem
import com.telteno.ucf.breachnews.model.BreachedValues
import kotlinx.coroutines.flow.Flow

/** The breach news of the user and the breaches of the values they monitor. */
interface BreachNewsRepository {
    /** Whether the user's breach news is set up. */
    fun newsStatus(): Flow<Boolean>

    /** Whether breach news is on for the user. */
    fun enabledState(): Flow<Boolean>

    fun searchNews(query: List<String>): Flow<List<BreachNewsTopic>>

    fun newsFor(emails: List<String>): Flow<List<BreachNewsTopic>>

    fun filterNews(emails: List<String>): Flow<List<BreachNewsTopic>>

    fun observeAlerts(): Flow<List<BreachNewsTopic>>

    fun observeItems(items: List<BreachedItem>): Flow<List<BreachedItem>>

    fun observeList(items: List<BreachedItem>): Flow<List<BreachNewsTopic>>

    fun getUserStatus(enabled: Boolean): Flow<Boolean>

    fun observeValues(values: BreachedValues): Flow<List<BreachedItem>>
}
