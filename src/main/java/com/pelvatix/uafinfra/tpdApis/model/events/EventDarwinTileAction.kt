/*
 * Holds a tile action with read-only properties for its ids and text, and its type field defaults
 * to the class name.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventDarwinTileAction(
    val action: String,
    val id: String,
    val description:String,
    val contentId: String,
    val type:String = "EventDarwinTileAction"
)
