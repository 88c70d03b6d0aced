/*
 * Marker interface with no members; BaseDialogFragment checks whether its context implements it.
 */
package com.telteno.ucf.pedestal;

public interface DialogHost {
}
