/*
 * Shows a full-screen PIN prompt that abstract subclasses fill with their own content view and
 * callbacks, and that dismiss removes from the application's WindowManager. The constructors
 * inflate and wire the layout, and a six-digit entry on the PinPanel is checked through PINUtils.
 * Wrong entries are counted by a LimitPINAttemptsUtils instance kept in a static field and shared
 * by every instance. Attaching to a window acquires that counter, registers the home-key and
 * screen receivers and starts fingerprint listening. Detaching undoes each of these steps.
 */
package com.zenrivio.pinmanager;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.fingerprint.FingerprintListener;
import com.zenrivio.pinmanager.resources.R;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.utils.DialogTextHelper;
import com.zenrivio.utils.LimitPINAttemptsUtils;
import com.zenrivio.utils.PINUtils;
import com.zenrivio.utils.PinAttemptListener;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.managers.BrandingManager;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.Constants;

import java.util.LinkedHashSet;

public abstract class AskPinView extends FrameLayout implements PinAttemptListener {

    private final String keyErrorMsg = "BUNDLE_ERROR_MSG";

    private final String keyReasonOfPin = "BUNDLE_REASON_OF_PIN";

    private final String keyPackageName = "BUNDLE_PACKAGE_NAME";

    /**
     * Holds the id of the error dialog currently shown; the dialog's button listener resets it to
     * null.
     */
    private String currentDialogId = null;

    /**
     * Assigned only in onAttachedToWindow, so verifyPin and onDetachedFromWindow depend on the
     * view having been attached first.
     */
    public static LimitPINAttemptsUtils pinAttemptsUtils = null;

    protected TextView errorText;

    protected View msgBanner;

    protected PinPanel pinPanel;

    private String pendingText = "";

    public String lastMessage = null;

    private String submitButtonText = null;

    private boolean cancelButtonEnabled = false;

    /**
     * -1 means the last failed check produced no message resource, so verifyPin leaves the error
     * text unchanged.
     */
    private int errorResId = -1;

    private static String EXTRA_REASON = "com.zenrivio.pinmanager.MainMenuPinActivity.reason";

    private static String EXTRA_PKG_NAME = "com.zenrivio.pinmanager.MainMenuPinActivity.pkgName";

    private static String EXTRA_ENTER_PIN = "com.zenrivio.pinmanager.MainMenuPinActivity.enterPin";

    protected View floatingViewHolder;

    private final int layoutModeDefault = 1;

    private final int layoutModeAlt = 3;

    /**
     * A LinkedHashSet starts listeners in the order they were added and holds each one only once;
     * it is emptied on detach.
     */
    private LinkedHashSet<FingerprintListener> fingerprintListeners = new LinkedHashSet<FingerprintListener>();

    public AskPinView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    public AskPinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public AskPinView(Context context) {
        super(context);
        initialize();
    }

