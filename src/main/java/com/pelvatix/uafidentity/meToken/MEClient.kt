/*
 * Derives a signed token string from a Base64 token and a phone number, and holds helpers for
 * HMAC-SHA256, hex encoding, timestamps and HTTP header maps. hashingToken drives the flow: it
 * takes an HMAC key from the decoded token, signs a comma-joined field string, appends the hex
 * digest and Base64-encodes twice. It passes the result to the completion callback. Intermediate
 * and final tokens go into companion fields, so every MEClient instance in the process sees the
 * latest values.
 */
package com.pelvatix.uafidentity.meToken

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.Base64
import android.util.Log
import com.pelvatix.uafidentity.utils.IdentityResult
import java.text.SimpleDateFormat
import java.util.Date
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class MEClient {

    /**
     * Per-instance value placed third in the field string that hashingToken signs.
     */
    private var epoch = ""

    /**
     * Shared by all instances; each hashingToken call overwrites saveEncodeMEToken and
     * saveMEToken.
     */
    companion object {
        private var isSecondaryDevice = false
        private var saveSpcMeToken = ""
        private var saveEncodeMEToken = ""
        private var savePRID = ""
        private var saveMEToken = ""
    }

    fun meValidatePin(context: Context, mdn: String, MEPin: String, completion: (IdentityResult) -> Unit) {

    }
    private fun meGetRenewToken(context: Context, mdn: String, completion: (IdentityResult) -> Unit) {

    }

    private val DEVICE_ID = "588fbc4e-7fbc-454c-8af8-3689c41be910"
    private val LC_ID = "54013300000129994597;54,307,Android," + Build.MODEL + ",Push,307 (1)"

    fun meGetPin(context: Context, mdn: String, smsPreFix: String, completion: (IdentityResult) -> Unit) {

    }

    private fun selfProvisioning(context: Context, mdn: String, appToken: String, completion: (IdentityResult) -> Unit) {

    }

    private val SHA256 = "HmacSHA256"

    /**
     * Any failure while getting, initialising or running the Mac is rethrown as an unchecked
     * RuntimeException that keeps the cause.
     */
    private fun hmacSha256(key: ByteArray, data: ByteArray): ByteArray {
        return try {
            val mac = Mac.getInstance(SHA256)
            mac.init(SecretKeySpec(key, SHA256))
            mac.doFinal(data)
        } catch (ex: Exception) {
            throw RuntimeException("Could not run HMAC SHA256", ex)
        }
    }

    private val HEX = "0123456789abcdef"

    /**
     * Writes two lowercase hex digits per byte, high nibble first: for byte -85, masking with 0xFF
     * gives 171, 171 ushr 4 = 10 picks 'a' and 171 and 15 = 11 picks 'b'.
     */
    private fun bytesToHex(bytes: ByteArray): String {
        val hexChars = HEX.toCharArray()
        val chars = CharArray(bytes.size * 2)
        for (i in bytes.indices) {
            val v = bytes[i].toInt() and 0xFF
            chars[i * 2] = hexChars[v ushr 4]
            chars[i * 2 + 1] = hexChars[v and 0x0F]
        }
        return String(chars)
    }

    @SuppressLint("SimpleDateFormat")
    private fun getCurrentTimeStamp(): String {
        // Uses the device's default time zone and a 24-hour clock, with a new formatter on each
        // call.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return dateFormat.format(Date())
    }

    private fun hashingToken(context: Context, token: String,mdn: String, completion: (IdentityResult) -> Unit) {
        val base64DecodedBytes: ByteArray = Base64.decode(token, Base64.DEFAULT)
        val byteArray = base64DecodedBytes.copyOf()
        // Joins the fields with commas and ends with a trailing comma, so the hex digest is
        // appended directly after it. The copyInto below throws IndexOutOfBoundsException if the
        // decoded token is shorter than 34 bytes.
        val rawData =
            "1" + "," + "9" + "," + epoch + "," + "VCE" + "," + DEVICE_ID + "," + mdn + ","
        // The HMAC key is the 32 bytes starting at offset 2 of the decoded token
        val hmacData: ByteArray = byteArray.copyInto(
            destination = ByteArray(32),
            startIndex = 2,
            endIndex = 34
        ).let { hmacSha256(it, rawData.toByteArray()) }
        val token: ByteArray = hmacData.copyOf()
        // Payload is rawData followed by the 64 hex characters of the 32-byte digest,
        // Base64-encoded without line breaks.
        val encodeMEToken: ByteArray =
            (rawData + bytesToHex(token)).toByteArray().let { Base64.encode(it, Base64.NO_WRAP) }
        var encodeME = String(encodeMEToken, Charsets.UTF_8)
        Log.d("Response","encodeMEToken generated")
        saveEncodeMEToken = encodeME
        // Prepends mdn with no separator before the second Base64 pass.
        val meToken: ByteArray = "${mdn}${encodeME}".toByteArray()
            .let { Base64.encode(it, Base64.NO_WRAP) }
        val finalToken: String = String(meToken, Charsets.UTF_8)
        saveMEToken = finalToken
        var map = HashMap<String,String>()
        map["meToken"] = finalToken
        // Runs the completion synchronously on the calling thread, before the final log line.
        completion(IdentityResult.success(map))
        Log.d("Response","finalToken generated")
    }

    /**
     * Returns a new mutable map on each call, so callers can add headers without affecting later
     * requests.
     */
    private fun xmlRequestHeader() = hashMapOf(
        "Content-Type" to "application/xml",
        "Accept" to "application/xml"
    )

    private fun baseRequestHeader() = hashMapOf(
        "Content-Type" to "application/json",
        "Content-Encoding" to "gzip",
        "Accept-Encoding" to "gzip",
        "Accept" to "application/json"
    )
}
