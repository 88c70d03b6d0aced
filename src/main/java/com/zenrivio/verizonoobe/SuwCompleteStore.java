package com.zenrivio.verizonoobe;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.logging.Logger;

/**
 * Records that the setup wizard's complete broadcast arrived (its time, in the stub prefs that
 * SPStubManager reads).
 */
public class SuwCompleteStore {

    private static final String TAG = SuwCompleteStore.class.getSimpleName();

    private final Context context;
    private final Intent intent;

    public SuwCompleteStore(Context context, Intent intent) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.intent = intent;
    }

    public void execute() {
        Logger.d(TAG, "Store set up wizard complete: " + (intent != null ? intent.getAction() : null));
        new SetupWizardCompleteHandler(context).handleIntent();
    }
}
