/*
 * Contract for building a string map of security tokens from an app ID, HTTP method and request
 * body.
 */
package com.solnovik.plugincsp.providers.protocol

import java.util.HashMap

interface IConfigProvider {
    fun getSecurityTokens(appID: String, httpMethod: String, reqBody: String): HashMap<String, String>
}
