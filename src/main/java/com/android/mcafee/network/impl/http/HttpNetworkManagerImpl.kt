/*
 * Runs HTTP requests described by a RequestBuilder, either on the calling thread through execute
 * or on a background executor through enqueue, which passes the result to a listener. Both paths
 * go through performRequest. It opens the connection, sets the method and headers, writes a body
 * for POST only, then reads the reply. An optional ResponseInterpretor is stored on the instance
 * and shared by every later request; it may consume the reply stream, and otherwise the bytes
 * become the response string.
 */
package com.android.mcafee.network.impl.http

import com.android.mcafee.network.Method
import com.android.mcafee.network.NetworkManager
import com.android.mcafee.network.RequestBodyBuilder
import com.android.mcafee.network.RequestBuilder
import com.android.mcafee.network.Response
import com.android.mcafee.network.ResponseInterpretor
import com.android.mcafee.network.ResponseListener
import com.zenrivio.android.concurrent.BackgroundWorker
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject

open class HttpNetworkManagerImpl @Inject constructor() : NetworkManager {
    /**
     * Null until setResponseInterpretor is called. It is read again for each reply, so a change
     * also affects requests already in flight.
     */
    private var responseInterpretor: ResponseInterpretor? = null

    private fun setRequestHeaders(aRequestBuilder: RequestBuilder, urlConnection: HttpURLConnection?) {
        for (entry in aRequestBuilder.getRequestHeader().entries) {
            val key = entry.key
            val value = entry.value
            urlConnection?.setRequestProperty(key, value)
        }
    }

    /**
     * Performs the request and sends the response to the listener callback
     * on the background thread.
     */
    @Throws
    private fun executeAndNotify(
        aNetworkManager: HttpNetworkManagerImpl, aRequest: RequestBuilder,
        aResponseListener: ResponseListener?
    ) {
        // If performRequest throws, the listener is not called.
        val response = aNetworkManager.performRequest(aRequest)
        if (aResponseListener != null) {
            aResponseListener.onResponse(response)
        }
    }

    /**
     * Performs the request on the calling thread and builds the response.
     */
    @Throws
    private fun performRequest(aRequest: RequestBuilder): Response {
        val connection: HttpURLConnection = getHttpUrlConnection(aRequest)
        // Only POST enables output and gets a body written; other methods send headers only.
        val hasInputAndOutput = aRequest.method == Method.POST
        connection.doInput = true
        connection.doOutput = hasInputAndOutput
        // The enum constant's name becomes the HTTP verb string.
        connection.requestMethod = aRequest.method.name

        //set headers
        setRequestHeaders(aRequest, connection)
        //write body for POST
        if (hasInputAndOutput) {
            // Headers are set before this point because getting the output stream connects, and
            // request properties can no longer be changed after that.
            writeRequestBody(aRequest, connection)
        }
        //execute the request
        val data = DataInputStream(connection.inputStream)
        // Reading the input stream sends the request, and the status code is then taken from the
        // same connection. For example, code 200 gives createResponse(body), while code 204 gives
        // createResponseWithError(204, message) and the body is dropped.
        val response = readResponseBody(data)
        val responseStatusCode: Int = connection.responseCode
        return if (200 == responseStatusCode) {
            Response.createResponse(response)
        } else {
            Response.createResponseWithError(responseStatusCode, connection.responseMessage)
        }
    }

    @Throws(IOException::class)
    private fun writeRequestBody(builder: RequestBuilder, connection: HttpURLConnection) {
        val dos = DataOutputStream(connection.outputStream)
        val bodyBuilder: RequestBodyBuilder? = builder.getBodyBuilder()
        val body: ByteArray? = bodyBuilder?.contentAsByteArray()
        if (body != null) {
            dos.write(body)
        } else {
            // A POST with no body content still opens, writes and closes an empty output stream.
            dos.write("".toByteArray())
        }

        dos.flush()
        dos.close()
    }

    @Throws(IOException::class)
    private fun readResponseBody(data: InputStream): String {
        val responseInterpretor = responseInterpretor
        if (responseInterpretor != null) {
            //delegate handling to the interpretor.
            val isHandled = responseInterpretor.handleSuccessResponse(data)
            // A reply the interpretor handles yields an empty string, so a 200 result then carries
            // an empty body.
            if (isHandled) return ""
        }

        //if the response wasn't handled, return it as string.
        val responseBuilder: StringBuilder = StringBuilder()
        // Each read takes at most 8192 bytes until read returns -1, so a 20000-byte reply needs at
        // least three reads.
        val byteBuffer: ByteArray = ByteArray(8192)
        var bytesRead: Int
        while (data.read(byteBuffer).also { bytesRead = it } != -1) {
            responseBuilder.append(String(byteBuffer, 0, bytesRead))
        }
        return responseBuilder.toString()
    }

    /**
     * To open a connection with the URL.
     *
     * @param requestBuilder request builder
     * @return HttpURLConnection instance
     * @throws IOException
     */
    @Throws(IOException::class)
    protected open fun getHttpUrlConnection(requestBuilder: RequestBuilder): HttpURLConnection {
        // Every request opens its connection here, so a subclass that overrides this method
        // supplies the connection for both execute and enqueue.
        return HttpNetworkConnections.openConnection(
            URL(requestBuilder.url),
            requestBuilder.readTimeoutInMillis,
            requestBuilder.connectionTimeoutInMillis
        )
    }

    /**
     * Execute the request asynchronously in background.
     */
    @Throws
    override fun enqueue(requestBuilder: RequestBuilder, responseListener: ResponseListener?): Response.HttpResponse {
        BackgroundWorker.getExecutor()
            .submit { executeAndNotify(this@HttpNetworkManagerImpl, requestBuilder, responseListener) }
        // Returns at once with a default HttpResponse (code 200) before the request runs; the real
        // outcome reaches only the listener.
        return Response.HttpResponse()
    }

    /**
     * Execute the request synchronously; this blocks the calling thread.
     */
    @Throws
    override fun execute(requestBuilder: RequestBuilder): Response {
        // Exceptions from opening, writing or reading pass straight to the caller.
        return performRequest(requestBuilder)
    }

    override fun setResponseInterpretor(responseInterpretor: ResponseInterpretor) {
        this.responseInterpretor = responseInterpretor
    }
}
