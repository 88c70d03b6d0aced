package com.zenrivio.creditmonitoring.data

/**
 * One row of the credit monitoring settings: a credit bureau and the title it is listed under.
 */
data class CMSettingsModel(
    val bureau: Bureau,
    val creditProviderTitle: String
)
