/*
 * Runnable that runs one of nine static tasks on the stored NeonMainActivity, chosen by $kind.
 * Kinds 0 to 2 run the first-action step, the restart step and the phone-permission callback.
 * Kinds 3 to 7 request phone permission, fetch the card job, run its follow-up, show the spinner
 * and post the main task. Any other kind shows the non-production toast.
 */
package com.pelvatix.neon.ui.activities;

public final class MainActivityTask implements Runnable {
    public final NeonMainActivity $activity;
    public final int $kind;

    public MainActivityTask(final NeonMainActivity $activity, final int n) {
        this.$kind = n;
        this.$activity = $activity;
    }

    @Override
    public final void run() {
        switch (this.$kind) {
            // Any kind outside 0 to 7, including negative values, ends up here.
            default: {
                NeonMainActivity.showNonProdToastTask(this.$activity);
                break;
            }
            case 7: {
                NeonMainActivity.postMainTask(this.$activity);
                break;
            }
            case 6: {
                NeonMainActivity.showMainSpinnerTask(this.$activity);
                break;
            }
            case 5: {
                NeonMainActivity.fetchCardJobFollowUpTask(this.$activity);
                break;
            }
            case 4: {
                NeonMainActivity.fetchCardJobTask(this.$activity);
                break;
            }
            case 3: {
                NeonMainActivity.requestPhonePermissionTask(this.$activity);
                break;
            }
            case 2: {
                NeonMainActivity$requestPhonePermissionLauncher$1$1.runPermissionCallback(this.$activity);
                break;
            }
            case 1: {
                NeonMainActivity$onRestart$1.runOnRestart(this.$activity);
                break;
            }
            case 0: {
                NeonMainActivity$initializeSduiLaunchFirstAction$1.runFirstAction(this.$activity);
                break;
            }
        }
    }
}
