/*
 * Runs a runtime permission request on behalf of a caller that cannot ask itself, then finishes.
 * The launch intent carries the permission names and an optional PendingIntent. The ungranted
 * subset is reported, the request goes through requestPermissionsWithCallback, and the callback
 * reports the results shown to the user. The callback then fires the PendingIntent if every result
 * is granted, or shows an error toast otherwise. In both cases the activity closes on the UI
 * thread. The request is made only on a fresh start, never when the activity is recreated from
 * saved state.
 */
package com.zenrivio.assistant.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.debug.Logger;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.widget.WidgetBlocker;

public class GrantPermissionDelegateActivity
        extends BaseActivity
        implements WidgetBlocker.DragSource
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (Logger.isLoggable("GrantPermissionDelegateActivity", 3))
        {
            Logger.debug("GrantPermissionDelegateActivity", "onCreate this is" + this);
            Logger.debug("GrantPermissionDelegateActivity", "onCreate savedInstanceState is" + savedInstanceState);
        }

        // A non-null bundle means the activity was recreated, so skipping this block keeps the
        // user from being asked a second time.
        if (savedInstanceState == null)
        {
            Intent intent = getIntent();
            // The extra may be missing, so the value can be null; the send below is guarded for
            // that case.
            final PendingIntent picFinish = intent.getParcelableExtra("grant_permission_pending_intent");
            final String[] permissions = intent.getStringArrayExtra("permissions_to_be_granted");

            // Reported before asking, with null results, so the event lists only permissions that
            // are still ungranted at this point.
            PermissionUtils.reportPermissionResults(this,"Storage Cleanup", PermissionUtils.getUngrantedPermissions(this, permissions),null);

            requestPermissionsWithCallback(permissions, new PermissionCallback()
            {

                @Override
                public void onPermissionsResult(String[] permission, boolean[] result,String permissionsShown[],boolean[] resultShown) {
                    // Only the permissions actually shown to the user and their outcomes are
                    // reported here, not the full requested set.
                    PermissionUtils.reportPermissionResults(GrantPermissionDelegateActivity.this,"Storage Cleanup",permissionsShown, resultShown);

                    if (PermissionUtils.allGranted(result)) {
                        // All permissions were granted, so the calling app can proceed
                        try {
                            if(picFinish!=null) {
                                picFinish.send();
                            }
                        } catch (PendingIntent.CanceledException e) {}
                    } else {

                        // The break limits the error toast to one, however many permissions were
                        // refused.
                        for (int i = 0; i < result.length; i++) {
                            if (result[i] == false) {
                                ToastHelper.makeText(getApplicationContext(), R.string.assistant_permission_toast_error, Toast.LENGTH_LONG).show();
                                break;
                            }

                        }

                    }
                    // Finishing goes through runOnUiThread, so it happens on the UI thread
                    // whichever thread delivers the callback. It runs after both the granted and
                    // the refused branch.
                    TaskRunner.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GrantPermissionDelegateActivity.this.finish();
                        }
                    });
                }

        });
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(Logger.isLoggable("GrantPermissionDelegateActivity", 3))
        {
            Logger.debug("GrantPermissionDelegateActivity", "onDestroy this is" + this);
        }
    }
}
