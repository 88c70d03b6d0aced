package com.telteno.ucf.identity.data.model

/** Asks for one alert by its id. */
data class ViewIdRequest(val id: String)
