/*
 * Empty abstract type passed through to the ATB preference controller and its cloud service.
 */
package dorbedex.sdk;

public abstract class VpnSdkBase {
}
