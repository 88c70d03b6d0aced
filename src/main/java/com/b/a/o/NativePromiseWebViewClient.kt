/*
 * Serves as both the WebViewClient and the page-side resolver object. The JavaScript interface
 * methods receive settle calls keyed by request id, move to the main dispatcher, and settlePromise
 * resumes the matching suspended evaluate call with data or an exception, then drops it from the
 * pending list.
 */
package com.b.a.o

import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import com.b.a.a.SdkException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class NativePromiseWebViewClient : WebViewClient(), NativePromiseHost {
    override lateinit var webView: WebView
    override val pendingPromises = ArrayList<Pair<String, Continuation<String?>>>()

    @JavascriptInterface
    fun resolveNativePromise(promiseId: String, data: String?) {
        // JavaScript interface calls arrive on a WebView background thread, so launching on the
        // main scope keeps list access on the main thread, matching where evaluate registers
        // entries.
        MainScope().launch {
            settlePromise(promiseId, false, data)
        }
    }

    @JavascriptInterface
    fun rejectNativePromise(promiseId: String, data: String?) {
        MainScope().launch {
            settlePromise(promiseId, true, data)
        }
    }

    suspend fun settlePromise(
        promiseId: String,
        fromReject: Boolean,
        data: String?
    ): Boolean {
        val promise = pendingPromises.firstOrNull { (pendingPromiseId, _) ->
            pendingPromiseId == promiseId
        }

        // An unknown or already settled id returns false and has no effect.
        if (promise == null) {
            return false
        }

        if (fromReject) {
            val error = if (data == null) {
                SdkException(
                    "NativeException",
                    """
            The native SDK received null, from webview as error, this error should
            never happen, if it does, there is a bug in the SDK.
            """.trimIndent(),
                    "NATIVE",
                    "received_null_exception",
                )
            } else {
                // The rejection text is parsed as a JSON object, and any missing field takes the
                // org.json opt default.
                val decoded = JSONObject(data)
                SdkException(
                    decoded.optString("name"),
                    decoded.optString("message"),
                    "WEBVIEW",
                    decoded.optString("code"),
                    decoded.optInt("status"),
                    decoded.optString("stack"),
                    decoded.optString("additionalData"),
                )
            }
            promise.second.resumeWithException(error)
        } else {
            promise.second.resume(data)
        }
        // Removing the entry after resuming means each id settles at most once.
        pendingPromises.remove(promise)
        return true
    }
}
