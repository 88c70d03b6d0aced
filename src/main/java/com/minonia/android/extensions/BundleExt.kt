package com.minonia.android.extensions

import android.os.Build
import android.os.Bundle

import java.io.Serializable

/**
 * Function to get a Parcelable value from Bundle
 *
 * @receiver Bundle
 * @param key [String] -> To obtain value from bundle
 * @param type [Class] -> type of value, only used for versions 33 and above
 * @return [Any] -> can be parsed into the type of value
 */
@Suppress("Deprecation")
fun <T> Bundle.getSdkBasedParcelableValue(key: String, type: Class<T>): Any? =
    when {
        // The typed getParcelable overload exists only from API 33, so older versions fall back to
        // the untyped call. The result is Any? and callers must cast it.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
            getParcelable(key, type)
        else ->
            getParcelable(key)
    }

/**
 * Function to get a serializable value from Bundle
 *
 * @receiver Bundle
 * @param key [String] -> To obtain value from bundle
 * @param type [Class] -> type of value, only used for versions 33 and above
 * @return [Serializable] -> can be parsed into the type of value
 */
@Suppress("Deprecation")
fun <T : Serializable> Bundle.getSdkBasedSerializableValue(
    key: String,
    type: Class<T>
): Serializable? =
    when {
        // Same version split as above: getSerializable with a class argument is available from API
        // 33 only.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
            getSerializable(key, type)
        else ->
            getSerializable(key)
    }
