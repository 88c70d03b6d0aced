/*
 * Empty interface with no members, so implementers need provide no methods.
 */
package com.telteno.ucf.pedestal.interfaces.marker;

public interface Marker {
}
