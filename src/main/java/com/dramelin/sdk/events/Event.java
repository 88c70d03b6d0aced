/*
 * Marker interface with no methods; EventsCallbackInvoker parses payloads into it and dispatches
 * on the concrete class.
 */
package com.dramelin.sdk.events;

public interface Event {
}
