package com.telteno.ucf.interfaces.doorman

/**
 * The licence part of the doorman's answer: the licence state and the client data that comes
 * with it (the features the licence includes ...). A part that the answer lacks is null.
 */
data class DoormanLicenseData(
    val license: License?,
    val clientData: ClientData?,
) {

    /** The licence: when it expires and its state, as the doorman reports them. */
    data class License(
        val expires: String?,
        val state: String?,
    )

    /** The client data of the licence. */
    data class ClientData(
        val fcmSenderId: String?,
        val features: Features?,
        val productVariant: String?,
        val productId: Int?,
        val tenantId: String?,
    ) {

        /** The features that the licence includes; a feature the licence does not name is null. */
        data class Features(
            val vpn: Feature?,
            val eppAntivirus: Feature?,
            val eppBankingProtection: Feature?,
            val eppBrowsingProtection: Feature?,
            val eppTrustedShopping: Feature?,
            val eppFamilyRules: Feature?,
            val vpnAll: Feature?,
            val vpnMobile: Feature?,
            val vpnLocationSelect: Feature?,
            val vpnChildProfiles: Feature?,
            val vpn2: Feature?,
            val passwordManagement: Feature?,
            val passwordSync: Feature?,
            val identityInsurance: Feature?,
            val identityProtection: Feature?,
            val profileLogin: Feature?,
            val eppSafeWifi: Feature?,
            val breachNews: Feature?,
            val socialMediaMonitoring: Feature?,
            val personalDataCleanup: Feature?,
            val passwordVault: Feature?,
            val eppPrivacyAdvisor: Feature?,
            val eppSmsProtection: Feature?,
            val eppPasscodeCheck: Feature?,
            val emailProtection: Feature?,
            val whatsappProtection: Feature?,
            val rcsProtection: Feature?,
            val deepfakeDetection: Feature?,
        ) {
            /** One feature of the licence. */
            data class Feature(val enabled: Boolean)
        }
    }
}
