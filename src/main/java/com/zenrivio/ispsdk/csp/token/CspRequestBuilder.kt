/*
 * Builds a JSON object that describes a CSP request: method, body, app and shared keys, security
 * type and version, and date format. Each setter removes its key, puts the new value and returns
 * the builder, so calls chain and a repeated call replaces the earlier value. toJsonString
 * serializes the object with unescaped slashes.
 */
package com.zenrivio.ispsdk.csp.token

import com.zenrivio.android.debug.McLog
import org.json.JSONException
import org.json.JSONObject

class CspRequestBuilder() {

    private val tag : String = CspRequestBuilder::class.java.simpleName
    private val methodKey : String = "method"
    private val bodyKey: String = "body"
    private val sharedKeyKey: String = "sharedkey"
    private val appKeyKey: String = "appkey"
    private val securityVersionKey: String = "security_version"
    private val securityTypeKey: String = "security_type"
    private val dateFormatKey: String = "date_format"

    private var appKey : String? = ""

    private var sharedKey: String? = ""

    private val defaultSecurityType: Int = 1
    private var jsonObject: JSONObject = JSONObject()

    /**
     * Seeds appkey and sharedkey into the JSON; the primary constructor starts with an empty
     * object.
     */
    constructor(aAppKey : String, aSharedKey: String) : this()  {
        setAppKey(aAppKey).setSharedKey(aSharedKey)
    }

    /**
     * On JSONException, the key stays absent because the setter already removed it, and only a log
     * line records the failure.
     */
    private fun putInt(key: String, value: Int) {
        try {
            jsonObject.put(key, value)
        }catch (jsonException : JSONException){
            McLog.i(tag, "putJsonKeyValue int, exception" + jsonException)
        }
    }

    private fun putString(key: String, value: String) {
        try {
            jsonObject.put(key,value)
        }catch (jsonException : JSONException){
            McLog.i(tag, "putJsonKeyValue string, exception" + jsonException)
        }
    }
    /**
     * Returns a new builder with method GET and security type 1 set, leaving this builder's JSON
     * unchanged.
     */
    fun getRequestBuilder(): CspRequestBuilder {
        return CspRequestBuilder(this.appKey.toString(),this.sharedKey.toString())
                .setMethod("GET")
                .setSecurityType(defaultSecurityType)
    }

    fun setAppKey(aAppKey: String) :CspRequestBuilder {
        jsonObject.remove(appKeyKey)
        putString(appKeyKey, aAppKey)
        return this
    }

    fun setBody(aBody: String) : CspRequestBuilder {
        jsonObject.remove(bodyKey)
        putString(bodyKey, aBody)
        return this
    }

    fun setDateFormat(aDateFormat: String) : CspRequestBuilder {
        jsonObject.remove(dateFormatKey)
        putString(dateFormatKey, aDateFormat)
        return this
    }

    fun setMethod(aMethod: String) : CspRequestBuilder {
        jsonObject.remove(methodKey)
        putString(methodKey, aMethod)
        return this
    }

    fun setSecurityType(aSecurityType: Int) : CspRequestBuilder {
        jsonObject.remove(securityTypeKey)
        putInt(securityTypeKey, aSecurityType)
        return this
    }

    fun setSecurityVersion(aSecurityVersion: String) : CspRequestBuilder {
        jsonObject.remove(securityVersionKey)
        putString(securityVersionKey, aSecurityVersion)
        return this
    }

    fun setSharedKey(aSharedKey: String) : CspRequestBuilder {
        jsonObject.remove(sharedKeyKey)
        putString(sharedKeyKey, aSharedKey)
        return this
    }

    /**
     * Never returns null, despite the nullable type.
     */
    fun toJsonString(): String? {
        var jsonString = jsonObject.toString()
        // JSONObject writes slashes as \/; replacing them gives plain slashes, so "a\/b" becomes
        // "a/b".
        return jsonString.replace("\\/", "/")
    }

}
