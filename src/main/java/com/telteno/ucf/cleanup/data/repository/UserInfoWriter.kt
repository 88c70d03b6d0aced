package com.telteno.ucf.cleanup.data.repository

import com.telteno.ucf.cleanup.error.ApiError
import com.telteno.ucf.cleanup.model.UserInfo
import com.telteno.ucf.pedestal.interfaces.result.RequestResult

/** Stores the personal data the cleanup scans search for. */
interface UserInfoWriter {
    suspend fun setUserInfo(userInfo: UserInfo): RequestResult<Unit, ApiError>
}
