package com.zenrivio.vzwmms.registration

import com.android.mcafee.features.FeaturesData
import com.google.gson.annotations.SerializedName

/**
 * VZSubscriptionData
 *
 * Model class to hold subscription data for vzw
 */
data class VZSubscriptionData(
    @SerializedName("PROVISION_ID")
    val provisionId: String,
    @SerializedName("ACTIVATION_CODE")
    val activationCode: String,
    @SerializedName("TRANSACTION_ID")
    val transactionId: String,
    @SerializedName("CDC_ENABLED")
    val isCdcEnabled: Boolean,
    @SerializedName("COMPONENT_PRODUCT_KEY")
    val componentProductKey: String,
    @SerializedName("DISPLAY_ENUM")
    val displayEnum: Int,
    @SerializedName("DISPLAY_ENUM_DESC")
    val displayEnumDesc: String,
    @SerializedName("ENCRYPTED_PRODUCT_KEY")
    val encryptedProductKey: String,
    @SerializedName("FEATURE_ENUM")
    val featureEnum: Int,
    @SerializedName("FEATURE_ENUM_DESC")
    val featureEnumDesc: String,
    @SerializedName("GLOBAL_REFERENCE_ID")
    val globalReferenceId: String,
    @SerializedName("IS_ELIGIBLE")
    val isEligible: Boolean,
    @SerializedName("IS_TRIAL_PACKAGE")
    val isTrialPackage: Boolean,
    @SerializedName("MEMBER_ID")
    val memberId: String,
    @SerializedName("PKG_ID")
    val packageId: Int,
    @SerializedName("SUBSCRIPTION_LEVEL")
    val subscriptionLevel: String,
    @SerializedName("PRODUCT_KEY")
    val productkey: String,
    @SerializedName("SUBSCRIPTION_TYPE")
    val subscriptionType: String,
    @SerializedName("AVAILABLE_IDTP_LICENSE_COUNT")
    val idtpLicenseCount: Int,
    @SerializedName("AVAILABLE_SAFEWIFI_LICENSE_COUNT")
    val safeWiFiLicenseCount: Int,
    @SerializedName("FEATURES")
    val features: List<FeaturesData>,
    @SerializedName("IS_TRANSACTION_SUCCESSFUL")
    val transactionStatus: Boolean,
    @SerializedName("RESPONSE_CODE")
    var responseCode: Int? = null,
    @SerializedName("RESPONSE_DESCRIPTION")
    var responseDescription: String? = null
)
