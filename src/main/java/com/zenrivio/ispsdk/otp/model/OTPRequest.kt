package com.zenrivio.ispsdk.otp.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zenrivio.ispsdk.config.Config
import com.zenrivio.ispsdk.config.IdentifierType
import com.zenrivio.ispsdk.model.Request
import com.zenrivio.ispsdk.model.Transaction

/**
 * Body of the OTP send call: the phone number the code goes to.
 */
internal open class OTPRequest(config: Config, dialingCode: Int, phoneNumber: String) : Request(config) {
    @Expose
    @SerializedName("dialing_code")
    val dialingCode: Int = dialingCode

    @Expose
    @SerializedName("identifier")
    val identifier: String = phoneNumber

    @Expose
    @SerializedName("identifier_type")
    val identifierType: Int = IdentifierType.MOBILE_NUMBER.value
}

/**
 * Body of the resend and verify calls, which go on the transaction that the send call opened.
 */
internal class OTPTransactionRequest(
    config: Config,
    dialingCode: Int,
    phoneNumber: String,
    transactionId: String,
    otp: String? = null
) : OTPRequest(config, dialingCode, phoneNumber), Transaction {
    @Expose
    @SerializedName("transaction_id")
    override val transactionId: String = transactionId

    @Expose
    @SerializedName("otp")
    val otp: String? = otp
}
