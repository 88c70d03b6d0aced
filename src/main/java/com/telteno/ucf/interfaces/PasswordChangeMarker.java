/*
 * Marker that combines Component and Feature with no members of its own.
 */
package com.telteno.ucf.interfaces;

public interface PasswordChangeMarker extends com.telteno.ucf.pedestal.interfaces.Component, com.telteno.ucf.pedestal.interfaces.feature.Feature {
}
