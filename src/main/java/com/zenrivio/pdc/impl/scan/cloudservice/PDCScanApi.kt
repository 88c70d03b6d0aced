/*
 * Retrofit interface for the scan service, where POST and GET share /dbm/v1/scan but return
 * different models.
 */
package com.zenrivio.pdc.impl.scan.cloudservice

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Each method returns an unexecuted Call, and the caller must execute or enqueue it.
 */
internal interface PDCScanApi {
    @POST("/dbm/v1/scan")
    fun scan(): Call<ScanResultResponseModel>

    @GET("/dbm/v1/scan")
    fun getScanResult(): Call<GetScanResultResponseModel>

    @GET("/dbm/v1/brokers")
    fun getAllDataBrokers(): Call<GetAllDataBrokersResponseModel>

    @GET("/dbm/v1/user/limits")
    fun getUserDataLimit(): Call<GetUserDataLimitResponseModel>
}
