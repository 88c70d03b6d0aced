/*
 * Empty marker type that adds nothing beyond the Feature interface it extends.
 */
package com.telteno.ucf.interfaces;

public interface AccessibilityEnabledMarker extends com.telteno.ucf.pedestal.interfaces.feature.Feature {
}
