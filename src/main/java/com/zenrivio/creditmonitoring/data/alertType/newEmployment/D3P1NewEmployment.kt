/*
 * Gson model for the innermost new-employment payload: an address, an employer name and an hourly
 * wage, each parsed into shared alert types.
 */
package com.zenrivio.creditmonitoring.data.alertType.newEmployment

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Address
import com.zenrivio.creditmonitoring.data.alertType.D3P1
import com.zenrivio.creditmonitoring.data.alertType.Type

data class D3P1NewEmployment(
    @SerializedName("d3p1:Address")
    val d3P1Address: Address,
    @SerializedName("d3p1:EmployerName")
    val d3P1EmployerName: Type,
    @SerializedName("d3p1:HourlyWage")
    val d3P1HourlyWage: D3P1
)
