/*
 * Empty interface with no members and no supertypes.
 */
package com.telteno.ucf.interfaces;

public interface AdminReceiverMarker {
}
