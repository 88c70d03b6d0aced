/*
 * Empty abstract class with no members or behaviour of its own.
 */
package dorbedex.sdk;

public abstract class VpnSdkHelper {
}
