package com.telteno.ucf.interfaces.profile

import com.telteno.ucf.pedestal.interfaces.result.RequestResult
import kotlinx.coroutines.flow.Flow

/** The user's profiles on the device. */
interface ProfileService {
    /** Assigns the default profile to the activated device. */
    fun assignDefaultProfile(): Flow<RequestResult<Unit, ProfileError>>
}
