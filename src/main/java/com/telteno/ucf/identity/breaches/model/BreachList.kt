/*
 * Gson target for a JSON object whose breaches array holds Breach entries.
 */
package com.telteno.ucf.identity.breaches.model

import com.google.gson.annotations.SerializedName

data class BreachList(@SerializedName("breaches") val breaches: List<Breach>) {

    override fun toString(): String = "values(onEnabled=$breaches)"
}
