/*
 * Downloads an event mapping file from a given URL, converts its text with
 * ExternalToInternalEventMapConverter, writes the result to a file supplied by FileUtil and asks
 * EventsManager to reload mappings from that file. The Retrofit call is enqueued, so
 * fetchAndUpdateMappingConfig returns at once and the response callback does the rest on an IO
 * coroutine. A failed request or a null or empty body is published through ErrorActionAnalytics as
 * a REST_API error.
 */
package com.android.mcafee.activation.configuration

import android.app.Application
import com.android.mcafee.activation.configuration.cloudservice.RemoteConfigApi
import com.android.mcafee.activation.configuration.utils.FileUtil
import com.android.mcafee.activation.normalizedeventmap.ExternalToInternalEventMapConverter
import com.android.mcafee.eventsbus.EventsManager
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.McLog
import java.io.ByteArrayInputStream
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateConfigManagerImpl @Inject constructor(private val application: Application,
                                                  private val remoteConfigApi: RemoteConfigApi,
                                                  private val externalToInternalEventMapConverter: ExternalToInternalEventMapConverter) :
        UpdateConfigManager {
    companion object {
        const val TAG = "UpdateConfigManagerImpl"
    }

    /**
     * The URL goes unchanged to downloadActionMapFile; no file work happens until the callback
     * fires.
     */
    override fun fetchAndUpdateMappingConfig(mappingUrl: String) {
        remoteConfigApi.downloadActionMapFile(mappingUrl)
                .enqueue(object : Callback<ResponseBody> {
                    // A transport failure has no HTTP status, so the error code is an empty string
                    // and the request URL is reported as the process name.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        reportError("", t.message ?: "", null, call.request().url.toString())
                    }

                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        try {
                            // Writing and body reading run on the IO dispatcher rather than the
                            // callback thread; the scope is created per response and not kept.
                            CoroutineScope(Dispatchers.IO).launch {
                                writeMappingResponse(response)

                                val contentString: String? = response.body()?.string()
                                // A null or empty body is reported with the status code as error
                                // code, for example a 404 gives "404", and the error body text as
                                // description.
                                if (contentString == null || contentString.isEmpty()) {
                                    val errorString = response.errorBody()?.string() ?: ""
                                    reportError(response.code().toString(), errorString, null, call.request().url.toString())
                                }
                            }
                        } catch (ex: Exception) {
                            McLog.e(TAG, "Exception  ${ex.localizedMessage}")
                        }
                    }
                })
    }

    /**
     * When FileUtil returns null, nothing is written, nothing is reloaded and no error is
     * reported.
     */
    private fun writeMappingResponse(response: Response<ResponseBody>) {
        val outPutFile: File? = FileUtil.moveCurrentFileToTempIfExist(application.applicationContext)
        McLog.d(TAG, "onResponse outPutFilePath : $outPutFile")
        if (outPutFile != null) {
            val contentString: String? = response.body()?.string()
            // A null body becomes an empty string before conversion, so the converter always
            // receives a String.
            val byteArray: ByteArray? = externalToInternalEventMapConverter.convertToInternal(contentString
                    ?: "").toByteArray()
            val isFileCopied = FileUtil.copyContentToFile(
                    ByteArrayInputStream(byteArray),
                    outPutFile)
            McLog.d(TAG, "onResponse isFileCopied : $isFileCopied")
            // Only a copy that reports success triggers a reload; otherwise FileUtil gets the same
            // file back to undo its earlier move.
            if (isFileCopied) {
                reloadMappingFile2(outPutFile)
            } else {
                FileUtil.rollBackTempFileIfExist(application.applicationContext, outPutFile)
            }
        }
    }

    /**
     * Nulls become empty strings; callers here always pass null for errorMessage, so that field is
     * always empty.
     */
    private fun reportError(errorCode: String?, errorDescription: String, errorMessage: String?, processName: String?) {
        ErrorActionAnalytics("api_request", "", errorCode ?: "", processName ?: "",
            errorMessage ?: "", ErrorActionAnalytics.ErrorOriginType.REST_API, errorDescription).publish()
    }

    /**
     * EventsManager receives the file path together with the application's package name.
     */
    private fun reloadMappingFile2(file: File) {
        val filePath = file.path
        McLog.d(TAG, "reloadMappingConfig  filePath : $file")
        EventsManager.Factory.instance.reloadMappingFile(
                EventsManager.MappingConfig(filePath, application.applicationContext.packageName))
    }

}
