/*
 * Wraps the alerts array of a JSON response so Gson can deserialize it.
 */
package com.telteno.ucf.accounts.api

import com.google.gson.annotations.SerializedName

import com.telteno.ucf.alerts.api.Alert
import java.util.ArrayList

internal data class AlertList(
    @SerializedName("alerts")
    val alerts: ArrayList<Alert> = arrayListOf()
)
