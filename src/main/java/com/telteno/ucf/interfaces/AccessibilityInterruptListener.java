/*
 * Empty interface that declares no members and extends nothing.
 */
package com.telteno.ucf.interfaces;

public interface AccessibilityInterruptListener {
}
