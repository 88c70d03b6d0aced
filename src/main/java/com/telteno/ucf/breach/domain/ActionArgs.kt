/*
 * Holds an id and two nullable strings. Its custom toString prints all three in that order, with
 * nulls shown as null.
 */
package com.telteno.ucf.breach.domain

data class ActionArgs (
    val id: String,
    val value: String?,
    val extra: String?,
) {

    override fun toString(): String =
        "onDestroy(onDisableRequested=$id, valueOf=$value, onEnabled=$extra)"

}
