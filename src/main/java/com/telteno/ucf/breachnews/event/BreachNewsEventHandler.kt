/*
 * Event handler that claims every event, since canHandle returns true for any argument.
 */
package com.telteno.ucf.breachnews.event

class BreachNewsEventHandler(
    infos: com.telteno.ucf.pedestal.interfaces.ServiceContext
) : com.telteno.ucf.pedestal.core.events.EventHandler(infos) {
    override fun canHandle(callback: com.telteno.ucf.pedestal.core.events.model.Event) = true
}
