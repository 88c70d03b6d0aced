/*
 * Holds a mutable list of verified OTP records, which starts empty by default.
 */
package com.android.mcafee.identity.dws.data

import java.util.ArrayList

data class PrivateTokenInfo(
    var verifiedOtpData: ArrayList<VerifiedOtpData> = arrayListOf()
)
