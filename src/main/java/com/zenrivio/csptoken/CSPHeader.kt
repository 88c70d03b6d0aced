/*
 * Produces signed header values for a POST request body. generateToken builds a CspSecurityContext
 * from the app key and shared key read through CspConfig. callGetToken adds the device date,
 * machine name and IP from CommonUtils and asks that context for tokens. The resulting key/value
 * pairs are copied into a map for the caller.
 */
package com.zenrivio.csptoken

import android.content.Context

import com.zenrivio.csptoken.security.CspSecurityContext
import com.zenrivio.csptoken.security.SecurityToken
import com.zenrivio.csptoken.utils.CommonUtils
import com.zenrivio.sdkfwc.CspConfig

object CSPHeader {
    fun generateToken(context: Context, reqBodyJson: String): HashMap<String, String> {
        val tokenParameters = HashMap<String, String>()
        val cspSecurityContext = CspSecurityContext(CspConfig.getCspAppKey(context),
                CspConfig.getCspSharedKey(context),
                "",
                "V2",
                "1",
                1000,
                6)

        // Passing true for forceCalculate asks the context to compute the tokens anew on every
        // call.
        val token = callGetToken(cspSecurityContext, "POST", reqBodyJson, true)
        // If two tokens share a key, the later one overwrites the earlier entry in the map.
        for (i in token) {
            tokenParameters[i.key] = i.value
        }
        return tokenParameters
    }

    private fun callGetToken(securityContext: CspSecurityContext, httpMethod: String?, reqBody: String, forceCalculate: Boolean): Array<SecurityToken> {
        val deviceDate = CommonUtils.getDeviceDate(0)
        val machineName = CommonUtils.getMachineName()
        val machineIp = CommonUtils.getMachineIp()
        return securityContext.getTokens(httpMethod, reqBody, deviceDate, machineName, machineIp, forceCalculate)
    }
}
