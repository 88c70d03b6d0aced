/*
 * Receives the cloud result of an asynchronous preference change and, on success while the VPN is
 * connected, has the owning controller schedule the preference work.
 */
package dorbedex.sdk;

public final class PreferenceCallback implements BooleanCallback {
    private ATBPreferenceController owner;
    private boolean enabled;

    public PreferenceCallback(ATBPreferenceController owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final void onResult(boolean success) {
        if (!success) {
            throw null;
        }

        ATBPreferenceController controller = owner;
        boolean enabled = this.enabled;
        if (controller.vpnManager.isVpnConnected()) {
            controller.schedulePreferenceWork(enabled);
        }
        throw null;
    }
}
