/*
 * Bridges a coroutine to a JavaScript promise in a WebView. Each call registers its continuation
 * under a random id, appends then/catch handlers that report back through
 * window.NativePromiseResolver with that id, and suspends until the implementer resumes it. The
 * implementer owns pendingPromises and must find and remove entries by id when the page answers.
 */
package com.b.a.o

import android.webkit.WebView
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

interface NativePromiseHost {
    val webView: WebView
    val pendingPromises: ArrayList<Pair<String, Continuation<String?>>>

    // Runs the script in the WebView and suspends until the page settles the promise
    // through window.NativePromiseResolver.
    suspend fun evaluate(script: String, callRequest: Boolean = false): String? =
        withContext(Dispatchers.Main) {
            withContext(Dispatchers.Main) {
                // The continuation is stored before the script runs, so a reply that arrives
                // quickly can still find it; all WebView access stays on the main thread.
                suspendCoroutine { continuation: Continuation<String?> ->
                    val requestId = UUID.randomUUID().toString()
                    pendingPromises.add(Pair(requestId, continuation))
                    var script = script
                    if (callRequest){
                        // Wrapping the script in an async arrow function makes any expression
                        // yield a promise, so the appended .then is valid; for example, 1+1
                        // becomes (async () => { return 1+1 } )().
                        script = "(async () => { return $script } )()"
                    }
                    // String results are passed unchanged and all other results are
                    // JSON-stringified, so the resumed value is raw text for strings and JSON text
                    // otherwise.
                    var readyScript = script + (".then((data) => {\n" +
                            "                 if(typeof data === \"string\"){\n" +
                            "                    window.NativePromiseResolver.resolveNativePromise('${requestId}', data)\n" +
                            "                    return\n" +
                            "                 }\n" +
                            "                 window.NativePromiseResolver.resolveNativePromise('${requestId}',JSON.stringify(data))\n" +
                            "                 })").trimIndent()
                    readyScript += (".catch((err) => {\n" +
                            "                    console.error(\"Native promise was not resolved\", err)\n" +
                            "                    console.error(\"Additional data from error:\", err.additionalData?.message)\n" +
                            "\n" +
                            "                    window.NativePromiseResolver.rejectNativePromise('${requestId}', JSON.stringify(err))\n" +
                            "                    })").trimIndent()
                    webView.evaluateJavascript(readyScript, null)
                }
            }
        }

}
