/*
 * A PIN prompt built on AskPinActivity that reports to its caller through setResult: 999 when the
 * PIN is verified and 1 when the prompt is cancelled. It adds a header that shows an optional
 * reason taken from the launching intent, and builds the forgot-PIN dialog. That dialog sends a
 * reset email when the network is not disconnected, or, once the SEND_SMS permission is granted,
 * texts a temporary PIN to a buddy. A static weak reference, set in onResume and cleared in
 * onDestroy, lets isActivityPresent report whether a live, non-finishing instance exists. The
 * leave-hint flag is raised during the permission request so onUserLeaveHint skips the superclass,
 * then restored.
 */
package com.zenrivio.pinmanager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivio.android.concurrent.UiThreadHandler;
import com.zenrivio.android.logging.Tracer;
import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.resources.R;
import com.zenrivio.utils.DialogTextHelper;
import com.zenrivio.utils.PINUtils;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.wsstorage.SettingsStorage;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.Constants;

import java.lang.ref.WeakReference;

public class MainMenuPinActivity extends AskPinActivity implements ActionBarCallback,
        ActivityPluginCallback {
	
    /**
     * Aliases this so the anonymous dialog and permission listeners can pass the activity to
     * helpers.
     */
    private Activity activity = this;
    /**
     * Keeps the header's title view; getHeaderView also sets it as the inflated view's tag.
     */
    static class ReasonHolder  {
        TextView titleView;
    }
  
    /**
     * Weak, so the static field never keeps a destroyed activity in memory; it starts empty, so
     * isActivityPresent returns false until the first onResume.
     */
    private static WeakReference<Activity> activeInstance = new WeakReference<Activity>(null);
    /**
     * True only when the reference still holds an instance that is not finishing; the debug branch
     * works out the same expression just for logging at level 3.
     */
    public static boolean isActivityPresent() {

        if (Tracer.isLoggable(MainMenuPinActivity.class.getSimpleName(), 3)) {
            Tracer.debug(MainMenuPinActivity.class.getSimpleName(),
                    "isActivityPresent: return "
                            + ((activeInstance.get() != null && !activeInstance.get().isFinishing()) ? true
                                    : false));
        }
        return ((activeInstance.get() != null && !activeInstance.get().isFinishing()) ? true : false);
    }
    /**
     * errorMsg must hold the name of a Constants.DialogID constant, because onRestoreInstanceState
     * passes it to Enum.valueOf, which throws IllegalArgumentException for any other name.
     */
    private final String errorMsgKey = "BUNDLE_ERROR_MSG";
    private final String reasonKey = "BUNDLE_REASON_OF_PIN";
    private String errorMsg = null;
    private String reason = "";

    private static String reasonExtraKey = "com.zenrivio.pinmanager.MainMenuPinActivity.reason";
  

    LayoutInflater inflater;
    ReasonHolder reasonHolder = null;

    @Override
    public void onPinVerified() {
        Tracer.debug(MainMenuPinActivity.class.getSimpleName(), "");
        setPinSetResult();

    }

    @Override
    public void onPinCancelled() {
        setResult(1);
    }

    /**
     * Reads the reason from the intent on every call, replacing any value restored from saved
     * state. Returns null while reasonHolder is null, which is before onCreate or after onDestroy.
     * A missing or empty reason hides the title instead of showing blank text.
     */
    @Override
    public View getHeaderView() {
        Intent intent = this.getIntent();
        reason = intent.getStringExtra(reasonExtraKey);

        View view = null;
        if (reasonHolder != null) {
            view = inflater.inflate(R.layout.mm_reason_pin, null);

            reasonHolder.titleView = (TextView) view.findViewById(R.id.mm_title);
            view.setTag(reasonHolder);

            if (!TextUtils.isEmpty(reason)) {
                reasonHolder.titleView.setText(reason);
            } else {
                reasonHolder.titleView.setVisibility(View.GONE);
            }

        }
        return view;

    }

    /**
     * SIM presence and buddy count are read once, when the dialog is built, and the show listener
     * uses those values rather than fresh ones. The neutral buddy button is visible only when
     * there is no SIM and the buddy option is enabled. When visible, it is enabled only with at
     * least one buddy: no SIM, option enabled and 0 buddies gives a visible but disabled button.
     */
    @Override
    public AppAlertDialog createForgotPinDialog() {
        AppAlertDialog v = null;
        boolean bHNS = CommonPhoneUtils.hasSim(activity);

        int nSize = SettingsStorage.getInstance(getApplicationContext()).getBuddyList().size();
        final boolean buddyOptionDisabled = PINUtils.isBuddyOptionDisabled(this);
        v = new AppAlertDialog.Builder(this)
                .setTitle(R.string.forgot_pin)
                .setMessage(getString(R.string.ws_send_reset_pin_message), true)
                .setStyle(0)
                .setPositiveButton(R.string.ws_send_reset_pin_to_yourself, 0,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                                
                                final Activity _activity = activity;
                                final Context appContext = getApplicationContext();
                                NetworkInfo.State state = PINUtils.getNetworkState(_activity);

                                // Any state other than DISCONNECTED, including an unknown one, is
                                // treated as online and triggers the reset email.
                                if (!NetworkInfo.State.DISCONNECTED.equals(state)) {
                                    PINUtils.sendPinResetEmail(appContext);
                                    showPinDialog(_activity, Constants.DialogID.FORGOT_WS_PIN);

                                    trackEvent("application_pin_forgot_email",
                                            "Application - PIN Forgot Email Sent",
                                            "Application - PIN Forgot");
                                } else {
                                    showPinDialog(_activity, Constants.DialogID.ERROR_NO_INTERNET);

                                }
                            }
                        })
                .setNeutralButton(R.string.ws_send_temporary_pin_to_buddy, 0,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                                trackEvent("application_pin_forgot_buddy_sms",
                                        "Application - PIN Forgot Buddy SMS Sent",
                                        "Application - PIN Forgot");
                                
                                // Saves the current leave-hint flag and suppresses the hint while
                                // the permission prompt covers the activity; the posted runnable
                                // puts back the saved value on the UI thread whether or not
                                // permission is granted.
                                final boolean pinFlag = isLeaveHintSuppressed();
                                setLeaveHintSuppressed(true);
                                final Activity _activity = activity;
                                String[] permissions = { Manifest.permission.SEND_SMS };
                                ((BaseActivity) _activity).requestPermissionsWithCallback(permissions, new BaseActivity.PermissionCallback() {

                                    @Override
                                    public void onPermissionsResult(String[] permissions, boolean[] granted,
                                            String[] denied, boolean[] permanentlyDenied) {
                                    	UiThreadHandler.post( new Runnable() {
                                			
                                			@Override
                                			public void run() {
                                				setLeaveHintSuppressed(pinFlag);
                                				
                                			}
                                		} );
                                        // With permission granted, the temporary PIN is sent only
                                        // when a SIM is present or ready; if sendTemporaryPin
                                        // returns false, or there is no usable SIM, the
                                        // invalid-SIM dialog is shown. If permission is denied,
                                        // only a toast appears.
                                        if (PermissionUtils.allGranted(granted)) {

                                            if (CommonPhoneUtils.hasSim(_activity)
                                                    || CommonPhoneUtils.isSimStateReady(_activity)) {
                                                if (PINUtils.sendTemporaryPin(_activity)) {
                                                    DialogTextHelper.showDialog(_activity, Constants.DialogID.PIN_TEMP_SENT, null);
                                                } else {
                                                    DialogTextHelper.showDialog(_activity,
                                                            Constants.DialogID.PIN_TEMP_INVALID_SIM, null);
                                                }

                                            } else {

                                                showPinDialog(_activity, Constants.DialogID.PIN_TEMP_INVALID_SIM);

                                            }
                                        } else {
                                            ToastHelper
                                                    .makeText(_activity, R.string.ws_no_permissions_tips, Toast.LENGTH_LONG)
                                                    .show();
                                        }
                                    }
                                });

                            }
                        }).setNegativeButton(R.string.btn_cancel, 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {

                    }
                }).create();
        final AppAlertDialog dialogBuilt = v;
        final boolean hasSim = bHNS;
        final int buddyCount = nSize;

        v.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                // android.R.id.button3 is the neutral button of an Android alert dialog, that is,
                // the buddy option set above.
                Button button2 = (Button) dialogBuilt.findViewById(android.R.id.button3);
                if ((!hasSim)&&(!buddyOptionDisabled)) {
                    if (buddyCount > 0) {
                        button2.setEnabled(true);
                        button2.setClickable(true);
                    } else {
                        button2.setEnabled(false);
                        button2.setClickable(false);
                    }

                } else {
                    button2.setVisibility(View.GONE);
                }

            }
        });

        return v;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Tracer.debug(MainMenuPinActivity.class.getSimpleName(),
                "onCreate in mainmenupinactivity extends askpinactivity ..... in pinmanager");
		  // Both are set before super.onCreate, so getHeaderView can inflate the header from then
		  // on; the inflater is kept if one already exists.
		  if (inflater == null)
		  {
		  	inflater = LayoutInflater.from(this);
		  }	

        reasonHolder = new ReasonHolder();

        this.setPromptOnStart(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        reasonHolder = null;
        // Cleared unconditionally, so destroying any instance makes isActivityPresent return false
        // even if a different instance resumed later.
        activeInstance = new WeakReference<Activity>(null);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getString returns null when the key was never saved, which skips the restore of the
        // dialog.
        errorMsg = savedInstanceState.getString(errorMsgKey);
        if (errorMsg != null) {
            Constants.DialogID errorMsgId = Constants.DialogID.valueOf(errorMsg);
            if (errorMsgId != null) {
                showPinDialog(activity, errorMsgId);
            }
        }

        String tempReason = savedInstanceState.getString(reasonKey);
        // Only a non-empty saved reason replaces the current one, matching onSaveInstanceState,
        // which writes the reason only when it is non-empty.
        if ((tempReason != null) && (tempReason.length() > 0)) {
            reason = tempReason;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Tracer.debug(MainMenuPinActivity.class.getSimpleName(), "onResume: Setting weak reference");
        // Each resume points the shared reference at this instance, replacing any earlier one.
        activeInstance = new WeakReference<Activity>(this);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (errorMsg != null) {
            outState.putString(errorMsgKey, errorMsg);
        }
        if ((reason != null) && (reason.length() > 0)) {
            outState.putString(reasonKey, reason);
        }
    }

    @Override
    protected void onUserLeaveHint() {
        Tracer.debug(MainMenuPinActivity.class.getSimpleName(), "onUserLeaveHint");

        // While suppressed, the superclass's leave-hint handling is skipped, as happens during the
        // SMS permission prompt.
        if (!isLeaveHintSuppressed())
            super.onUserLeaveHint();
    }

    /**
     * 999 is the result code by which the caller learns that the PIN was verified; onPinVerified
     * calls this.
     */
    public void setPinSetResult() {
        setResult(999);
    }

}
