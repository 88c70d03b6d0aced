package com.telteno.ucf.cleanup.data.repository

import com.telteno.ucf.cleanup.error.ApiError
import com.telteno.ucf.cleanup.model.StatusResponse
import com.telteno.ucf.pedestal.interfaces.result.RequestResult

/** Reads the status of the cleanup scans. */
interface StatusRepository {
    suspend fun getStatus(): RequestResult<StatusResponse, ApiError>
}
