package com.telteno.ucf.breach.data

/** A change of one breach: whether it is seen and whether it is archived. */
data class BreachUpdate(
    val breachId: String,
    val seen: Boolean? = null,
    val archived: Boolean? = null
)
