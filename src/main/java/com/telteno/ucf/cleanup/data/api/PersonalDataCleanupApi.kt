/*
 * Declares the Retrofit calls of the personal-data cleanup service: read and replace the personal
 * data, start a scan, and read the scan status and the records it found. Each is a suspend
 * function that returns the raw Retrofit Response, so HTTP status and error body are left to the
 * caller. Each call sends the caller's transaction id in the X-Transaction header.
 */
package com.telteno.ucf.cleanup.data.api

import com.telteno.ucf.cleanup.data.model.PersonalDataDto
import com.telteno.ucf.cleanup.data.model.ScanRecordsDto
import com.telteno.ucf.cleanup.data.model.ScanStatusDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/** The personal-data cleanup service; each call carries its transaction id. */
interface PersonalDataCleanupApi {
    /**
     * PUT sends the whole PersonalDataDto as the body.
     */
    @PUT("pdc/personal-data")
    suspend fun updatePersonalData(@Body data: PersonalDataDto, @Header("X-Transaction") transactionId: String): Response<Unit>

    @GET("pdc/personal-data")
    suspend fun getPersonalData(@Header("X-Transaction") transactionId: String): Response<PersonalDataDto>

    @GET("pdc/scan/status")
    suspend fun getScanStatus(@Header("X-Transaction") transactionId: String): Response<ScanStatusDto>

    @POST("pdc/scan")
    suspend fun startScan(@Header("X-Transaction") transactionId: String): Response<Unit>

    /**
     * Retrofit omits a query parameter whose value is null, so a null scanId sends the request
     * without scan_id.
     */
    @GET("pdc/scan/records")
    suspend fun getScanRecords(@Query("scan_id") scanId: String?, @Header("X-Transaction") transactionId: String): Response<ScanRecordsDto>
}
