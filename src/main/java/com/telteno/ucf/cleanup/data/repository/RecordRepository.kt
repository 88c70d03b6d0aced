package com.telteno.ucf.cleanup.data.repository

import com.telteno.ucf.cleanup.error.ApiError
import com.telteno.ucf.cleanup.model.RecordResponse
import com.telteno.ucf.pedestal.interfaces.result.RequestResult

/** Reads the data-broker records that the cleanup scans found. */
interface RecordRepository {
    suspend fun getRecords(): RequestResult<List<RecordResponse>, ApiError>

    suspend fun getRecord(id: String): RequestResult<RecordResponse, ApiError>
}
