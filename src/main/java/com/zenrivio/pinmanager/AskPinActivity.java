package com.zenrivio.pinmanager;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.pinmanager.resources.R;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.utils.DialogTextHelper;
import com.ixsarix.utils.Constants;

/**
 * A screen that asks for the PIN (an {@link AskPinView} as its content, with the subclass's header
 * above the PIN panel). A right PIN calls onPinVerified, cancelling calls onPinCancelled; both
 * finish the screen. "Forgot PIN" shows the subclass's forgot-PIN dialog. Leaving the screen
 * (home key) cancels it unless that is suppressed, e.g. while a system prompt is up.
 */
public abstract class AskPinActivity extends BaseActivity {

    private static final String TAG = "AskPinActivity";

    private boolean promptOnStart = true;
    private boolean leaveHintSuppressed = false;
    private AskPinView pinView;

    public abstract void onPinVerified();

    public abstract void onPinCancelled();

    /** The view shown above the PIN panel, or null for none. */
    public View getHeaderView() {
        return null;
    }

    /** The dialog "forgot PIN" shows, or null for none. */
    public Dialog createForgotPinDialog() {
        return null;
    }

    /** Whether the PIN panel is shown again each time the screen starts (default), or only once. */
    protected void setPromptOnStart(boolean prompt) {
        promptOnStart = prompt;
    }

    protected boolean isPromptOnStart() {
        return promptOnStart;
    }

    protected boolean isLeaveHintSuppressed() {
        return leaveHintSuppressed;
    }

    protected void setLeaveHintSuppressed(boolean suppressed) {
        leaveHintSuppressed = suppressed;
    }

    protected void showPinDialog(Activity activity, Constants.DialogID id) {
        DialogTextHelper.showDialog(activity, id, null);
    }

    /** Sends a PIN screen event, when reporting is available. */
    protected void trackEvent(String event, String action, String screen) {
        ReportClient client = new ReportTrackerImpl(getApplicationContext());
        if (client.isEnabled()) {
            Report report = ReportFactory.create("event");
            report.putField("event", event);
            report.putField("category", "Application");
            report.putField("action", action);
            report.putField("feature", "General");
            report.putField("screen", screen);
            report.putField("interactive", "true");
            report.putField("userInitiated", "true");
            client.report(report);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pinView = new AskPinView(this) {
            @Override
            public View getContentView() {
                View header = getHeaderView();
                return header != null ? header : new View(AskPinActivity.this);
            }

            @Override
            public void onCancelled() {
                onPinCancelled();
                finish();
            }

            @Override
            public void onVerifySuccess() {
                onPinVerified();
                finish();
            }

            @Override
            public void onVerifyFailed() {
            }

            @Override
            public void showPinPanel() {
                Dialog dialog = createForgotPinDialog();
                if (dialog != null) {
                    dialog.show();
                }
            }

            @Override
            public void onDismissRequested() {
                onPinCancelled();
                finish();
            }

            @Override
            public void onErrorMessage(String message) {
                View banner = findViewById(R.id.msgBanner);
                if (banner != null) {
                    TextView text = (TextView) banner.findViewById(R.id.pm_errorText);
                    if (text != null) {
                        text.setText(message);
                    }
                    banner.setVisibility(message != null ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onCapturePhoto(String pin) {
                Logger.d(TAG, "failed PIN attempt");
            }

            @Override
            public void setPinEntryEnabled(boolean enabled) {
                View panel = findViewById(R.id.pin_panel);
                if (panel != null) {
                    panel.setEnabled(enabled);
                }
            }
        };
        setContentView(pinView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (promptOnStart && pinView != null) {
            pinView.setVisibility(View.VISIBLE);
            pinView.requestFocus();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (!leaveHintSuppressed) {
            onPinCancelled();
            finish();
        }
    }
}
