/*
 * Keeps the SDK's API transports in one list ordered by priority, so that callers can read its
 * head as the service to use next. Each configure or enable call builds one or two ApiService
 * variants, keeps a reference in a lateinit field, appends them to the shared synchronized list
 * and re-sorts. Callers report each request outcome by service name. The matching service updates
 * its own counters and the list is sorted again, so the head can change after any report. A
 * service's configure or enable method must run before its name is reported, and at least one
 * service must be added before currentApiService is read.
 */
package com.lanrinor.sdk.api

import android.content.Context
import com.lanrinor.sdk.api.ssocks.SSocks
import com.lanrinor.sdk.auth.Credential
import com.lanrinor.sdk.client.TBLog
import com.lanrinor.sdk.security.PinnedHostCertificateSet
import java.io.InputStream
import java.util.Collections

class ApiServicePriorityQueue {

  companion object {
    private const val TAG = "ApiServicePriorityQueue"
  }

  /**
   * Shared by every public method. The synchronized wrapper guards single calls, while the whole
   * sort-and-reset sequence is also locked on this object.
   */
  private val apiServicesList = Collections.synchronizedList(mutableListOf<ApiService>())

  /**
   * Each lateinit field is set only by its configure or enable method. Calling that method again
   * adds another list entry and points the field at the newest one.
   */
  private lateinit var basicApiService: ApiService
  private lateinit var echApiService: ApiService
  private lateinit var quicApiService: ApiService
  private lateinit var ssocksApiService: ApiService
  private lateinit var gatewayApiService: ApiService
  private lateinit var gatewayV2ApiService: ApiService

  fun configureBaseApiService(baseApiUrl: String, credential: Credential, pinnedHostCertificateSet: PinnedHostCertificateSet, certificateInputStream: InputStream?, context: Context, enableOkHttpRequestLogging: Boolean) {
    basicApiService = ApiService.BaseApi(baseApiUrl, credential, pinnedHostCertificateSet, certificateInputStream, context, enableOkHttpRequestLogging)
    apiServicesList.add(basicApiService)
    sortAndUpdateApiServicePriorityQueue()
  }

  fun enableBlueBear(credential: Credential, pinnedHostCertificateSet: PinnedHostCertificateSet, certificateInputStream: InputStream?, context: Context, enableOkHttpRequestLogging: Boolean) {
    gatewayApiService = ApiService.UsGatewayApi(credential, pinnedHostCertificateSet, certificateInputStream, context, enableOkHttpRequestLogging)
    gatewayV2ApiService = ApiService.FrGatewayApi(credential, pinnedHostCertificateSet, certificateInputStream, context, enableOkHttpRequestLogging)
    apiServicesList.add(gatewayApiService)
    apiServicesList.add(gatewayV2ApiService)
    sortAndUpdateApiServicePriorityQueue()
  }

  fun enableEch(baseApiUrl: String, credential: Credential, pinnedHostCertificateSet: PinnedHostCertificateSet, certificateInputStream: InputStream?, context: Context, enableOkHttpRequestLogging: Boolean) {
    echApiService = ApiService.EchApi(baseApiUrl, credential, pinnedHostCertificateSet, certificateInputStream, context, enableOkHttpRequestLogging)
    apiServicesList.add(echApiService)
    sortAndUpdateApiServicePriorityQueue()
  }

  fun enableQuic(baseApiUrl: String, credential: Credential, pinnedHostCertificateSet: PinnedHostCertificateSet, certificateInputStream: InputStream?, context: Context, enableOkHttpRequestLogging: Boolean) {
    quicApiService = ApiService.QuicApi(baseApiUrl, credential, pinnedHostCertificateSet, certificateInputStream, context, enableOkHttpRequestLogging)
    apiServicesList.add(quicApiService)
    sortAndUpdateApiServicePriorityQueue()
  }

  fun enableSsocks(baseApiUrl: String, credential: Credential, pinnedHostCertificateSet: PinnedHostCertificateSet, certificateInputStream: InputStream?, context: Context, enableOkHttpRequestLogging: Boolean, sSocks: SSocks) {
    ssocksApiService = ApiService.SsocksApi(baseApiUrl, credential, pinnedHostCertificateSet, certificateInputStream, context, enableOkHttpRequestLogging, sSocks)
    apiServicesList.add(ssocksApiService)
    sortAndUpdateApiServicePriorityQueue()
  }

  /**
   * Returns the first service whose name equals the argument, or null when none does.
   */
  fun getApiServiceByName(name: String): ApiService? {
    return apiServicesList.find {
      name.equals(it.name)
    }
  }

  /**
   * Head of the list after the last sort. It throws IndexOutOfBoundsException when nothing has
   * been added yet.
   */
  val currentApiService: ApiService
    get() = apiServicesList[0]

  fun getSize(): Int {
    return apiServicesList.size
  }

  /**
   * The name is matched against the base service and then the two gateway services, and the first
   * match records the failure before the list is re-sorted.
   */
  fun requestFailed(apiServiceName: String) {
    TBLog.i(TAG, "PolarBear request failed using $apiServiceName")
    when (apiServiceName) {
      basicApiService.name -> basicApiService.requestFailed()
      gatewayApiService.name -> gatewayApiService.requestFailed()
      gatewayV2ApiService.name -> gatewayV2ApiService.requestFailed()
    }
    sortAndUpdateApiServicePriorityQueue()
  }

  /**
   * Mirrors requestFailed, but records a success on the matched service.
   */
  fun requestSucceeded(apiServiceName: String) {
    TBLog.i(TAG, "PolarBear request succeeded using $apiServiceName")
    when (apiServiceName) {
      basicApiService.name -> basicApiService.requestSucceeded()
      gatewayApiService.name -> gatewayApiService.requestSucceeded()
      gatewayV2ApiService.name -> gatewayV2ApiService.requestSucceeded()
    }
    sortAndUpdateApiServicePriorityQueue()
  }

  private fun sortAndUpdateApiServicePriorityQueue() {
    synchronized(this) {

      // Sort by priority
      apiServicesList.sort()
      val apiServiceWithHighestPrio = apiServicesList[0]

      // Reset all request_success_counters once the counter of the top ApiService
      // in the priority queue reaches the min_request_success_counter value
      if (apiServiceWithHighestPrio.fetchRequestSuccessCounter() == apiServiceWithHighestPrio.minRequestSuccessCounter) {
        apiServicesList.forEach() {
          it.resetRequestSuccessCounter()
        }
        apiServicesList.sort()
      }
    }
  }
}
