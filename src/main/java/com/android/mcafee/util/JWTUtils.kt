/*
 * Splits a dot-separated JWT and decodes its first two segments from URL-safe Base64 into UTF-8
 * header and body strings. The third segment is ignored. Only UnsupportedEncodingException is
 * caught, so a segment that Base64.decode rejects raises IllegalArgumentException to the caller.
 */
package com.android.mcafee.util

import android.util.Base64
import com.zenrivio.android.debug.McLog
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 *
 * Utility class for manipulating JWT tokens.
 *
 */
class JWTUtils {


    private fun decodeBase64(str: String): String {
        return String(Base64.decode(str, Base64.URL_SAFE), charset = Charset.forName("UTF-8"))
    }


    /**
     *
     * Decode a JWT token
     *
     * @param jwtEncoded JWT encoded token
     * @return a decoded JWT token
     */
    fun decoded(jwtEncoded: String): DecodedJWTToken {
        var header = ""
        var body = ""
        try {
            McLog.e("JWTUtils", "jwt : decoding token")
            val parts = jwtEncoded.split(".").toTypedArray()
            header = decodeBase64(parts[0])
            // A token with no dot leaves body empty.
            if (parts.size > 1) {
                body = decodeBase64(parts[1])
            }

        } catch (e: UnsupportedEncodingException) {
        }
        return DecodedJWTToken(header, body)
    }

    data class DecodedJWTToken(val header: String, val body: String)

    companion object
}
