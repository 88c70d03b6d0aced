package com.minonia.mobilecomponents.android.dvtransfer.constants

/**
 * DV server error codes are kept as strings so they can be compared directly with codes parsed
 * from response bodies. Each constant name carries its numeric code, so the name and value must
 * stay identical when adding or changing one. These values are matched exactly against what the
 * server returns, so a changed value will silently stop matching. The comments on each constant
 * give the meaning the client assigns to that code.
 */
object DvtErrorConstant {
    /**
     * Constant value for unknown error code.
     */
    const val DV_ERROR_CODE_1069 = "1069"

    /**
     * Constant value for the 404 error code.
     */
    const val DV_ERROR_CODE_1078 = "1078"

    /**
     * Constant value for the delete error code.
     */
    const val DV_ERROR_CODE_2002 = "2002"

    /**
     * Constant error code for cancelled request.
     */
    const val DV_ERROR_CODE_2100 = "2100"

    /**
     * Constant value the attribut file not found.
     */
    const val DV_ERROR_CODE_2113 = "2113"

    /**
     * Constant value for the quota reached error code.
     */
    const val DV_ERROR_CODE_2206 = "2206"

    /**
     * Constant value for the file too long error code
     */
    const val DV_ERROR_CODE_2212 = "2212"

    /**
     * Constant value for the max attribute value error code
     */
    const val DV_ERROR_CODE_2216 = "2216"

    /**
     * Constant value for file already exists error code.
     */
    const val DV_ERROR_CODE_2234 = "2234"

    /**
     * Constant value for no resumable token error code.
     */
    const val DV_ERROR_CODE_2259 = "2259"

    /**
     * Constant value for no cached latency list error code
     */
    const val DV_ERROR_CODE_2261 = "2261"

    /**
     * Constant value for the client not suppoted error code.
     */
    const val DV_ERROR_CODE_2300 = "2300"

    /**
     * Constant value for the expired share link error code.
     */
    const val DV_ERROR_CODE_2301 = "2301"

    /**
     * Constant value for the resumable token created error code.
     */
    const val DV_ERROR_CODE_2310 = "2310"
}
