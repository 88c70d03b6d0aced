/*
 * Models one timed step of a connection analytics event, with Gson names for each serialized
 * field. Each nested subclass fixes the step name from the companion constants and fills only the
 * optional fields that apply to that step. The Boolean result is transient, so it is never
 * serialized itself; it is turned once, at construction, into the serialized step_result string.
 */
package com.lanrinor.sdk.model

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

import kotlin.jvm.Transient

open class ConnectionAnalyticEventStep(
    @SerializedName("name")
    val name: String,
    @SerializedName("protocol")
    val protocol: String? = null,
    @SerializedName("obfuscation")
    val obfuscation: Boolean? = null,
    @SerializedName("tcp_override")
    val tcpOverride: Boolean? = null,
    @SerializedName("ghostbear_tech")
    val ghostbearTech: String? = null,
    @SerializedName("step_time")
    val time: BigDecimal? = null,
    @Transient
    val result: Boolean? = null,
) {
    /**
     * Starts at 1 for every step and is a var, so a caller can renumber steps after building them.
     */
    @SerializedName("step_order")
    var order: Int = 1

    /**
     * Worked once at construction: result true gives "success", false gives "failure", null gives
     * null, which Gson leaves out by default. Later changes to this field do not touch result.
     */
    @SerializedName("step_result")
    var resultString: String? = when {
        result == true -> { "success" }
        result == false -> { "failure" }
        else -> { null }
    }

    // Only a failed SDK step carries a result; a successful one reports none.
    class SdkStep(
        time: BigDecimal?,
        success: Boolean,
    ) : ConnectionAnalyticEventStep(
        name = SDK_STEP_NAME,
        time = time,
        result = if (!success) success else null,
    )

    /**
     * Passes no result, so a client step always has a null step_result.
     */
    class ClientStep(time: BigDecimal?) : ConnectionAnalyticEventStep(
        name = CLIENT_STEP_NAME,
        time = time,
    )

    /**
     * Unlike SdkStep, both true and false results are kept here.
     */
    class ApiStep(
        time: BigDecimal?,
        result: Boolean,
        ghostbearTech: String?,
    ) : ConnectionAnalyticEventStep(
        name = API_STEP_NAME,
        time = time,
        result = result,
        ghostbearTech = ghostbearTech,
    )

    class UserAuthorizationStep(
        time: BigDecimal?,
        result: Boolean,
    ) : ConnectionAnalyticEventStep(
        name = USER_AUTHORIZATION_STEP_NAME,
        time = time,
        result = result,
    )

    class ConnectionStep(
        time: BigDecimal?,
        result: Boolean,
        obfuscation: Boolean,
        vpnProtocol: String,
    ) : ConnectionAnalyticEventStep(
        name = CONNECTION_STEP_NAME,
        time = time,
        result = result,
        obfuscation = obfuscation,
        protocol = vpnProtocol,
    )

    class InternetCheckStep(
        time: BigDecimal?,
        result: Boolean,
    ) : ConnectionAnalyticEventStep(
        name = INTERNET_CHECK_STEP_NAME,
        time = time,
        result = result,
    )

    /**
     * These strings are the serialized "name" values that tell one step type from another.
     */
    companion object {
        const val SDK_STEP_NAME = "sdk"
        const val CLIENT_STEP_NAME = "client"
        const val API_STEP_NAME = "api"
        const val CONNECTION_STEP_NAME = "connect"
        const val INTERNET_CHECK_STEP_NAME = "internet_check"
        const val USER_AUTHORIZATION_STEP_NAME = "user_authorization"
    }
}
