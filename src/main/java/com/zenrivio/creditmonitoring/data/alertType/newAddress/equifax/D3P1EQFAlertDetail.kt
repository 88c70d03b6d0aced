/*
 * Next step down, holding the new-address record under its prefixed key.
 */
package com.zenrivio.creditmonitoring.data.alertType.newAddress.equifax

import com.google.gson.annotations.SerializedName

data class D3P1EQFAlertDetail(
    @SerializedName("d3p1:NewAddress")
    val d3P1NewAddress: D3P1NewAddress
)
