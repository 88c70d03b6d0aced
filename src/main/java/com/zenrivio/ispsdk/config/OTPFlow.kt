package com.zenrivio.ispsdk.config

/**
 * Which service issues the OTP-verified token that later calls carry.
 */
enum class OTPFlow {
    CSP,
    AUTH0
}
