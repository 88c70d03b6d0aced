package com.telteno.ucf.cleanup.data.repository

import com.telteno.ucf.cleanup.error.ApiError
import com.telteno.ucf.cleanup.model.UserInfo
import com.telteno.ucf.pedestal.interfaces.result.RequestResult

/** Reads the personal data the cleanup scans search for. */
interface UserInfoReader {
    suspend fun getUserInfo(): RequestResult<UserInfo, ApiError>
}
