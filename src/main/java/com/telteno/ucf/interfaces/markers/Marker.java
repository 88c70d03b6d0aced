/*
 * Empty interface with no members; implementing it adds no behavior.
 */
package com.telteno.ucf.interfaces.markers;

public interface Marker {
}
