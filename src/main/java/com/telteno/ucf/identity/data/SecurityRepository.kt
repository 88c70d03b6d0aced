package com.telteno.ucf.identity.data

import com.telteno.ucf.identity.data.model.ViewIdRequest
import com.telteno.ucf.identity.data.model.status.ImageStatus
import com.telteno.ucf.identity.data.model.status.SelfPostStatus
import com.telteno.ucf.identity.usecase.AlertStatus
import com.telteno.ucf.identity.usecase.AssetStatus
import com.telteno.ucf.pedestal.interfaces.result.Result
import kotlinx.coroutines.flow.Flow

/**
 * The identity security checks of the account: posts, images, alerts and the activated device.
 * The calls other than [getActivatedDevice] are made only while [isReady].
 */
interface SecurityRepository {
    fun isReady(): Boolean

    /** Checks a text the user posts. */
    fun submit(text: String): Flow<Result<SelfPostStatus, *>>

    /** Checks the image at [text] (its address). */
    fun checkImage(text: String): Flow<Result<ImageStatus, *>>

    fun getActivatedDevice(): Flow<Result<AssetStatus, *>>

    fun getAlert(id: ViewIdRequest): Flow<Result<AlertStatus, *>>

    fun getAlerts(): Flow<Result<AlertStatus, *>>
}