    /**
     * Listens for the system dialog close broadcast. Only the "homekey" reason, compared without
     * regard to case, dismisses the prompt; other reasons and a missing reason are ignored.
     */
    private BroadcastReceiver closeDialogReceiver = new BroadcastReceiver() {
        final String reasonKey = "reason";

        final String homeKey = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra(reasonKey);
                if (reason != null && homeKey.equalsIgnoreCase(reason)) {
                    dismiss();
                }
            }
        }
    };

    private void reportScreenVerifyPin(Context context) {
        ReportFactory.report(context, "Application - PIN Verify", "General",
                null, null, null);
        Logger.d("REPORT", "reportScreenVerifyPin");
    }

    private void reportScreenForgotPin(Context context) {
        ReportFactory.report(context, "Application - PIN Forgot", "General",
                null, Boolean.TRUE, null);
        Logger.d("REPORT", "reportScreenForgotPin");
    }

    public abstract View getContentView();

    public abstract void onCancelled();

    public abstract void onVerifySuccess();

    public abstract void onVerifyFailed();

    public abstract void showPinPanel();

    public abstract void onDismissRequested();

    /**
     * Verifies one entered PIN. A correct PIN clears the attempt counter and hides the banner. It
     * then calls onVerifySuccess, reports success and removes the view. Any other check result
     * takes the failure path.
     */
    private void verifyPin(String pin) {
        final PINUtils.PIN_CHECK check = PINUtils.checkPin(getContext(), pin);
        if (PINUtils.PIN_CHECK.CORRECT_PIN == check) {
            pinAttemptsUtils.reset();
            msgBanner.setVisibility(View.GONE);
            onVerifySuccess();
            reportEvent("application_pin_verify_success",
                    "PIN Verification Succeeded", "Application - PIN Verify");
            dismiss();
        } else {
            pinPanel.reset();
            // When checkPinAttempt returns false, the banner and error text are updated and the
            // panel is disabled. For example, errorResId -1 with 2 failed attempts still shows the
            // banner with its earlier text, while -1 with 0 failed attempts hides it.
            if (!pinAttemptsUtils.checkPinAttempt(check, pin)) {
                errorResId = PINUtils.getPinCheckMessageRes(check);
                msgBanner.setVisibility(-1 != errorResId ? View.VISIBLE
                        : (pinAttemptsUtils.getFailedAttempts() > 0 ? View.VISIBLE
                                : View.GONE));
                if (-1 != errorResId) {
                    errorText.setText(errorResId);
                }
                pinPanel.setEnabled(false);
            }
            // onVerifyFailed and the failure report run for every wrong PIN, whatever the attempt
            // counter decided.
            onVerifyFailed();
            reportEvent("application_pin_verify_failure",
                    "PIN Verification Failed", "Application - PIN Verify");
        }
    }

    private String getSubmitButtonText() {
        return submitButtonText;
    }

    private boolean isCancelButtonEnabled() {
        return cancelButtonEnabled;
    }

    /**
     * Builds the whole view hierarchy; it runs from the constructors, so subclasses must be able
     * to return getContentView before their own constructors finish.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a non-null root attaches the layout to the InsetsFrameLayout and returns
        // that root. The match-parent params and addView therefore apply to the black inset-padded
        // frame.
        View contentView = inflater.inflate(R.layout.lock_pin_view,
                new InsetsFrameLayout(getContext().getApplicationContext()));
        contentView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        addView(contentView);

        floatingViewHolder = findViewById(R.id.floatingViewHolder);
        floatingViewHolder.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int actionX = (int) event.getX();
                int actionY = (int) event.getY();

                Rect globalVisibleRect = new Rect();
                floatingViewHolder.getGlobalVisibleRect(globalVisibleRect);
                // Touches that land inside the holder's visible rectangle ask the subclass to
                // dismiss; every touch is consumed, so nothing passes through to views underneath.
                if (globalVisibleRect.contains(actionX, actionY)) {
                    onDismissRequested();
                }
                return true;
            }
        });

        // Unless language and branding are forced by configuration, the logo is resized to its
        // drawable's intrinsic width and height.
        if (!ConfigManager
                .getInstance(getContext().getApplicationContext())
                .isConfigTrue(ConfigManager.Configuration.FORCE_LANG_AND_BRANDING)) {
            View logo = findViewById(R.id.logo);
            if (logo != null && logo instanceof ImageView) {
                Drawable image = ((ImageView) logo).getDrawable();
                ViewGroup.LayoutParams params = logo.getLayoutParams();
                params.height = image.getIntrinsicHeight();
                params.width = image.getIntrinsicWidth();
                logo.setLayoutParams(params);
            }
        }

        Button cancelButton = (Button) findViewById(R.id.btn_cancel);

        LinearLayout mainScreenLayout = (LinearLayout) findViewById(R.id.main_screen);
        // Index 3 places the subclass content at that position in main_screen, so the layout must
        // already hold at least three children there.
        mainScreenLayout.addView(getContentView(), 3);

        // The flag is read only here, while the constructor runs; with it off the cancel button is
        // removed from the layout.
        if (isCancelButtonEnabled()) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCancelled();
                    dismiss();
                }
            });
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        pinPanel = (PinPanel) findViewById(R.id.pin_panel);
        // The PIN panel accepts exactly six digits, because minimum and maximum are both 6.
        pinPanel.setPinLengthRange(6, 6);
        pinPanel.setOnAuthenticateListener(new PinPanel.AuthenticateListener() {
            @Override
            public void onPinEntered(String pin) {
                verifyPin(pin);
            }
        });

        Drawable drawable = BrandingManager.getBrandingDrawable(getContext(), 2);
        if (null != drawable) {
            ImageView logoView = (ImageView) findViewById(R.id.logo);
            logoView.setImageDrawable(drawable);
        }

        ImageView customBranding = (ImageView) findViewById(R.id.custom_branding_img);
        // The drawable is set even when it is null, which leaves the custom branding image empty.
        drawable = BrandingManager.getBrandingDrawable(getContext(), 4);
        customBranding.setImageDrawable(drawable);

        TextView btnForgotPin = (TextView) findViewById(R.id.btn_forgot_pin);
        btnForgotPin.setPaintFlags(btnForgotPin.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);
        // Replaces the forgot-PIN link's params with LinearLayout params that copy its four
        // margins and wrap its content. If the existing params are not MarginLayoutParams, the
        // cast throws and the original params stay.
        try {
            ViewGroup.MarginLayoutParams orgLayoutParams = (ViewGroup.MarginLayoutParams) btnForgotPin
                    .getLayoutParams();
            LinearLayout.LayoutParams newLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            newLayoutParams.setMargins(orgLayoutParams.leftMargin,
                    orgLayoutParams.topMargin, orgLayoutParams.rightMargin,
                    orgLayoutParams.bottomMargin);
            btnForgotPin.setLayoutParams(newLayoutParams);
        } catch (Exception e) {
            // ignore, keep the original layout params
        }
        btnForgotPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both paths end in showPinPanel through handleError; only the path that needs no
                // phone-state permission records the forgot-PIN report.
                if (CommonPhoneUtils.needsPhoneStatePermission(getContext())) {
                    handleError(3);
                } else {
                    handleError(1);
                    reportScreenForgotPin(getContext().getApplicationContext());
                }
            }
        });
        msgBanner = findViewById(R.id.msgBanner);
        errorText = (TextView) msgBanner.findViewById(R.id.pm_errorText);
    }

    protected void initialize() {
        initViews();
        reportScreenVerifyPin(getContext().getApplicationContext());
    }

    /**
     * Maps error codes to reactions: 1 and 3 show the PIN panel, 4 shows the no-internet dialog,
     * and 5 shows the invalid SIM dialog. Any other code does nothing.
     */
    public void handleError(int errorCode) {
        switch (errorCode) {
            case 1:
            case 3:
                showPinPanel();
                break;
            case 4:
                showErrorDialog(getContext(), Constants.DialogID.ERROR_NO_INTERNET);
                break;
            case 5:
                showErrorDialog(getContext(), Constants.DialogID.ERROR_INVALID_SIM_STATE);
                break;
            default:
                break;
        }
    }

    public void showErrorDialog(Context context, Constants.DialogID dialogID) {
        this.currentDialogId = dialogID.toString();
        String message = DialogTextHelper.getDialogMessage(context,
                dialogID);
        // On this branch the message goes to a dialog, and the dialog's button clears
        // currentDialogId.
        if (message == "") {
            DialogTextHelper.showDialog(context,
                    dialogID, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                int whichButton) {
                            currentDialogId = null;
                        }
                    });
        } else {
            // Otherwise the message is shown inline in the banner, and any partly entered PIN is
            // cleared first.
            pinPanel.reset();
            View msgBanner = findViewById(R.id.msgBanner);
            ((TextView) msgBanner.findViewById(R.id.pm_errorText))
                    .setText(message);
            msgBanner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends an interactive, user-initiated event report in the Application category with feature
     * General. Nothing is built or sent when the report client is disabled.
     */
    protected void reportEvent(String event, String action, String screen) {
        ReportClient client = new ReportTrackerImpl(getContext().getApplicationContext());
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

    /**
     * Back acts only on key-up; the key-down event falls through to the default dispatch. If the
     * floating holder is visible, back asks the subclass to dismiss. Otherwise it cancels, reports
     * an exit and removes the view.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean retVal = false;

        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    break;
                }
                if (floatingViewHolder.getVisibility() == View.VISIBLE) {
                    onDismissRequested();
                } else {
                    onCancelled();
                    reportEvent("application_pin_verify_exit",
                            "PIN Verification Exited",
                            "Application - PIN Verify");
                    dismiss();
                }
                retVal = true;
                return retVal;
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // From Nougat volume keys are consumed here so they do not close the prompt; on
                // earlier releases they pass to the default dispatch.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    // Does not dismiss Lock Dialog if volume up/down key is pressed
                    Logger.d("AskPinView", "Volume up/down is handled");
                    retVal = true;
                    return retVal;
                }
                break;


            default:
                break;
        }

        retVal = super.dispatchKeyEvent(event);
        return retVal;
    }

    /**
     * Removes this view from the application's WindowManager. Any exception is swallowed, so
     * calling it when the view is not attached, for instance from a second dismissal path, does
     * not throw.
     */
    public void dismiss() {
        Logger.d("AskPinView", "finish()");
        try {
            WindowManager windowManager = ((WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
            Logger.d("AskPinView", "removeView()");
            windowManager.removeView(this);
        } catch (Exception e) {
        }
    }

    /**
     * Opaque black container that pads its top and bottom by the stable system insets, keeping the
     * PIN layout clear of the system bars.
     */
    private static class InsetsFrameLayout extends FrameLayout {
        @SuppressWarnings("deprecation")
        public InsetsFrameLayout(Context context) {
            super(context);
            setBackgroundColor(0xff000000);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WindowInsets onApplyWindowInsets(WindowInsets insets) {
            // The call is guarded because getStableInsetTop and getStableInsetBottom only exist
            // from Lollipop.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                setPadding(0, insets.getStableInsetTop(), 0,
                        insets.getStableInsetBottom());
            }
            return super.onApplyWindowInsets(insets);
        }
    }

    /**
     * Acquires the shared attempt counter, registers this view as a listener and restores saved
     * attempt state before any PIN can be checked. It then registers both receivers and starts
     * fingerprint listening. All of this is skipped in edit mode.
     */
    @Override
    protected void onAttachedToWindow() {
        Logger.d("AskPinView", "onAttachedToWindow");
        if (!isInEditMode()) {
            pinAttemptsUtils = LimitPINAttemptsUtils.getInstance(getContext());
            pinAttemptsUtils.addListener(this);
            pinAttemptsUtils.restoreState();

            getContext().registerReceiver(
                    closeDialogReceiver,
                    new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            getContext().registerReceiver(screenReceiver, filter);

            for (FingerprintListener fm : fingerprintListeners) {
                fm.startListening();
            }
        }
        super.onAttachedToWindow();
    }

    /**
     * Ties fingerprint listening to the screen: listeners start again when the user unlocks the
     * device and stop when the screen turns off.
     */
    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
                Logger.d("AskPinView", "user present start listening FP");
                for (FingerprintListener fm : fingerprintListeners) {
                    fm.startListening();
                }
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                Logger.d("AskPinView", "screen off stop listening FP");
                for (FingerprintListener fm : fingerprintListeners) {
                    fm.stopListening();
                }
            }
        }
    };

    /**
     * Tears down what onAttachedToWindow set up: the attempt listener, both receivers and
     * fingerprint listening. It also reports an exit. Clearing the listener set means a later
     * attach starts no fingerprint listeners until new ones are added.
     */
    @Override
    protected void onDetachedFromWindow() {
        Logger.d("AskPinView", "onDetachedFromWindow");
        // This call runs outside the edit-mode check, so it relies on pinAttemptsUtils having been
        // assigned by an earlier attach.
        pinAttemptsUtils.removeListener(this);
        reportEvent("application_pin_verify_exit",
                "PIN Verification Exited", "Application - PIN Verify");
        if (!isInEditMode()) {
            getContext().unregisterReceiver(closeDialogReceiver);
            getContext().unregisterReceiver(screenReceiver);
        }
        for (FingerprintListener fm : fingerprintListeners) {
            fm.stopListening();
        }
        fingerprintListeners.clear();
        super.onDetachedFromWindow();
    }

    public void setCancelButtonEnabled(boolean enable) {
        this.cancelButtonEnabled = enable;
    }

    public void setSubmitButtonText(String text) {
        this.submitButtonText = text;
    }
}
