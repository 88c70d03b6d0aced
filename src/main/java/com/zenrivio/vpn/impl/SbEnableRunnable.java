/*
 * Defers one of two VPNImpl calls to run later on the stored instance: mode 0 runs
 * VPNStatusCallbackWrapper.enableSb, and any other mode runs enableSbSafely.
 */
package com.zenrivio.vpn.impl;

public final class SbEnableRunnable implements Runnable {
    public final int mode;
    public final VPNImpl vpnImpl;

    public SbEnableRunnable(VPNImpl vPNImpl, int i) {
        this.mode = i;
        this.vpnImpl = vPNImpl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        VPNImpl vPNImpl = this.vpnImpl;
        switch (i) {
            case 0:
                VPNImpl.VPNStatusCallbackWrapper.enableSb(vPNImpl);
                return;
            default:
                VPNImpl.enableSbSafely(vPNImpl);
                return;
        }
    }
}
