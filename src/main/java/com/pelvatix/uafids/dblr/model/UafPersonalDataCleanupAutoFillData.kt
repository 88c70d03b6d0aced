package com.pelvatix.uafids.dblr.model

//Email- Phone Number- address
data class UafPersonalDataCleanupAutoFillData(
    val emailList: List<String>? = null,
    val addressList: List<UafPersonalDataCleanupAutoFillAddress>? = null,
    val phoneNumberList: List<String>? = null,
)
