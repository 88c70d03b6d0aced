/*
 * Shows a fixed about screen from a layout and, on back, finishes the activity and runs an
 * optional exit callback.
 */
package com.zenrivio.android.ui;

import android.app.Activity;
import android.os.Bundle;

import com.zenrivio.sa.resources.R;

public class AboutActivity extends Activity {
    /**
     * Static, so every instance shares one callback; the back handler checks it for null before
     * running it.
     */
    private static Runnable exitCallback = null;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
        if (exitCallback != null) {
            this.exitCallback.run();
        }

        if (exitCallback != null) {
            this.exitCallback.run();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sa_salive_about_nosearchbar);
    }
}
