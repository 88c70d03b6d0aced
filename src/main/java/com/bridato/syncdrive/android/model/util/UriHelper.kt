/*
 * Builds and edits query strings. Parameters are appended by plain string concatenation, with
 * nested maps flattened recursively. One key is removed by rebuilding an Android Uri without it.
 */
package com.bridato.syncdrive.android.model.util

import android.net.Uri
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UriHelper @Inject constructor() {

    private fun <K, V> processEntries(uri: String, parameters: Map<K, V>): String {
        var newUri = uri
        for ((key, value) in parameters) {
            when (value) {
                is Int, is Float, is Double, is String, is Boolean, is Byte -> {
                    // Example: "a" with {x=1, y=true} becomes "a?x=1&y=true". Values are not
                    // URL-encoded. Values of other types, such as Long, lists or null, are
                    // skipped.
                    val prefix = if (newUri.contains("?")) "&" else "?"
                    newUri += "$prefix$key=$value"
                }
                is Map<*, *> -> newUri = processEntries(newUri, value as Map<K, V>)
            }
        }
        return newUri
    }

    fun <K, V> addQueryParametersToString(uri: String, parameters: Map<K, V>): String {
        if (parameters.isEmpty()) {
            return uri
        }
        return processEntries(uri, parameters)
    }

    fun removeUriParameter(uri: Uri, key: String): Uri {
        val newUri = uri.queryParameterNames
        val builder = uri.buildUpon().clearQuery()
        for (parameter in newUri) {
            if (parameter != key) {
                // getQueryParameter returns only the first value, so a parameter repeated in the
                // query keeps just one copy after rebuilding.
                builder.appendQueryParameter(parameter, uri.getQueryParameter(parameter))
            }
        }
        return builder.build()
    }

    companion object {
        const val QUERY_PARAMETER_REQUIRE_ORIGINAL = "requireOriginal"
    }
}
