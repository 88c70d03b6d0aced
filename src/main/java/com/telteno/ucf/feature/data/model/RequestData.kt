package com.telteno.ucf.feature.data.model

/** The data a feature request is sent with. */
sealed class RequestData {

    /** A request to create the feature's data, with the values to create it from. */
    data class Create(val values: Map<String, String> = emptyMap()) : RequestData()
}
