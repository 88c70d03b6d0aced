/*
 * Trampoline activity that carries another Intent as an extra, starts that Intent from its own
 * context, and then closes itself at once. getIntent builds the wrapping Intent that targets this
 * activity.
 */
package com.zenrivio.activitystack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenrivio.android.debug.McLog;

public class ActivityLauncherActivity extends Activity {
    private static final String TAG = "ActivityLauncherActivity";
    private static final String EXTRA_PACKED_INTENT = "ala:pack_intent";

    public static Intent getIntent(Context context, Intent target) {
        Intent intent = new Intent(context, ActivityLauncherActivity.class);
        intent.putExtra(EXTRA_PACKED_INTENT, target);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        McLog.INSTANCE.d(TAG, "onCreate(" + intent.toString() + ")");

        // A missing extra just skips the launch, and failures from startActivity are logged, not
        // rethrown.
        Intent target = (Intent) intent.getParcelableExtra(EXTRA_PACKED_INTENT);
        if (target != null) {
            try {
                startActivity(target);
            } catch (Exception e) {
                McLog.INSTANCE.w(TAG, e, "onCreate()");
            }
        }
        // finish runs on every path, so the trampoline never stays on screen.
        finish();
    }
}
