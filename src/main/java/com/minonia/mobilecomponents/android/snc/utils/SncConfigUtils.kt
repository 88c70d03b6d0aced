/*
 * Reads config responses fetched through Retrofit: it compares config URLs, derives a storage key
 * from a base URL and file name, and returns the body as a stream or as a string. The stream path
 * unwraps gzip when the Content-Encoding header says so, ignoring case, and a missing body becomes
 * an SncException with a code. No state is shared.
 */
package com.minonia.mobilecomponents.android.snc.utils

import com.minonia.mobilecomponents.android.snc.exception.SncException
import java.io.IOException
import java.io.InputStream
import java.util.zip.GZIPInputStream
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Response

class SncConfigUtils @Inject constructor() {
    fun checkIfUrlAreEqual(
        oldConfigUrl: String,
        newConfigUrl: String,
    ): Boolean = oldConfigUrl == newConfigUrl

    /**
     * The key is the decimal hashCode of the joined text, so it may be negative, and ("ab","c")
     * and ("a","bc") give the same key.
     */
    fun getHashedConfigDataKey(baseUrl: String, fileName: String): String =
        (baseUrl + fileName).hashCode().toString()

    fun getInputStream(response: Response<ResponseBody>): InputStream =
        if ("gzip".equals(response.headers()["Content-Encoding"], true)) {
            try {
                GZIPInputStream(response.body()?.byteStream())
            } catch (e: IOException) {
                throw SncException("err_io", "GZIPInputStream IO Exception")
            }
        } else {
            response.body()?.byteStream() ?: throw SncException(
                "err_generic",
                "getInputStream response.body() is null"
            )
        }

    fun getResponseBodyAsString(response: Response<ResponseBody>): String =
        response.body()?.string() ?: throw SncException(
            "err_generic",
            "getResponseBodyAsString response.body() is null"
        )
}
