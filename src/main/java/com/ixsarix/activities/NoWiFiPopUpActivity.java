/*
 * Popup shown when Wi-Fi is missing, with a close button, a use-data button that can be hidden,
 * and a message line that can act as a link. onCreate reads the data-connectivity flag from the
 * intent and the system airplane-mode setting, hides the use-data button unless data is available
 * and airplane mode is off, and chooses the message text. setTextWithLink keeps the text up to the
 * closing "|" and colours and underlines the part between the two bars. onClick routes taps by
 * view id and sets the result the caller receives.
 */
package com.ixsarix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.app.PopupActivity;
import com.zenrivio.ixsarix.resources.R;
import com.ixsarix.backup.BackupManager;

/**
 * Popup shown when there is no Wi-Fi connection, offering the settings or
 * the use of the data connection.
 */

public class NoWiFiPopUpActivity extends PopupActivity implements View.OnClickListener,
        ActionBarCallback, ActivityPluginCallback {
    /**
     * Set from the system setting in onCreate; onClick resets it to false after every tap.
     */
    private boolean airplaneModeOn = false;
    /**
     * Intent extra key read in onCreate.
     */
    private String hasDataConnectivityKey = "HAS_DATA_CONNECTIVITY";

    /**
     * False when the intent lacks the extra.
     */
    public boolean hasDataConnectivity = false;

    /**
     * Colours and underlines the range from the first index up to, but not including, the second;
     * the whole text view becomes clickable, not only the underlined range.
     */
    private void setLinkSpan(Spannable spannedString, TextView textView,
            int paramToUnderLine, int paramFromUnderLine) {
        spannedString
                .setSpan(new ForegroundColorSpan(getResources().getColor(
                        R.color.link_text_dark)), paramToUnderLine,
                        paramFromUnderLine, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannedString.setSpan(new UnderlineSpan(), paramToUnderLine,
                paramFromUnderLine, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannedString);
        textView.setOnClickListener(this);
    }

    /**
     * For "Turn off |airplane mode| now" the bars sit at 9 and 23, so first is "Turn off " and
     * middle is "airplane mode"; the text shown is "Turn off airplane mode", with 9 to 22
     * underlined. Anything after the closing bar is dropped.
     */
    private void setTextWithLink(TextView textView, String paramString) {
        int startIndexOfLink = paramString.indexOf("|");
        // Find the index of the closing |.
        int endIndexOfLink = paramString.indexOf("|", startIndexOfLink + 1);

        // Plain text is used only when the string contains no "|" at all.
        if (startIndexOfLink == -1 && endIndexOfLink == -1) {
            // This message has no link at all.
            textView.setText(paramString);
            return;
        }

        String first = "";
        String middle = "";
        try {
            // The | characters are excluded.
            first = paramString.substring(0, startIndexOfLink++);
            middle = paramString.substring(startIndexOfLink, endIndexOfLink);
        } catch (IndexOutOfBoundsException e) {

        }

        String fullText = first + middle;
        SpannableString displayString = new SpannableString(fullText);
        // Once the opening bar is removed, the link begins at the bar's old index and ends one
        // before the closing bar's index.
        setLinkSpan(displayString, textView, startIndexOfLink - 1,
                endIndexOfLink - 1);

    }

    @Override
    public void onClick(View button) {
        Logger.debug("NoWiFiPopUpActivity", "On click of settings");
        // Set first so that every path except use-data returns RESULT_OK.
        setResult(RESULT_OK);
        if (button.getId() == R.id.ButtonClose) {
            finish();
        } else if (button.getId() == R.id.noWifiText) {
            setResult(RESULT_OK);
            if (airplaneModeOn) {
                airplaneModeOn = false;
                if (Logger.isLoggable("NoWiFiPopUpActivity", 3)) {
                    Logger.debug("NoWiFiPopUpActivity",
                            "On click - isAirplaneMode is" + airplaneModeOn);
                }
                // Opens the system wireless settings, where airplane mode can be turned off.
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                finish();
            } else {
                // Without airplane mode it opens the backup settings screen through an intent
                // built by IntentFactory.
                startActivity(IntentFactory.createIntent(getApplicationContext(),
                        "mcafee.intent.action.settings.backup"));
                finish();
            }
        } else if (button.getId() == R.id.ButtonUseData) {
            Logger.debug("NoWiFiPopUpActivity",
                    "On click - use data and continue");
            // Records on BackupManager that mobile data may be used.
            BackupManager.setUseMobileData(true);
            Logger.debug("NoWiFiPopUpActivity", "Temp data network valided");

            // Result 0 equals RESULT_CANCELED, so the caller can tell this choice from the other
            // taps, which return RESULT_OK.
            setResult(0);
            finish();
        }
        // Also runs for the close button, so the flag never carries over to a later tap.
        airplaneModeOn = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, or the window feature cannot be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_wifi_popup);

        // A back press therefore also returns RESULT_OK.
        setResult(RESULT_OK);

        hasDataConnectivity = getIntent().getBooleanExtra(
                hasDataConnectivityKey, false);
        useDataButton = ((Button) findViewById(R.id.ButtonUseData));

        // The setting is 0 when off; any other value counts as on.
        int isAirplaneMode = Settings.System.getInt(getApplicationContext()
                .getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
        if (isAirplaneMode != 0) {
            airplaneModeOn = true;
        }
        if ((!hasDataConnectivity) || (airplaneModeOn)) {
            useDataButton.setVisibility(View.GONE);
        } else {
            if (useDataButton != null){
                useDataButton.setVisibility(View.VISIBLE);
            }
        }
        useDataButton.setOnClickListener(this);
        ((Button) findViewById(R.id.ButtonClose)).setOnClickListener(this);

        TextView textView = (TextView) findViewById(R.id.noWifiText);
        // The message is replaced only when the layout text is non-empty. Airplane mode takes
        // priority; without data the network-not-available string is shown plainly, and this class
        // then sets no click listener on it; otherwise the Wi-Fi string is shown with its link.
        if (textView != null) {
            if (!TextUtils.isEmpty(((TextView) textView).getText())) {
                String buttonText = (String) ((TextView) textView).getText();
                if (airplaneModeOn) {
                    setTextWithLink(((TextView) textView),
                            getResources().getString(R.string.is_in_airplane_mode));
                } else {
                    if (!hasDataConnectivity) {
                        String string = getResources().getString(
                                R.string.network_not_available_mode);
                        Spannable spannedString = new SpannableString(
                                ((TextView) textView).getText());
                        ((TextView) textView)
                                .setText(new SpannableString(string));
                    } else {
                        if (hasDataConnectivity) {
                            setTextWithLink(
                                    ((TextView) textView),
                                    getResources().getString(R.string.wifi_not_available));
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Assigned in onCreate from the layout.
     */
    public Button useDataButton;
}
