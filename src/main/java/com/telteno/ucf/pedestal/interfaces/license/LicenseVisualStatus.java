/*
 * Ten constants, of which Trial, Subscribed, Resigned and Free are marked deprecated.
 */
package com.telteno.ucf.pedestal.interfaces.license;

public enum LicenseVisualStatus {
    Expired, Valid, @Deprecated Trial, @Deprecated Subscribed, @Deprecated Resigned, Undefined, @Deprecated Free, Suspended, Invalid, Terminated;
}
