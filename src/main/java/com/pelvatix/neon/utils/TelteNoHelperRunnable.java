/*
 * Shows one of two vault error toasts from TelteNoSDKHelper as a Runnable, handing over the
 * captured Context, helper instance and text. Branch 0 shows the vault init error, and any other
 * branch shows the unlock vault init error.
 */
package com.pelvatix.neon.utils;

import android.content.Context;

public final class TelteNoHelperRunnable implements Runnable {

    public final TelteNoSDKHelper helper;
    /**
     * Passed unchanged to the toast helper; this class never reads or checks it.
     */
    public final String text;
    public final Context context;

    public final int branch;


    public TelteNoHelperRunnable(Context context, TelteNoSDKHelper telteNoSDKHelper,
                                 String str, int i) {
        this.branch = i;

        this.context = context;
        this.helper = telteNoSDKHelper;
        this.text = str;
    }

    @Override
    public final void run() {

        switch (this.branch) {
            case 0:
                TelteNoSDKHelper.showVaultInitErrorToast(this.context, this.helper, this.text);
                return;
            default:
                TelteNoSDKHelper.showUnlockVaultInitErrorToast(this.context, this.helper, this.text);
                return;
        }
    }
}
