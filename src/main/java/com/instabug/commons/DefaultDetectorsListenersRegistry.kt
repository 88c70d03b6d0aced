/*
 * Keeps an in-memory listener list and passes each detection string to all listeners in
 * registration order.
 */
package com.instabug.commons

class DefaultDetectorsListenersRegistry : IncidentDetectorsListenersRegistry {

    private val listeners = mutableListOf<IncidentDetectorsListener>()

    override fun onDetection(detection: String) {
        listeners.forEach { it.onDetection(detection) }
    }

    override fun register(listener: IncidentDetectorsListener) {
        // Duplicates are kept, so a twice-registered listener is called twice.
        listeners.add(listener)
    }

    override fun unregister(listener: IncidentDetectorsListener) {
        listeners.remove(listener)
    }

}
