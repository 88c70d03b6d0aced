/*
 * Registers a client (push token, app name, Android OS data) with one configured endpoint via
 * POST, removes it via DELETE, and retries both calls when the server answers 429 or 500. register
 * and delete loop over request, which builds the URL from query parameters given as a JSON string,
 * sets headers and a new X-Transaction id, and turns the HTTP outcome into an ApiResponse. On a
 * 429, request stores the Retry-After seconds in mRetryCount, and retryIfNeeded then hands that
 * value to the retry policy. Each pass must therefore call request before retryIfNeeded, and each
 * retry is reported through the EventReporter.
 */
package com.telteno.ucf.services.ents

import android.net.Uri
import android.os.Build
import com.telteno.io.StreamUtils
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.network.HttpConnectionFactory as ConnectionProvider
import com.telteno.ucf.network.BackoffPolicy as RetryPolicy
import com.telteno.ucf.pedestal.interfaces.EventReporter
import com.telteno.ucf.utils.TransactionIds
import com.google.gson.GsonBuilder
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder

class EntsConnector(
  private val url: String,
  private val headers: String?,
  private val parameters: String?,
  private val tokenStorage: ConnectionProvider,
  private val token: String,
  private val retryPolicy: RetryPolicy,
  private val stats: EventReporter)
{
  // Retry-After value taken from the last 429 response, handed to the retry policy
  private var mRetryCount = 0
  /**
   * code is the HTTP status, or 400 when the call failed before a status could be read;
   * transaction is the X-Transaction id sent with the request.
   */
  data class ApiResponse (var code: Int,
                          var body: JSONObject? = null,
                          val transaction: String? = null,
                          var message: String? = null,
                          var retryAfter: Int? = null)

  suspend fun register(pushToken: String, appName: String): ApiResponse {
    val body = JSONObject()
    body.put("subscription_key", pushToken)
    val payload = JSONObject()
    payload.put("type", "application")
    payload.put("name",appName)
    payload.put("os_type", "android")
    payload.put("os_version", Build.VERSION.SDK_INT.toString())
    body.put("client_data", payload)
    /**
     * Placeholder so the IOException branch can read a transaction id; on the first attempt that
     * id is still null.
     */
    var res = ApiResponse(200, null)
    while (true){
      // Reset before each attempt so a 500 retry waits with 0 rather than a Retry-After left over
      // from an earlier 429.
      mRetryCount = 0
      try{
        res = request(body, "POST")
        // Auth failures end the loop at once without consulting the retry policy.
        if (res.code == 401 || res.code == 403) {
          break
        }
      }catch (e: IOException){
        // Only exceptions thrown before request's own try block reach here, such as a malformed
        // URL.
        return ApiResponse(400, null, res.transaction, e.message)
      }
      if (res.code != 200){
        if (!retryIfNeeded(res.code, retryPolicy, "register")){
          break
        }
      }else break
    }
    return res
  }

  suspend fun delete() : ApiResponse{
    var res = ApiResponse(200, null)
    while (true){
      mRetryCount = 0
      try{
        res = request(null, "DELETE")
      }catch (e: IOException){
        return ApiResponse(400, null)
      }
      if (res.code != 200){
        if (!retryIfNeeded(res.code, retryPolicy, "uninstall")){
          break
        }
      }else break
    }
    return res
  }

  @Throws(UnsupportedEncodingException::class, MalformedURLException::class)
  private fun request(body: JSONObject?, method: String) : ApiResponse{
    val urlBuilder = Uri.parse(url).buildUpon()
    if (parameters != null){
      // Runs outside the try block, so a parse failure in the parameters JSON leaves request as an
      // exception.
      for(entry in parseParams(parameters).entries){
        urlBuilder.appendQueryParameter(entry.key, entry.value)
      }
    }
    // Decodes the whole built URI string, so values that appendQueryParameter percent-encoded
    // appear decoded again in the final URL.
    val apiUrl = URL(URLDecoder.decode(urlBuilder.build().toString(), "UTF-8"))
    var os: OutputStreamWriter? = null
    var connection: HttpURLConnection? = null
    val reqId = TransactionIds.newTransactionId()
    try{
      connection = ConnectionProvider.openConnection(apiUrl, token)
      connection.setRequestProperty("Content-Type", "application/json")
      if (headers != null) {
        val hdrs = parseParams(headers)
        for ((key, value) in hdrs) {
          connection.setRequestProperty(key, value)
        }
      }
      Logger.log("EntsConnector", "Sending request with X-Transaction $reqId")
      // Set after the custom headers, so it replaces any X-Transaction given in headers;
      // Content-Type, set earlier, can be overridden by them.
      connection.setRequestProperty("X-Transaction", reqId)
      connection.requestMethod = method
      connection.doOutput = true
      if (body != null){
        os = OutputStreamWriter(connection.outputStream, "UTF-8")
        os.write(body.toString())
        os.flush()
      }
      val res = ApiResponse(connection.responseCode, null, reqId)
      when {
        res.code == 200 -> {
          val respBody = StreamUtils.readStream(connection.inputStream)
          res.body = JSONObject(respBody)
        }
        res.code == 429 -> {
          val retryAfter = connection.getHeaderField("Retry-After")
          if (retryAfter.isNotEmpty()) {
            // Example: "Retry-After: 30" sets mRetryCount to 30 for the next retryIfNeeded call.
            mRetryCount = retryAfter.toInt()
          }
        }
        res.code >= 400 -> {
          val errorBody = StreamUtils.readStream(connection.errorStream)
          res.body = JSONObject(errorBody)
          // Stores the numeric error code from the body's error object here, or -1 when none can
          // be read.
          res.retryAfter = parseErrorCode(res.body)
        }
      }
      return res
    } catch (e: Exception) {
      // Also reached when a 200 body is not valid JSON; the status is then re-read from the
      // connection, giving code 200 with a null body.
      var res = ApiResponse(400, null, reqId, e.message)
      try {
        if (connection != null){
          res = ApiResponse(connection.responseCode, null, reqId, e.message)
        }
      }catch (e: Exception){}
      return res
    } finally {
      connection?.disconnect()
      try {
        os?.close()
      } catch (e: IOException) {}
    }
  }

  //BEGIN: Retry handling
  private suspend fun retryIfNeeded(errCode: Int,
                                    retryPolicy: RetryPolicy,
                                    action: String): Boolean{
    // Only 429 and 500 are retried; a 500 passes 0 because request sets mRetryCount only on 429.
    if (errCode == 429 || errCode == 500) {
      val doRetry = retryPolicy.waitSeconds(mRetryCount)
      if (doRetry){
        stats.reportEvent("retry_connection_event", JSONObject(mapOf(
          "service" to "ents", "action" to action,
          "reason" to errCode.toString())), null, true)
      }
      mRetryCount = 0
      return doRetry
    }
    mRetryCount = 0
    return false
  }
  //END: Retry handling

  companion object {
    private fun parseParams(params: String) : Map<String, String>{
      // Expects a flat JSON object such as {"k":"v"}, which becomes a map entry k to v.
      return GsonBuilder().create().fromJson(params, HashMap<String, String>().javaClass)
    }
    @Throws(JSONException::class)
    private fun parseErrorCode(jsonResponse: JSONObject?) : Int{
      // Example: {"error":{"code":"1234"}} gives 1234; a missing error object or an empty or
      // non-numeric code gives -1, while a missing code key throws JSONException.
      if (jsonResponse != null){
        if ((jsonResponse.has("error"))){
          val error = jsonResponse.getJSONObject("error")
          val code = error.getString("code")
          if (code.isNotEmpty()) {
            try {
              return Integer.parseInt(code)
            }catch (e: NumberFormatException) {}
          }
        }
      }
      return -1
    }
  }
}
