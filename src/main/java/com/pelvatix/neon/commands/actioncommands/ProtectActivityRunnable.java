package com.pelvatix.neon.commands.actioncommands;

import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity;

/** Runs one of several activity UI updates, selected by {@code kind}. */
public final class ProtectActivityRunnable implements Runnable {
    /**
     * 0 to 8 each pick one spinner, share or failure update on the activity; values above 7 and
     * negatives run the cancel spinner hide.
     */
    public final int kind;
    public final AtomicMainActivity activity;

    public ProtectActivityRunnable(AtomicMainActivity atomicMainActivity, int kind) {
        this.kind = kind;
        this.activity = atomicMainActivity;
    }

    @Override
    public final void run() {
        // Every listed case returns, so only unlisted kinds reach the cancel handler.
        switch (this.kind) {
            case 0: {
                DsAppProtectVPNActionCommand$execute$1.hideSpinner(this.activity);
                return;
            }
            case 1: {
                DsToggleSecureVPNNotificationsActionCommand$execute$1.hideMainSpinnerOnUi(this.activity);
                return;
            }
            case 2: {
                DsUpdateWifiNickNameActionCommand$execute$1.hideSpinner(this.activity);
                return;
            }
            case 3: {
                // Kind 3 is the only one here that shows the spinner rather than hiding it.
                ProtectMoreDevicesActionCommand$execute$1.showSpinner(this.activity);
                return;
            }
            case 4: {
                ProtectMoreDevicesActionCommand$execute$1.hideSpinner(this.activity);
                return;
            }
            case 5: {
                ProtectMoreDevicesActionCommand$execute$1.showShareFailure(this.activity);
                return;
            }
            case 6: {
                ShareMessageActionCommand$execute$1.shareMessage(this.activity);
                return;
            }
            case 7: {
                DSMalwareScanActionCommands.hideSpinnerAfterUninstall(this.activity);
                return;
            }
        }
        DSMalwareScanActionCommands.hideSpinnerAfterCancel(this.activity);
    }
}
