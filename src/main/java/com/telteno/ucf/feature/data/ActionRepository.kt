package com.telteno.ucf.feature.data

import com.telteno.ucf.feature.data.model.RequestData
import kotlinx.coroutines.flow.Flow

/** Runs the feature's actions; each flow reports the action's outcome and then ends. */
interface ActionRepository {
    fun create(request: RequestData.Create): Flow<Any>
    fun enabled(): Flow<Any>
    fun disabled(): Flow<Any>
    fun disableRequested(): Flow<Any>
    fun passwordChanged(): Flow<Any>
}
