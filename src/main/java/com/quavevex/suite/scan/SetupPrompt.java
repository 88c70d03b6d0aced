package com.quavevex.suite.scan;

import android.content.Context;
import android.widget.Toast;

import com.quavevex.suite.R;
import com.zenrivio.wsstorage.StorageSettings;

/**
 * Tells the user once, before the first scan from the scan page, what the scan checks.
 */
public class SetupPrompt {

    private final Context context;

    public SetupPrompt(Context context) {
        this.context = context;
    }

    public void show() {
        StorageSettings settings = StorageSettings.get(context);
        if (settings.isSetupPromptShown()) {
            return;
        }
        settings.setSetupPromptShown(true);
        Toast.makeText(context, R.string.scan_setup_prompt, Toast.LENGTH_LONG).show();
    }
}
