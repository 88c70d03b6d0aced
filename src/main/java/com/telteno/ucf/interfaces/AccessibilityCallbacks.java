/*
 * Marker interface with no members of its own; it only extends ServiceComponent.
 */
package com.telteno.ucf.interfaces;

public interface AccessibilityCallbacks extends com.telteno.ucf.pedestal.interfaces.ServiceComponent {
}
