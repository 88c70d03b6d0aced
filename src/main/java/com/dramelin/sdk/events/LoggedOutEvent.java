/*
 * Event with no fields: Gson skips unknown keys, so any payload gives an empty instance, and only
 * its class matters.
 */
package com.dramelin.sdk.events;

public class LoggedOutEvent implements Event {
}
