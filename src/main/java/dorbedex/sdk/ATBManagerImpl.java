/*
 * Implements ATBManager by forwarding the blocking and asynchronous preference setters to an
 * ATBPreferenceController built once in the constructor.
 */
package dorbedex.sdk;

import com.zenrivio.vpn_sdk.adtrackerblokersdk.cloudservice.tbcloudservice.ATBServiceParams;
import com.zenrivio.vpn_sdk.adtrackerblokersdk.interfaces.ATBManager;
import com.zenrivio.vpn_sdk.adtrackerblokersdk.interfaces.ATBPreferenceCallbacks;

public final class ATBManagerImpl implements ATBManager {
    private ATBPreferenceCallbacks delegate;

    public ATBManagerImpl(ATBServiceParams params, VpnSdkBase base) {
        // The controller reads the context and ids from params at once, so params must not be
        // null.
        this.delegate = new ATBPreferenceController(params, null);
    }

    @Override
    public final boolean setATBPreferenceEnabled(boolean enabled) {
        return delegate.a(enabled);
    }

    @Override
    public final void setATBPreferenceEnabledAsync(boolean enabled, ATBPreferenceCallbacks.Callback callback) {
        delegate.a(enabled, callback);
    }
}
