package com.telteno.ucf.cleanup.data.repository

import com.telteno.ucf.cleanup.error.ApiError
import com.telteno.ucf.pedestal.interfaces.result.RequestResult

/** Deletes the personal data the cleanup scans search for. */
interface UserInfoRemover {
    suspend fun deleteUserInfo(): RequestResult<Unit, ApiError>
}
