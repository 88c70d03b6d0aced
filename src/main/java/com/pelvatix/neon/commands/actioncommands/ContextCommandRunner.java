/*
 * Wraps a Context and an int so a Runnable can run one of five result or error callbacks, each
 * taking only that context, from the nickname, keyphrase reset, email update and recovery-key
 * validation commands.
 */
package com.pelvatix.neon.commands.actioncommands;

import android.content.Context;

public final class ContextCommandRunner implements Runnable {
    public final Context context;
    // selects which command callback runs
    public final int kind;

    public ContextCommandRunner(Context instance, int cat) {
        this.kind = cat;
        this.context = instance;
    }

    @Override
    public final void run() {
        int cat = this.kind;
        Context context = this.context;
        switch (cat) {
            case 0:
                DsUpdateWifiNickNameActionCommand$execute$1.showNicknameResult(context);
                return;
            case 1:
                ResetKeyphraseActionCommand$execute$1.showResetResult(context);
                return;
            case 2:
                ResetKeyphraseActionCommand$execute$1.showResetError(context);
                return;
            case 3:
                UpdatePrimaryEmailCommand$execute$1.showEmailUpdateResult(context);
                return;
            // Kind 4 and every value outside 0 to 3 show the recovery-key validation result.
            default:
                ValidateRecoveryKeyActionCommand$execute$1.showValidationResult(context);
                return;
        }
    }
}
