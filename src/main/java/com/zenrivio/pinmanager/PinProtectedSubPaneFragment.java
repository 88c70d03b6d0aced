/*
 * Guards a sub-pane behind a PIN. Each resume asks for the PIN through another activity unless the
 * last successful entry is newer than the launcher's timestamp, and the pane is left when the PIN
 * activity does not report success. askingPin stops a second request while one is outstanding, and
 * pinTimestamp records the last success; both survive re-creation through the saved state. A
 * failed result sets pinCheckPending, which makes every later resume of this instance leave the
 * pane.
 */
package com.zenrivio.pinmanager;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zenrivio.activitystack.ActivityStackLauncher;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.QuaveVexIntents;

public class PinProtectedSubPaneFragment extends SubPaneFragment {
    private static final String TAG = "PinProtectedSubPaneFragment";

    private static final String KEY_ASKING_PIN = "mfe.pin_sp.askingPin";
    private static final String KEY_PIN_TIME_STAMP = "mfe.pin_sp.pinTS";

    private boolean askingPin = false;
    private long pinTimestamp = 0L;

    private boolean pinCheckPending = false;

    /**
     * Queues exitPane through TaskRunner instead of calling it inline, and logs any exception it
     * throws.
     */
    private void postResumeCheck() {
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                try {
                    exitPane();
                }
                catch (Exception ex) {
                    Logger.logException(TAG, "onResume()", ex);
                }
            }
        });
    }

    private void launchPinActivity() {
        androidx.fragment.app.FragmentActivity activity = getActivity();

        ConfigManager cm = ConfigManager.getInstance(activity);

        StorageSettings settings = StorageSettings.getInstance(activity);

        // In this branch the activity is started without a result request, and the pane is left at
        // once through postResumeCheck.
        if (cm.isIntelBuild2() && !settings.getLanguageTag()) {
            startActivity(QuaveVexIntents.ACTIVATE_PHONE
                    .createIntent(activity));
            postResumeCheck();
        }
        else {
            // Request code 5 goes to creating a PIN when none is stored, and 11 to asking for an
            // existing one. onActivityResult handles both alike.
            if (TextUtils.isEmpty(settings.getPin())) {
                startActivityForResult(
                        QuaveVexIntents.SHOW_CREATE_PIN.createIntent(activity),
                        5);
            }
            else {
                startActivityForResult(QuaveVexIntents.SHOW_MAIN_MENU_ASK_PIN
                        .createIntent(activity),
                        11);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (pinCheckPending) {
            postResumeCheck();

        }
        else {
            boolean reqPin = true;

            if (!askingPin) {
                ActivityStackLauncher aslauncher = new ActivityStackLauncher(getActivity());
                // pinTimestamp starts at 0, so any non-negative launcher timestamp triggers the
                // first request. After a success it holds elapsedRealtime, and the PIN is asked
                // again only once the launcher's timestamp reaches it.
                reqPin = aslauncher.getTimestamp() >= pinTimestamp;

                if (reqPin) {
                    askingPin = true;
                    launchPinActivity();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (5 == requestCode || 11 == requestCode) {
            askingPin = false;
            // Result codes 3 and 999 count as success. Any other result, including a cancel, leads
            // to leaving the pane.
            if (3 == resultCode || resultCode == 999) {
                pinTimestamp = SystemClock.elapsedRealtime();

            }
            else {
                pinCheckPending = true;
                // When the fragment is not resumed, the exit waits for onResume, which sees
                // pinCheckPending and posts it.
                if (isResumed()) {
                    exitPane();
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(KEY_ASKING_PIN, askingPin);
        outState.putLong(KEY_PIN_TIME_STAMP, pinTimestamp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            askingPin = savedInstanceState.getBoolean(KEY_ASKING_PIN);
            pinTimestamp = savedInstanceState.getLong(KEY_PIN_TIME_STAMP);
        }
    }

}
