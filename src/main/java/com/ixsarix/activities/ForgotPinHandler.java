/*
 * Runs a lock-screen "forgot PIN" flow inside a floating view of the hosting activity. It offers a
 * reset email, a temporary PIN by SMS, or security questions. start stores the context, restores
 * the attempt counters from private preferences, picks the first step and registers for screen
 * on/off broadcasts. Each wrong answer is counted and persisted, and it may trigger a camera
 * snapshot that is then uploaded. Once attemptLimit is reached, a one-hour lock with a countdown
 * timer begins; its start time is stored, so turning the screen on or reopening the questions
 * restores the lock. Outcomes go to the ForgotPinCallback through onActionCompleted2, and timer
 * callbacks are moved onto the handler's thread with post.
 */
package com.ixsarix.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseService;
import com.zenrivio.pinmanager.ChangePinActivity;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.utils.DialogTextHelper;
import com.zenrivio.utils.PINUtils;
import com.zenrivio.utils.Snapshot;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.widget.RadioButton;
import com.zenrivio.widget.RelativeLayout;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.core.CountdownTimer;
import com.ixsarix.core.TimeoutThread;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.dataStorage.WSFeatureConfig;
import com.ixsarix.managers.SnapshotUploader;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.Constants.DialogID;
import com.ixsarix.utils.DefaultNameHelper;
import com.ixsarix.utils.StringFormatter;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.StringTokenizer;

/**
 * The class is a Service but is driven through start by the hosting activity, and nothing else
 * works until start has set context. It listens to two timers. Its own onFinish/onTick pair
 * handles PIN-entry state under remainingKey. The inner TimerListener handles the
 * security-question lock under securityRemainingKey.
 */
public class ForgotPinHandler extends BaseService implements TimeoutThread.FinishListener,
        TimeoutThread.TickListener {
    private static final String logTag = ForgotPinHandler.class.getSimpleName();

    /**
     * Set only in start. Several methods cast it to Activity, so the value passed to start has to
     * be an Activity.
     */
    private Context context;
    /**
     * Container from the activity's floatingViewHolder. emergencyView is added to it, and its
     * visibility is what isShowing reports.
     */
    private View floatingView;
    private View rootView;
    /**
     * The step constants are final with constant initializers, which lets showStep use them as
     * case labels. Only these four values are handled there.
     */
    private final int stepOptions = 1;
    private final int stepEmail = 2;
    private final int stepUnhide = 3;
    private final int stepSecurityQuestions = 7;
    /**
     * Every counter and timestamp below is kept in this one private preferences file, so the lock
     * survives the view being closed and reopened.
     */
    private final String prefName = "lk_pin_pref";
    private final String attemptKey = "usr_attempt";
    /**
     * Seconds left on the PIN-entry countdown, written by onTick and read by showErrorText.
     */
    private final String remainingKey = "tick_sec_remaining";
    /**
     * Seconds left on the security-question lock, read by showError and written by
     * TimerListener.onTick, the screen-on receiver and setupSecurityQuestions.
     */
    private final String securityRemainingKey = "tick_security_question_sec_remaining";
    private final String resetAttemptKey = "reset_pin_attempt";
    /**
     * Wall-clock time in whole seconds when the question lock began. Readers multiply by 1000
     * before comparing it with currentTimeMillis, and 0 means no lock is recorded.
     */
    private final String disableTimeKey = "actual_disable_time";
    /**
     * Compared with the finish counter in onFinish, and used as the base of the remaining-attempts
     * number in formatWrongPinWarning.
     */
    private int maxAttempts = 10;
    /**
     * Number of wrong security answers allowed before the lock. The third wrong answer locks, and
     * the second shows the last-attempt warning.
     */
    private int attemptLimit = 3;
    /**
     * Lock length of one hour. Divided by 60000 it gives 60 minutes, which the formatters split
     * into hh=1, mm=0.
     */
    private int lockDurationMillis = 3600000;
    /**
     * Serialises the snapshot request made from onWrongAttempt.
     */
    private Object snapshotLock = new Object();
    private Snapshot.CameraSurfaceView cameraSurface;
    private Intent intent;
    private DataStorage dataStore;
    /**
     * onWrongAttempt compares this with 4 to decide whether the second snapshot interval applies.
     */
    private int errorCode;
    String pendingMessage;
    /**
     * Wrong security answers in the current round, persisted under resetAttemptKey after every
     * miss and zeroed by reset.
     */
    private int wrongPinAttempts;
    /**
     * Loaded from attemptKey in initialize, and subtracted from maxAttempts in the wrong-PIN
     * warnings.
     */
    private int failedAttempts;
    private CountdownTimer pendingTimer;
    /**
     * Non-null exactly while a question lock is counting down. isTimerRunning and isLockedOut
     * depend on this, so every path that ends the lock nulls it.
     */
    private CountdownTimer lockTimer;
    public boolean isActive;
    /**
     * Receives onActionCompleted2 events. When it is null, events are dropped silently.
     */
    ForgotPinCallback callback;
    private View emergencyView;

    /**
     * Filled from the string-array resource. The indices parsed from the stored questions select
     * entries in it, so they must be within the array's bounds.
     */
    String[] securityQuestions = null;
    /**
     * Answer slots fill from slot 3 backwards: one stored question uses only answer3, and two use
     * answer2 and answer3.
     */
    String answer1 = "";
    String answer2 = "";
    String answer3 = "";
    /**
     * Stays at 2 when no stored questions are parsed.
     */
    int questionCount = 2;
    int questionIndex1= 0;
    int questionIndex2= 0;
    int questionIndex3= 0;
    /**
     * Created in initialize and passed as both the finish and tick listener to every lock timer.
     */
    private TimerListener timerListener;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object. post
     * sends timer callbacks there so they can touch views.
     */
    private Handler handler;
    private Snapshot.PictureListener snapshotCallback;
    private BroadcastReceiver screenReceiver;
    /**
     * capturePicture takes a photo only while this is true, and then clears it, so each request
     * gives at most one picture.
     */
    private boolean pictureRequested;

    /**
     * Only builds listeners here, because context is still null until start. Each callback reaches
     * context lazily when it fires.
     */
    public ForgotPinHandler() {
        screenReceiver = null;
        errorCode = 0;
        isActive = false;
        cameraSurface = null;
        intent = null;
        dataStore = null;
        timerListener = null;
        rootView = null;
        floatingView = null;
        pendingTimer = null;
        lockTimer = null;
        wrongPinAttempts = 0;
        failedAttempts = 0;
        pictureRequested = false;
        pendingMessage = "";
        // Message 100 is only logged. Every other message is ignored.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 100:
                        Logger.debug(logTag, "Received message to unhide screen");
                    default :
                        break;
                }
            }
        };
        
        // Restores or clears the question lock when the screen turns on, so a lock that ran out
        // while the screen was off is not shown as still active.
        screenReceiver = new BroadcastReceiver() {
            public void onReceive(Context ct, Intent passedIn) {
                long actualDisableTime;
                long currentTime;
                if ("android.intent.action.SCREEN_ON".equals(passedIn.getAction())) {
                    Logger.debug(logTag, "Screen is turned on");
                    // The stored value is in seconds, so it is scaled to milliseconds in the
                    // comparisons below.
                    actualDisableTime = ForgotPinHandler.this.
                            getIntPref(disableTimeKey, 0);
                    // If there is some value (this means that entry was disabled earlier)
                    if (actualDisableTime > 0) {
                        currentTime = System.currentTimeMillis();
                        // If enabling time has not arrived yet
                        // Restore timer for enabling PIN_ENABLE_TIME_LEFT error
                        if (actualDisableTime*1000 + lockDurationMillis >= currentTime) {
                            Logger.debug(logTag, "inside actualDisableTime");
                            ForgotPinHandler.this.putIntPref(securityRemainingKey,
                                    (int) ((actualDisableTime*1000 + lockDurationMillis - currentTime)/1000));
                            ForgotPinHandler.this.showError(ErrorMessage.PIN_ENABLE_TIME_LEFT);
                            // A timer that is already running is left alone, so the screen turning
                            // on twice does not restart the countdown.
                            if (ForgotPinHandler.this.lockTimer == null) {
                                int limit = attemptLimit;
                                long remaining = actualDisableTime * 1000 + lockDurationMillis
                                        - currentTime;
                                ForgotPinHandler.this.startTimer(remaining, limit,
                                        60, timerListener, timerListener);
                            }
                        }
                        // If enabling time has already arrived
                        // Cleanup all timers and related stuff
                        else {
                            Logger.debug(logTag, "calling OnTimerFinished");
                            // The lock has run out, so onTimerFinished clears the counters and
                            // stored times and re-enables the answers.
                            ForgotPinHandler.this.onTimerFinished();
                        }
                    }
                } //Processing screen ON intent
                else if ("android.intent.action.SCREEN_OFF".equals(passedIn.getAction())) {
                    if (lockTimer != null) {
                    }

                    Logger.debug(logTag, "Screen is turned off");
                }
            }
        };
        
        // Snapshot flow: onCaptured saves the bytes, and the save result comes back through
        // onSaved, which starts the upload.
        snapshotCallback = new Snapshot.PictureListener() {
            public void onSaved(String location) {
                if( location != null ) {
                    if(Logger.isLoggable(logTag, 3)) {
                        Logger.debug(logTag, "File Name to upload = " + location);
                    }
                    SnapshotUploader uploader = new SnapshotUploader();
                    // The upload name is the saved location with ".jpg" removed, so "123.jpg"
                    // becomes "123".
                    String name = location.replace(".jpg", "");
                    uploader.upload(context.getApplicationContext(), location,
                            Snapshot.Storage.INTERNAL, name, true);
                }
            }

            public void onCaptured(byte[] buf) {
                Logger.debug(logTag, "Image Data");
                if( buf != null ) {
                    // The current time in milliseconds serves as the file name, which keeps
                    // successive captures distinct.
                    String name = ""+System.currentTimeMillis();
                    Snapshot.getInstance().savePicture(context.getApplicationContext(), buf,
                        Snapshot.Storage.INTERNAL, name);
                } else {
                    // Retry the capture in 10 seconds
                    Snapshot.getInstance().schedulePictureClick(context.getApplicationContext(),
                            10000L, 0);
                }
            }
        };
    }
    
    /**
     * Writes question-lock messages into the banner of emergencyView. Code outside the listed
     * cases returns without showing anything.
     */
    private void showError(ErrorMessage error) {
        Context context = this.context.getApplicationContext();

        String message = null;

        switch (error) {
            case PIN_ENABLE_TIME_LEFT:
                // Seconds are turned into whole minutes. For example, 3600 gives 60, which is one
                // hour, and 59 gives 0, which the formatter reports as one minute.
                int minutes = getIntPref(securityRemainingKey, 0) / 60;
                message = formatSecurityLockout(minutes);
                break;
            case WARN_NEXT_FAILED_ATTEMPT_LOCK:
                message = String.format(context.getResources().
                        getString(R.string.last_wrong_answer_attempt));
                break;
            case WARN_N_FAILED_ATTEMPT_LEFT:
                // With attemptLimit 3 and one wrong answer so far, the warning reports 2 attempts
                // left.
                int remainingAttempts = attemptLimit - wrongPinAttempts;
                message = String.format(context.getResources().getString(
                        R.string.wrong_answer_warning_n_attempts), remainingAttempts);
                break;
            default:
                return;
        }
        Spanned s = Html.fromHtml(message);
        Button securityQuestionSubmitButton = (Button)emergencyView.
        findViewById(R.id.securityQuestionSubmit);
        // The submit button exists only after the question layout has been inflated, so the banner
        // is touched only while the questions are on screen.
        if (securityQuestionSubmitButton != null) {
            if (s != null) {
                View v = ((View)emergencyView.findViewById(R.id.msgBanner));
                v.setVisibility(View.VISIBLE);
                TextView tv = ((TextView) v.findViewById(R.id.pm_errorText));
                tv.setText(s);
            }
        }
    }

    /**
     * Always shows through showDialog10 without closing a parent dialog.
     */
    private void showMessage(DialogID id) {
        showDialog10(id, false);
    }
    
    /**
     * Shows the message inline instead of as a dialog. It marks the PIN field in error for the
     * PIN-related ids, reports the text with code 1, then closes the flow with the same text.
     */
    private void showMessageWithFallback(DialogID id, boolean exit) {
        id.toString();
        String msg = DialogTextHelper.getDialogMessage(context, id);
        if (msg == "") {
            showMessage(id);
        } else {
            EditText edit = null;
            switch(id) {
                case PIN_INCORRECT:
                case PIN_CHANGE_MISMATCH:
                case CHANGE_PIN_MISMATCH:
                case CHANGE_PIN_FORMAT_ERROR:
                    // findView returns null while rootView is unset, so showFieldError may receive
                    // a null field.
                    edit = (EditText) findView(R.id.EditTextPIN);
                    break;
                case PIN_OLD_INCORRECT:
                    break;
            }
            ChangePinActivity.showFieldError((Activity) context, edit, null);
            onActionCompleted2(1, msg);
            closeWithMessage(msg);
        }
    }

    /**
     * Hides the banner and the floating view, empties the item holder, reports code 3 and stops
     * screen broadcasts. Every cancel and close path ends here.
     */
    private void closeWithMessage(String message) {
        emergencyView.findViewById(R.id.msgBanner).setVisibility(View.GONE);
        floatingView.setVisibility(View.GONE);
        ((ViewGroup) emergencyView.findViewById(R.id.item_holder)).removeAllViews();
        ((ViewGroup) emergencyView.findViewById(R.id.lock_view_emergency_layout)).invalidate();
        // Code 3 tells the callback that the flow has closed, carrying the optional message.
        onActionCompleted2(3, message);
        // Screen broadcasts are only needed while the flow is showing, and registration is
        // repeated in start.
        unregisterScreenReceiver();
    }
    /**
     * Looks only inside rootView and returns null when it is unset, so callers must handle null.
     */
    private View findView(int id) {
        View v = null;
        if (rootView != null) {
            v = rootView.findViewById(id);
        }
        return v;
    }

    /**
     * commit writes synchronously, so a value stored just before showError or a timer start is
     * already readable when they read it.
     */
    private void putIntPref(String key, int value) {
        Context appContext = context.getApplicationContext();
        SharedPreferences prefs = appContext.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Locks or unlocks the PIN field found through findView. Disabling also clears the entry and
     * disables the submit button, and nothing happens when the field is absent.
     */
    private void setInputEnabled(boolean enabled) {
        EditText pinEntry = (EditText) findView(R.id.EditTextPIN);

        if (pinEntry != null) {
            pinEntry.setFocusableInTouchMode(enabled);
            pinEntry.setFocusable(enabled);
            pinEntry.setClickable(enabled);
            if (!enabled) {
                pinEntry.setText("");
                Button ok = (Button) findView(R.id.ButtonSubmit);
                ok.setEnabled(enabled);
            }
        }
    }

    /**
     * Reads from the same preferences file as putIntPref. A key that was never written gives
     * defaultValue, and callers pass 0, meaning "no lock or count recorded".
     */
    private int getIntPref(String key, int defaultValue) {
        Context appContext = context.getApplicationContext();
        SharedPreferences prefs = appContext.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        return prefs.getInt(key, defaultValue);
    }

    /**
     * Inflates emergencyView only on the first call and reuses it after that, so later steps swap
     * contents inside the same view.
     */
    private void showStep(int step) {
        if(emergencyView == null) {
            LayoutInflater inflater = (LayoutInflater) context.
            getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int resource = R.layout.lock_view_emergency_list;
            emergencyView = inflater.inflate(resource, null);
            ((ViewGroup)floatingView).addView(emergencyView);
        }
        // Made visible before the step runs, so each step draws into a shown container.
        floatingView.setVisibility(View.VISIBLE);
        switch (step) {
            case stepOptions:
                ForgotPinHandler.this.showForgotPinOptions();
                break;
            case stepEmail:
                sendResetEmail();
                break;
            // This step only logs and leaves the floating view visible.
            case stepUnhide:
                Logger.debug(logTag, "Unfortunate to have you here....."
                        + "remove the call DIALOG_ID_NETWORK_UNAVAILABLE showDialog()");
                break;
            case stepSecurityQuestions:
                showSecurityQuestions();
                break;
            default:

        }

    }
    /**
     * Picks the plural form for a time split into hours and minutes. For example, (0,0) and (0,1)
     * give ONE_MIN_LEFT, (1,0) gives ONE_HOUR_LEFT, and (2,5) gives N_HH_N_MM_LEFT. Negative parts
     * give UNKNOWN, which the formatters map to null.
     */
    private TimeLeft getTimeLeft(int hh, int mm) {
        if (hh < 0 || mm < 0) {
            return TimeLeft.TimeLeftUNKNOWN;
        }

        // For hh == 0, anything up to one minute, including 0, is reported as one minute, so the
        // text never says zero minutes.
        if(hh == 0) {
            if(mm > 1) {
                return TimeLeft.PIN_ENABLE_N_MIN_LEFT;
            } else {
                return TimeLeft.PIN_ENABLE_ONE_MIN_LEFT;
            }
        } else if(hh == 1) {
            if(mm == 0) {
                return TimeLeft.PIN_ENABLE_ONE_HOUR_LEFT;
            } else if(mm > 1) {
                return TimeLeft.PIN_ENABLE_ONE_HH_N_MM_LEFT;
            } else {
                return TimeLeft.PIN_ENABLE_ONE_HH_ONE_MM_LEFT;
            }
        } else {
            if(mm == 0) {
                return TimeLeft.PIN_ENABLE_N_HOUR_LEFT;
            } else if(mm > 1) {
                return TimeLeft.PIN_ENABLE_N_HH_N_MM_LEFT;
            } else {
                return TimeLeft.PIN_ENABLE_N_HH_ONE_MM_LEFT;
            }
        }

    }

    /**
     * Starts a fresh lock countdown and disables the answer fields for its length. The callers
     * pass 60 as step and attemptLimit as attempts, and TimerListener.onFinish only ends the lock
     * when it is handed that same attemptLimit.
     */
    private void startTimer(long time, int attempts, int step, TimerListener l, TimerListener r) {
        // Nothing to do when no attempts are allowed
        if(attemptLimit == 0) return;

        // Disable the answer inputs while locked
        setAnswersEnabled(false);

        // Cancelling the previous timer first keeps a single countdown, so its callbacks cannot
        // interleave with the new one.
        if(lockTimer != null) {
            lockTimer.cancel();
        }

        lockTimer = null;
        lockTimer = new CountdownTimer(time, attempts, step, l, r);
        lockTimer.start();
        return;
    }
    /**
     * One value per plural form of "hours and minutes left". getTimeLeft chooses it and each
     * formatter maps it to a string resource.
     */
    private enum TimeLeft  {
        PIN_ENABLE_N_HH_N_MM_LEFT,
        PIN_ENABLE_N_HH_ONE_MM_LEFT,
        PIN_ENABLE_ONE_HH_N_MM_LEFT,
        PIN_ENABLE_ONE_HH_ONE_MM_LEFT,
        PIN_ENABLE_N_HOUR_LEFT,
        PIN_ENABLE_ONE_HOUR_LEFT,
        PIN_ENABLE_N_MIN_LEFT,
        PIN_ENABLE_ONE_MIN_LEFT,
        TimeLeftUNKNOWN
    }

    /**
     * Selects the message in showError and showErrorText. UNKNOWN reaches the default branch,
     * which shows nothing.
     */
    private enum ErrorMessage {
        PIN_ENABLE_TIME_LEFT,
        WARN_NEXT_FAILED_ATTEMPT_LOCK,
        WARN_N_FAILED_ATTEMPT_LEFT,
        UNKNOWN
    }
    /********************************************** Private Methods *****************************************/
    private void showErrorText(ErrorMessage error) {
        // Builds the PIN-entry message and reports it to the callback with code 1, instead of
        // writing it into the banner as showError does.
        Context context = this.context.getApplicationContext();

        String message = null;

        switch (error) {
            case PIN_ENABLE_TIME_LEFT:
                // Reads remainingKey, which onTick keeps current in seconds. For example, 150 s
                // gives 2 minutes, which formatLockedOut reports as N_MIN_LEFT.
                int minutes = getIntPref(remainingKey, 0) / 60;
                message = formatLockedOut(minutes);
                break;
            case WARN_NEXT_FAILED_ATTEMPT_LOCK:
                // 3600000 / 60000 gives 60 minutes, so formatLastWarning produces the one-hour
                // wording.
                int nextLockTime = lockDurationMillis / 60000;
                message = formatLastWarning(nextLockTime);
                break;
            case WARN_N_FAILED_ATTEMPT_LEFT:
                int timeLeft = lockDurationMillis / 60000;
                message = formatWrongPinWarning(timeLeft);
                break;
            default:
                return;
        }
        /**
         * display it
         */
        CharSequence text = Html.fromHtml(message);

        // Only plain text goes to the callback, so any HTML markup is reduced to its characters.
        if (text != null) {
            onActionCompleted2(1, text.toString());
        }
    }

    /**
     * Renders the message for id inside emergencyView. PIN_TEMP_SENT is shown inline as HTML, and
     * every other id shows an AppAlertDialog and hides the floating view. Every dismissal path
     * calls closeWithMessage(null).
     */
    private void showDialog10(DialogID id, final boolean closeParentDialog) {
        if (Logger.isLoggable(logTag, 3))
            Logger.debug(logTag, "Showing dialog - " + id.toString());
        
        String strTitle = dataStore.getAppTitle();
        String strMsg = "";
        int okStringId = R.string.ok;
        boolean useHtml = false;

        //change context to item_holder_layout
        ((ViewGroup) emergencyView.findViewById(R.id.item_holder)).removeAllViews();
        // The holder is emptied just above and refilled with a single message row, so repeated
        // calls do not stack rows.
        LinearLayout holder = ((LinearLayout) emergencyView.findViewById(R.id.item_holder));

        //set Buttons
        Button ButtonCancel = (Button) emergencyView.findViewById(R.id.cancel);
        Button ButtonContinue = (Button) emergencyView.findViewById(R.id.lock_btn_continue);
        TextView title = (TextView) emergencyView.findViewById(R.id.title);

        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int resource1 = R.layout.lock_view_emergency_list_item;
        // The list-item layout is cast directly to TextView, so its root must be a TextView.
        TextView msg = (TextView) inflater.inflate(resource1, null);

        holder.addView(msg);
        // Continue is hidden: this screen only offers a button that closes it.
        ButtonContinue.setVisibility(View.GONE);
        ButtonCancel.setVisibility(View.VISIBLE);

        //hide radio button
        RadioGroup rdoOptions = (RadioGroup) emergencyView.findViewById(
                R.id.radio_forgot_pin_options);
        // The option radios belong to the options step, so they are hidden here.
        rdoOptions.setVisibility(View.GONE);

        switch (id) {
            case PIN_OLD_INCORRECT:
                strMsg = DialogTextHelper.getDialogMessage(context, id);
                strTitle = context.getResources().getString(R.string.ws_pin_format_error_title);
                break;

            case PIN_INCORRECT:
                strMsg = DialogTextHelper.getDialogMessage(context, id);
                strTitle = context.getResources().getString(R.string.ws_pin_incorrect_title);
                break;

            case PIN_CHANGE_MISMATCH:
                strMsg = DialogTextHelper.getDialogMessage(context, id);
                strTitle = context.getResources().getString(R.string.ws_pin_format_error_title);
                break;

            case CHANGE_PIN_MISMATCH:
                strMsg = DialogTextHelper.getDialogMessage(context, id);
                strTitle = context.getResources().getString(R.string.ws_pin_format_error_title);
                break;

            case CHANGE_PIN_FORMAT_ERROR:
                strMsg = DialogTextHelper.getDialogMessage(context, id);
                strTitle = context.getResources().getString(R.string.ws_pin_format_error_title);
                break;

            case ERROR_NO_INTERNET:
                strMsg = DialogTextHelper.getDialogMessage(context, id);
                strTitle = dataStore.getAppTitle();
                break;

            case PIN_FORMAT_ERROR:
                strMsg = DialogTextHelper.getDialogMessage(context, id);
                strTitle = context.getString(R.string.ws_banner_error_message);
                break;

            case PIN_TEMP_EXPIRED:
                strMsg = DialogTextHelper.getDialogMessage(context, id);
                strTitle = context.getResources().getString(R.string.ws_pin_temp_expired_title);
                break;

            case PIN_TEMP_SENT:
                useHtml = true;
                // The validity period is configured in milliseconds. For example, 900000 / 60000
                // gives "15", which is inserted together with the phone number.
                String minutes = (ConfigManager.getInstance(context).
                        getConfigLong(ConfigManager.Configuration.TEMP_PIN_VALIDITY_PERIOD)
                        /60000L) + "";
                // The phone number goes into the first placeholder and the minutes into the
                // second, in the order of args.
                String phoneNumber = StorageSettings.getInstance(context).getPhoneNumber(true, false);

                String args[] = { phoneNumber, minutes };

                strMsg = context.getResources().getString(R.string.ws_forgot_pin_temp_sent_msg);
                strMsg = StringFormatter.format(strMsg, args);
                strTitle = context.getResources().getString(R.string.ws_forgot_pin_temp_sent_title);
                okStringId = R.string.btn_close;
                break;
            case PIN_TEMP_INVALID_SIM:
                strMsg = DialogTextHelper.getDialogMessage(context, id);
                strTitle = context.getResources().getString(R.string.ws_pin_temp_error);
                break;
            case FORGOT_WS_PIN:
                // The address shown is the alternate email when one is set and non-empty,
                // otherwise the main email.
                strTitle = context.getString(R.string.ws_activation_forgot_email_header_title);
                String strFormat = context.getString(R.string.ws_pinmanager_forgot_pin_msg);
                String email = null;
                String[] args2 = {email};
                StorageSettings ss = StorageSettings.getInstance(context);
                if (ss.isAlternateEmailSet()) {
                    email = ss.getAlternateEmail();
                    if (TextUtils.isEmpty(email)) {
                        email = ss.getEmail();
                    }
                } else {
                    email = ss.getEmail();
                }
                // An address of two characters or fewer is replaced by the default name, so the
                // message still reads naturally.
                if (email.length() <= 2) {
                    args2[0] = DefaultNameHelper.getDefaultName(context);
                } else {
                    args2[0] = email;
                }
                strMsg = StringFormatter.format(strFormat, args2);
                okStringId = R.string.btn_close;
                break;
            case SIM_IMSI_ADDED:
                strMsg = context.getResources().getString(R.string.ws_sim_imsi_added_msg);
                strTitle = context.getResources().getString(R.string.ws_sim_imsi_added_title);
                break;
            default:

        }

        if (Logger.isLoggable(logTag, 3))
            Logger.debug(logTag, "strMsg = " + strMsg);

        title.setText(strTitle);

        // HTML messages are written into the inline row. The others use a dialog, and their inline
        // row stays empty.
        if (useHtml) {
            StringFormatter.setFormattedText(msg, strMsg);
        } else {
            // The dialog's button and its dismiss listener both close the flow, so it ends however
            // the dialog is left.
            AppAlertDialog.Builder builder = new AppAlertDialog.Builder(context);
            builder.
                setMessage(strMsg).
                setTitle(strTitle).
                setCancelable(false).
                setButton(okStringId, 1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        closeWithMessage(null);
                    }
                });
            AppAlertDialog adb = builder.create();

            // This overrides the builder's setCancelable(false), so back can dismiss the dialog,
            // and onDismiss then closes the flow.
            adb.setCancelable(true);
            adb.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                    closeWithMessage(null);
                }
            });
            adb.show();
            //hide msgBanner
            emergencyView.findViewById(R.id.msgBanner).setVisibility(View.GONE);
            // The floating view is hidden while the dialog is up. closeWithMessage later hides it
            // again.
            floatingView.setVisibility(View.GONE);
        }
        // The cancel button shows okStringId, which is "Close" for PIN_TEMP_SENT and
        // FORGOT_WS_PIN, and "OK" otherwise.
        ButtonCancel.setText(okStringId);
        ButtonCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                closeWithMessage(null);
                if (closeParentDialog) {
                }
            }
        });
    }

    /**
     * Splits the stored questions on '#' into alternating question index and answer. The pairs
     * count is the number of questions, filled into the highest slots.
     */
    private void parseAnswers(String str) {
        StringTokenizer s = new StringTokenizer(str, "#");
        String answers[] = new String[6];
        int i = 0;
        // Example: "4#blue#7#rex" has 4 tokens and therefore 2 questions. questionIndex2=4,
        // answer2="blue", questionIndex3=7 and answer3="rex".
        questionCount = s.countTokens()/2;
        while(s.hasMoreTokens()) {
            answers[i] = s.nextToken();
            i++;
        }
        // Only counts 1 to 3 are handled. Any other count leaves the slots as they were.
        switch(questionCount) {
            case 1:
                questionIndex3 = Integer.parseInt(answers[0]);
                answer3 = answers[1];
                break;
            case 2:
                questionIndex2 = Integer.parseInt(answers[0]);
                answer2 = answers[1];
                questionIndex3 = Integer.parseInt(answers[2]);
                answer3 = answers[3];
                break;
            case 3:
                questionIndex1 = Integer.parseInt(answers[0]);
                answer1 = answers[1];
                questionIndex2 = Integer.parseInt(answers[2]);
                answer2 = answers[3];
                questionIndex3 = Integer.parseInt(answers[4]);
                answer3 = answers[5];
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the three answer fields and the submit button. Each lookup is null-checked, so it is
     * harmless before the question layout exists.
     */
    private void setAnswersEnabled(boolean enabled) {

        EditText et = ((EditText) emergencyView.findViewById(R.id.answer1));

        if (et != null) {
            et.setEnabled(enabled);
        }

        et = ((EditText) emergencyView.findViewById(R.id.answer2));

        if (et != null) {
            et.setEnabled(enabled);
        }
        et = ((EditText) emergencyView.findViewById(R.id.answer3));

        if (et != null) {
            et.setEnabled(enabled);
        }

        Button securityQuestionSubmit = (Button)emergencyView.
        findViewById(R.id.securityQuestionSubmit);

        if (securityQuestionSubmit != null) {
            securityQuestionSubmit.setEnabled(enabled);
        }

        // Clearing the text when disabling means that answers typed before a lock do not survive
        // it. These lookups are not null-checked, so the question layout must be present.
        if(!enabled) {
            ((EditText) emergencyView.findViewById(R.id.answer1)).setText("");
            ((EditText) emergencyView.findViewById(R.id.answer2)).setText("");
            ((EditText) emergencyView.findViewById(R.id.answer3)).setText("");
        }
    }

    /**
     * Formats the PIN-entry lockout time. For example, 125 minutes gives hh=2, mm=5 and the "n
     * hours n minutes" resource filled with 2 and 5. A null result means the time was negative.
     */
    private String formatLockedOut(int minutes) {
        int hh = minutes / 60;
        int mm = minutes % 60;
        // messageFormat here depends on hh/mm values
        Context context = this.context.getApplicationContext();
        String messageFormat = null;

        switch (getTimeLeft(hh, mm)) {
            case PIN_ENABLE_N_HH_N_MM_LEFT:
                messageFormat = String.format(context.getResources().
                        getString(R.string.ws_device_locked_out_n_hr_n_min_left), hh, mm);
                break;
            case PIN_ENABLE_N_HH_ONE_MM_LEFT:
                messageFormat = String.format(context.getResources().
                        getString(R.string.ws_device_locked_out_n_hr_one_min_left), hh);
                break;
            case PIN_ENABLE_ONE_HH_N_MM_LEFT:
                messageFormat = String.format(context.getResources().
                        getString(R.string.ws_device_locked_out_one_hr_n_min_left), mm);
                break;
            case PIN_ENABLE_ONE_HH_ONE_MM_LEFT:
                messageFormat = context.getResources().
                        getString(R.string.ws_device_locked_out_one_hr_one_min_left);
                break;
            case PIN_ENABLE_N_HOUR_LEFT:
                messageFormat = String.format(context.getResources().
                        getString(R.string.ws_device_locked_out_n_hr_left), hh);
                break;
            case PIN_ENABLE_ONE_HOUR_LEFT:
                messageFormat = context.getResources().
                        getString(R.string.ws_device_locked_out_one_hr_left);
                break;
            case PIN_ENABLE_N_MIN_LEFT:
                messageFormat = String.format(context.getResources().
                        getString(R.string.ws_device_locked_out_n_min_left), mm);
                break;
            case PIN_ENABLE_ONE_MIN_LEFT:
                messageFormat = context.getResources().
                        getString(R.string.ws_device_locked_out_one_min_left);
                break;
            default:
                messageFormat = null;
        }
        return messageFormat;
    }

    /**
     * Same hh/mm split as formatLockedOut, but with the last-warning resources. With the 60-minute
     * lock it yields the one-hour text.
     */
    private String formatLastWarning(int minutes) {
        int hh = minutes / 60;
        int mm = minutes % 60;
        // messageFormat here depends on hh/mm values
        String messageFormat = null;
        Context context = this.context.getApplicationContext();

        switch (getTimeLeft(hh, mm)) {
            case PIN_ENABLE_N_HH_N_MM_LEFT:
                messageFormat = String.format(context.getResources().
                        getString(R.string.last_wrong_pin_warning_n_hr_n_min_left), hh, mm);
                break;
            case PIN_ENABLE_N_HH_ONE_MM_LEFT:
                messageFormat = String.format(context.getResources().
                        getString(R.string.last_wrong_pin_warning_n_hr_one_min_left), hh);
                break;
            case PIN_ENABLE_ONE_HH_N_MM_LEFT:
                messageFormat = String.format(context.getResources().
                        getString(R.string.last_wrong_pin_warning_one_hr_n_min_left), mm);
                break;
            case PIN_ENABLE_ONE_HH_ONE_MM_LEFT:
                messageFormat = context.getResources().
                        getString(R.string.last_wrong_pin_warning_one_hr_one_min_left);
                break;
            case PIN_ENABLE_N_HOUR_LEFT:
                messageFormat = String.format(context.getResources().
                        getString(R.string.last_wrong_pin_warning_n_hr_left), hh);
                break;
            case PIN_ENABLE_ONE_HOUR_LEFT:
                messageFormat = context.getResources().
                        getString(R.string.last_wrong_pin_warning_one_hr_left);
                break;
            case PIN_ENABLE_N_MIN_LEFT:
                messageFormat = String.format(context.getResources().
                        getString(R.string.last_wrong_pin_warning_n_min_left), mm);
                break;
            case PIN_ENABLE_ONE_MIN_LEFT:
                messageFormat = context.getResources().
                        getString(R.string.last_wrong_pin_warning_one_min_left);
                break;
            default:
                messageFormat = null;
        }
        return messageFormat;
    }

    /**
     * Like the other formatters, but every branch also fills in maxAttempts - failedAttempts
     * first. For example, 10 - 3 gives 7 attempts, followed by the time parts.
     */
    private String formatWrongPinWarning(int minutes) {
        int hh = minutes / 60;
        int mm = minutes % 60;
        // messageFormat here depends on hh/mm values
        String messageFormat = null;
        Context context = this.context.getApplicationContext();

        switch (getTimeLeft(hh, mm)) {
            case PIN_ENABLE_N_HH_N_MM_LEFT:
                messageFormat = String.format(context.getResources().
                        getString(R.string.wrong_pin_warning_n_hr_n_min_left),
                        maxAttempts - failedAttempts, hh, mm);
                break;
            case PIN_ENABLE_N_HH_ONE_MM_LEFT:
                messageFormat = String.format(context.getResources().
                        getString(R.string.wrong_pin_warning_n_hr_one_min_left),
                        maxAttempts - failedAttempts, hh);
                break;
            case PIN_ENABLE_ONE_HH_N_MM_LEFT:
                messageFormat = String.format(context.getResources().
                        getString(R.string.wrong_pin_warning_one_hr_n_min_left),
                        maxAttempts - failedAttempts, mm);
                break;
            case PIN_ENABLE_ONE_HH_ONE_MM_LEFT:
                messageFormat = String.format(context.getResources().
                        getString(R.string.wrong_pin_warning_one_hr_one_min_left),
                        maxAttempts - failedAttempts);
                break;
            case PIN_ENABLE_N_HOUR_LEFT:
                messageFormat = String.format(context.getResources().
                        getString(R.string.wrong_pin_warning_n_hr_left),
                        maxAttempts - failedAttempts, hh);
                break;
            case PIN_ENABLE_ONE_HOUR_LEFT:
                messageFormat = String.format(context.getResources().
                        getString(R.string.wrong_pin_warning_one_hr_left),
                        maxAttempts - failedAttempts);
                break;
            case PIN_ENABLE_N_MIN_LEFT:
                    messageFormat = String.format(context.getResources().
                            getString(R.string.wrong_pin_warning_n_min_left),
                            maxAttempts - failedAttempts, mm);
                break;
            case PIN_ENABLE_ONE_MIN_LEFT:
                    messageFormat = String.format(context.getResources().
                            getString(R.string.wrong_pin_warning_one_min_left),
                            maxAttempts - failedAttempts);
                break;
            default:
                messageFormat = null;
        }
        return messageFormat;
    }
    /**
     * Security-question variant of the lockout text, used by showError. For example, 40 minutes
     * gives N_MIN_LEFT with 40.
     */
    private String formatSecurityLockout(int minutes) {
        int hh = minutes / 60;
        int mm = minutes % 60;
        // messageFormat here depends on hh/mm values
        String messageFormat = null;
        Context context = this.context.getApplicationContext();

        switch (getTimeLeft(hh, mm)) {
            case PIN_ENABLE_N_HH_N_MM_LEFT:
                messageFormat = String.format(context.getResources().
                        getString(R.string.ws_asq_locked_out_n_hr_n_min_left), hh, mm);
                break;
            case PIN_ENABLE_N_HH_ONE_MM_LEFT:
                messageFormat = String.format(context.getResources().
                        getString(R.string.ws_asq_locked_out_n_hr_one_min_left), hh);
                break;
            case PIN_ENABLE_ONE_HH_N_MM_LEFT:
                messageFormat = String.format(context.getResources().
                        getString(R.string.ws_asq_locked_out_one_hr_n_min_left), mm);
                break;
            case PIN_ENABLE_ONE_HH_ONE_MM_LEFT:
                messageFormat = context.getResources().
                getString(R.string.ws_asq_locked_out_one_hr_one_min_left);
                break;
            case PIN_ENABLE_N_HOUR_LEFT:
                messageFormat = String.format(context.getResources().
                        getString(R.string.ws_asq_locked_out_n_hr_left), hh);
                break;
            case PIN_ENABLE_ONE_HOUR_LEFT:
                messageFormat = context.getResources().
                getString(R.string.ws_asq_locked_out_one_hr_left);
                break;
            case PIN_ENABLE_N_MIN_LEFT:
                messageFormat = String.format(context.getResources().
                        getString(R.string.ws_asq_locked_out_n_min_left), mm);
                break;
            case PIN_ENABLE_ONE_MIN_LEFT:
                messageFormat = context.getResources().
                getString(R.string.ws_asq_locked_out_one_min_left);
                break;
            default:
                messageFormat = null;
        }
        return messageFormat;
    }
    
    /**
     * Takes a single picture through the lock-screen camera surface when one was requested.
     */
    private void capturePicture() {
        if (this.pictureRequested == true) {
            Logger.debug(logTag, "Picture clicked on lock screen");
            Snapshot.getInstance().takePicture(getApplicationContext(),
                    snapshotCallback, cameraSurface);
            this.pictureRequested = false;
        }
    }
    
    /**
     * Sets up the shared state in order and then shows the first step. Views, data store and
     * counters must exist before showStep, because the steps read all of them.
     */
    private void initialize() {
        // Created before any step can start a timer, because both the screen receiver and
        // startTimer hand this listener on.
        timerListener = new TimerListener();
        // Looked up through the activity, which is why context must be an Activity.
        floatingView = ((Activity) context).findViewById(R.id.floatingViewHolder);
        dataStore = DataStorage.getInstance(context);
        // Counters are restored from preferences, so wrong attempts made before a restart still
        // count.
        failedAttempts  = getIntPref(attemptKey, 0);
        /**
         * Restore wrongAttemps
         */
        wrongPinAttempts = getIntPref(resetAttemptKey, 0);
        // Request the current state
        onActionCompleted2(2, null);
        // Runs after the code 2 state request sent just above. It does nothing unless
        // pictureRequested is set.
        capturePicture();
        
        /****** Reset Email functionality  **********/
        boolean isLegalCountry = PINUtils.isBuddyOptionDisabled(context);
        // Tablets and SMS-restricted devices go straight to email when no security questions are set
        if (CommonPhoneUtils.isTablet(context) || isLegalCountry) {
            // Tablets and SMS-restricted devices go straight to the reset email when no questions
            // are stored. Otherwise the options screen is shown.
            String questions = dataStore.getSecurityQuestions();
            if (TextUtils.isEmpty(questions)) {
                showStep(stepEmail);
            } else {
                showStep(stepOptions);
            }
        } else {
            showStep(stepOptions);
        }
    }

    /**
     * We have to reset temp attempts and wrongPinAttempts
     */
    private void resetCounters() {
        // Zeroes only the wrong-answer count and the lock seconds. disableTimeKey is left as it
        // is, and onTimerFinished clears it separately.
        putIntPref(resetAttemptKey, 0);
        putIntPref(securityRemainingKey, 0);
    }

    /**
     * Manage wrong attempts
     * @return boolean false if no wrong attempts are allowed, true otherwise
     */
    private boolean onWrongAttempt() {

        // if0: Ignore if zero attempts allowed
        if(attemptLimit == 0) {
            // Returning false means nothing was counted, stored or shown.
            return false;
        }

        // Otherwise show message
        wrongPinAttempts++;

        // The snapshot may only be taken when the feature flag and, if the configuration defers to
        // user settings, the user's own setting are both on.
        StorageSettings ss = StorageSettings.getInstance(context.getApplicationContext());

        // When true, the user's settings decide both whether snapshots are taken and how often.
        // Otherwise the configured interval applies.
        boolean configEnable = ConfigManager.getInstance(context).useMugshotUserSettings();
        boolean enabled = true;
        if (configEnable) {
            enabled = ss.isMugshotEnabled();
        }

        if (WSFeatureConfig.EMugshot.isEnabled(this) && enabled) {
            int wrongPwdAttemptAllowed;
            int wrongUnsafePwdAttemptAllowed;
            if (configEnable) {
                wrongPwdAttemptAllowed = ss.getMugshotWrongAttempts();
            } else {
                wrongPwdAttemptAllowed = ConfigManager.getInstance(context).
                        getConfigInt(ConfigManager.Configuration.MUGSHOT_WRONG_PWD_ATTEMPT);
            }
            // The interval is clamped to between 1 and attemptLimit. 0 or less becomes 1, which
            // avoids division by zero in the modulo below, and 5 becomes 3.
            if (wrongPwdAttemptAllowed <= 0) {
                wrongPwdAttemptAllowed = 1;
            }
            if (wrongPwdAttemptAllowed > attemptLimit) {
                wrongPwdAttemptAllowed = attemptLimit;
            }
            Logger.debug(logTag, "wrongPwdAttemptAllowed = " + wrongPwdAttemptAllowed);

            // The second interval applies only when errorCode is 4, and it is also raised to at
            // least 1.
            wrongUnsafePwdAttemptAllowed =
                ConfigManager.getInstance(this).
                getConfigInt(ConfigManager.Configuration.MUGSHOT_WRONG_UNSAFE_PWD_ATTEMPT);
            if (wrongUnsafePwdAttemptAllowed <= 0) {
                wrongUnsafePwdAttemptAllowed = 1;
            }
            Logger.debug(logTag, "wrongUnsafePwdAttemptAllowed = " + wrongUnsafePwdAttemptAllowed);

            // A picture is taken every N-th miss. For example, with N = 2, misses 2 and 4 trigger
            // one, and miss 3 does not.
            if ((wrongPinAttempts % wrongPwdAttemptAllowed) == 0
                    || ((errorCode == 4)
                            && ((wrongPinAttempts % wrongUnsafePwdAttemptAllowed) == 0))) {
                Logger.debug(logTag, "clicking photo");
                synchronized(snapshotLock) {
                    Snapshot.getInstance().takePicture(context.getApplicationContext(),
                            snapshotCallback, cameraSurface);
                }
            }
        } else {
            Logger.debug(logTag, "Mugshot feature is not enabled or user setting is off");
        }
        // With attemptLimit 3: miss 1 shows "2 attempts left", miss 2 shows the last-attempt
        // warning, and miss 3 starts the lock.
        if (wrongPinAttempts < (attemptLimit - 1)) {
            showError(ErrorMessage.WARN_N_FAILED_ATTEMPT_LEFT);
        } else if (wrongPinAttempts == (attemptLimit - 1)) {
            showError(ErrorMessage.WARN_NEXT_FAILED_ATTEMPT_LOCK);
        } else {
            int limit = attemptLimit;
            // The lock length is stored in seconds (3600) before showError reads it, so the first
            // message shows the full hour.
            putIntPref(securityRemainingKey, lockDurationMillis/1000);
            // The start time is stored in whole seconds, so it fits an int preference. Readers
            // scale it back to milliseconds.
            putIntPref(disableTimeKey,(int) (System.currentTimeMillis()/1000L));
            showError(ErrorMessage.PIN_ENABLE_TIME_LEFT);
            startTimer(lockDurationMillis, limit, 60/*step*/, timerListener, timerListener);
        }

        // Persisted on every path, so a restart resumes from the same count.
        putIntPref(resetAttemptKey, wrongPinAttempts);
        return true;
    }

    /**
     * The answers count as locked only while the attempt limit is reached and a lock timer exists.
     * A finished timer unlocks them even if the count is still high.
     */
    private boolean isLockedOut() {
        return wrongPinAttempts >= attemptLimit & isTimerRunning();
    }

    /**
     * A disconnected network gets the no-internet message. Otherwise the reset email is sent and
     * the confirmation is shown, both inline.
     */
    private void sendResetEmail() {
        NetworkInfo.State netState = PINUtils.getNetworkState(context);
        if (NetworkInfo.State.DISCONNECTED.equals(netState)) {
            showMessageWithFallback(DialogID.ERROR_NO_INTERNET, false);
        } else {
            PINUtils.sendPinResetEmail(context.getApplicationContext());
            showMessageWithFallback(DialogID.FORGOT_WS_PIN, false);
        }
    }

    /**
     * Swaps the holder's content for the question form, hides the option radios and buttons, and
     * then wires up the form.
     */
    private void showSecurityQuestions() {

        //change context to item_holder_layout
        ((ViewGroup) emergencyView.findViewById(R.id.item_holder)).removeAllViews();
        LinearLayout holder = ((LinearLayout) emergencyView.findViewById(R.id.item_holder));
        //set Buttons
        Button ButtonCancel = (Button) emergencyView.findViewById(R.id.cancel);
        Button ButtonContinue = (Button) emergencyView.findViewById(R.id.lock_btn_continue);
        TextView title = (TextView) emergencyView.findViewById(R.id.title);
        title.setText(context.getText(R.string.ws_answer_security_question_title));

        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int resource1 = R.layout.ask_security_question_view;
        LinearLayout asqView = (LinearLayout) inflater.inflate(resource1, null);

        // Center the content holder
        RelativeLayout rl = (RelativeLayout)holder.getParent();
        // The cast assumes the holder's parent is a RelativeLayout inside a FrameLayout. Setting
        // gravity there centres the whole form.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rl.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        rl.setLayoutParams(lp);
        
        holder.addView(asqView);
        holder.setVisibility(View.VISIBLE);
        ButtonContinue.setVisibility(View.GONE);
        ButtonCancel.setVisibility(View.GONE);
        //hide radio button
        RadioGroup rdoOptions = (RadioGroup) emergencyView.findViewById(
                R.id.radio_forgot_pin_options);
        rdoOptions.setVisibility(View.GONE);
        // Must run after the form is added, because it finds the fields inside emergencyView.
        setupSecurityQuestions();
    }

    /**
     * Fills in the questions, wires up the fields and buttons, then restores any lock still stored
     * in preferences and shows the banner that matches the current wrong-attempt count.
     */
    private void setupSecurityQuestions() {

        // With no attempts allowed, any leftover lock or counter is cleared first.
        if (attemptLimit == 0) {
            reset();
        }
        final View parent = emergencyView;
        // When the stored string is empty, the question slots keep their previous or default
        // values.
        String questions = StorageSettings.getInstance(context.getApplicationContext()).getSecurityQuestions();

        if (!TextUtils.isEmpty(questions)) {
            parseAnswers(questions);
        }

        Resources res = context.getResources();
        // Question text comes from the resource array, indexed by the parsed indices, so an index
        // out of range fails here.
        securityQuestions = res.getStringArray(R.array.ws_security_questions);

        ((TextView) parent.findViewById(R.id.spinner_question_3)).
        setText(securityQuestions[questionIndex3]);

        // Question slot 3 is always shown. Slot 2 is shown for two or more questions, and slot 1
        // only for three.
        if(questionCount == 1) {
            ((TextView) parent.findViewById(R.id.spinner_question_2)).setVisibility(View.GONE);
            ((TextView) parent.findViewById(R.id.spinner_question_1)).setVisibility(View.GONE);
        } else if(questionCount == 2) {
            ((TextView) parent.findViewById(R.id.spinner_question_2)).
            setText(securityQuestions[questionIndex2]);
            ((TextView) parent.findViewById(R.id.spinner_question_1)).setVisibility(View.GONE);
        } else {
            ((TextView) parent.findViewById(R.id.spinner_question_2)).
            setText(securityQuestions[questionIndex2]);
            ((TextView) parent.findViewById(R.id.spinner_question_1)).
            setText(securityQuestions[questionIndex1]);
        }

        // All three fields share one filter array, which is reasonable because LetterFilter keeps
        // no per-field state.
        EditText et = ((EditText) parent.findViewById(R.id.answer1));
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new LetterFilter(null);

        et.setFilters(filters);

        // answer1 is used only with three questions. "Next" moves focus to answer2.
        if (questionCount == 3) {

            et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView v, int actionId,
                        KeyEvent event) {
                    boolean handled = false;

                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        EditText et = ((EditText) parent.findViewById(R.id.answer2));
                        et.setFocusableInTouchMode(true);
                        et.setFocusable(true);
                        et.requestFocus();
                        handled = true;
                    }
                    return handled;
                }
            });

            // Single-line input with the Next action makes the soft keyboard show a Next key,
            // which triggers the listener above.
            et.setSingleLine(true);
            et.setLines(1);
            et.setHorizontallyScrolling(false);
            et.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        } else {
            et.setVisibility(View.GONE);
        }

        // answer2 appears for two or more questions, and its Next key moves focus to answer3.
        et = ((EditText) parent.findViewById(R.id.answer2));

        et.setFilters(filters);

        if (questionCount > 1) {
            et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView v, int actionId,
                        KeyEvent event) {
                    boolean handled = false;
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        EditText et = ((EditText) parent.findViewById(R.id.answer3));
                        et.setFocusableInTouchMode(true);
                        et.setFocusable(true);
                        et.requestFocus();
                        handled = true;
                    }
                    return handled;
                }
            });
            et.setSingleLine(true);
            et.setLines(1);
            et.setHorizontallyScrolling(false);
            et.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        } else {
            et.setVisibility(View.GONE);
        }
        et = ((EditText) parent.findViewById(R.id.answer3));

        et.setFilters(filters);

        // answer3 is present for every question count, so its Done key is the common way to
        // submit.
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId,
                    KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) context.
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips the keyboard state. It is called here while the
                    // keyboard is up, so it hides it before checking.
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    checkAnswers();
                    handled = true;
                }
                return handled;
            }
        });

        et.setSingleLine(true);
        et.setLines(1);
        et.setHorizontallyScrolling(false);
        et.setImeOptions(EditorInfo.IME_ACTION_DONE);


        // The submit button and the Done key both run the same check.
        Button submit = (Button) emergencyView.findViewById(R.id.securityQuestionSubmit);
        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkAnswers();
            }
        });

        // Cancel hides the keyboard through the current focus first, and then closes the flow.
        Button reset = (Button) emergencyView.findViewById(R.id.securityQuestionCancel);
        reset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                View view = ((Activity)context).getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager)
                            ((Activity)context).getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
                }
                closeWithMessage(null);
            }
        });
        // Reads the stored lock start, in seconds, and scales it to milliseconds on the next line.
        long actualDisableTime = getIntPref(disableTimeKey,0);

        actualDisableTime *= 1000 ;

        Logger.debug(logTag,
               "Timer thread is null or destroyed when screen is turned on :" + actualDisableTime);

        // If there is some value (this means that ASQ entry was disabled earlier)
        long remaining = 0;
        // remaining stays 0 when there is no stored lock or the lock has already run out, so the
        // lock branch below is skipped.
        if (actualDisableTime > 0) {
            long currentTime = System.currentTimeMillis();
            // If enabling time has not arrived yet
            // Restore timer for enabling PIN_ENABLE_TIME_LEFT error
            if (actualDisableTime + lockDurationMillis >= currentTime) {
                // Example: the lock started 10 minutes ago, so remaining is 3,000,000 ms and 3000
                // s is stored.
                remaining = (actualDisableTime + lockDurationMillis - currentTime);
                putIntPref(securityRemainingKey, (int) (remaining/1000));
                showErrorText(ErrorMessage.PIN_ENABLE_TIME_LEFT);
            }
            // If enabling time has already arrived
            // Cleanup all timers and related stuff
            else {
                // The lock has run out, so input is re-enabled and both stored values are zeroed,
                // leaving the next attempt unlocked.
                setInputEnabled(true);
                showErrorText(ErrorMessage.WARN_NEXT_FAILED_ATTEMPT_LOCK);
                putIntPref(securityRemainingKey, 0);
                putIntPref(disableTimeKey, 0);
            }
        }

        // No wrong attempts yet: hide the banner
        if(wrongPinAttempts == 0) {
            // The banner is hidden until there is a wrong answer to report.
            emergencyView.findViewById(R.id.msgBanner).setVisibility(View.GONE);
        }

        /**
         * UI manage for warnings and locks
         */
        if(wrongPinAttempts > 0) {
            /**
             * Check for lock condition
             */
            if(remaining / 60 > 0) {
                // remaining is in milliseconds here, so any value of 60 ms or more counts as an
                // active lock. A running timer only needs the message; otherwise a timer is
                // started for the rest of the lock.
                if(lockTimer != null) {
                    showError(ErrorMessage.PIN_ENABLE_TIME_LEFT);
                } else {
                    showError(ErrorMessage.PIN_ENABLE_TIME_LEFT);
                    int limit = attemptLimit;
                    startTimer(remaining, limit, 60/*step*/, timerListener, timerListener);
                }
            } else if(wrongPinAttempts < (attemptLimit - 1)) {
                // With attemptLimit 3 and one wrong answer, the banner says 2 attempts are left.
                String template = context.getResources().
                        getString(R.string.ws_warning_n_attempts_left);
                Spanned s = Html.fromHtml(String.format(template, attemptLimit - wrongPinAttempts));
                View v = ((View)emergencyView.findViewById(R.id.msgBanner));
                v.setVisibility(View.VISIBLE);
                TextView tv = ((TextView) v.findViewById(R.id.pm_errorText));
                tv.setText(s);
            } else if(wrongPinAttempts >= (attemptLimit - 1)) {
                // Reached at attemptLimit - 1 or more wrong answers when no lock time remains.
                String template = context.getResources().
                    getString(R.string.ws_last_wrong_answer_attempt);
                Spanned s = Html.fromHtml(String.format(template));
                View v = ((View)emergencyView.findViewById(R.id.msgBanner));
                v.setVisibility(View.VISIBLE);
                TextView tv = ((TextView) v.findViewById(R.id.pm_errorText));
                tv.setText(s);
            }
        }

        // Runs last, so a lock started above leaves the fields disabled.
        setAnswersEnabled(!isLockedOut());
    }

    /**
     * Answers are trimmed and compared ignoring case, so " Rex " matches a stored "rex". Empty
     * input does not count as a wrong attempt.
     */
    private void checkAnswers() {
        String a1 = ((EditText) emergencyView.findViewById(R.id.answer1)).getText().toString().trim();
        String a2 = ((EditText) emergencyView.findViewById(R.id.answer2)).getText().toString().trim();
        String a3 = ((EditText) emergencyView.findViewById(R.id.answer3)).getText().toString().trim();
        boolean answerIsEmpty = true;

        // Only the fields shown for the current question count must be filled. Any other count
        // leaves answerIsEmpty true.
        switch(questionCount) {
            case 1:
                if (!TextUtils.isEmpty(a3)) {
                    answerIsEmpty = false;
                }
                break;
            case 2:
                if (!(TextUtils.isEmpty(a2) || TextUtils.isEmpty(a3))) {
                    answerIsEmpty = false;
                }
                break;
            case 3:
                if (!(TextUtils.isEmpty(a1) || TextUtils.isEmpty(a2) || TextUtils.isEmpty(a3))) {
                    answerIsEmpty = false;
                }
                break;
            default:
                break;
        }

        // An empty or unsupported answer set only shows the invalid-answer banner.
        if(answerIsEmpty) {
            View v = ((View)emergencyView.findViewById(R.id.msgBanner));
            TextView tv = ((TextView) v.findViewById(R.id.pm_errorText));
            tv.setText(R.string.ws_security_invalid_answer);
            v.setVisibility(View.VISIBLE);
            return;
        }

        // Every shown answer must match, and one wrong field makes the whole attempt wrong.
        boolean isCorrect = false;
        switch(questionCount) {
            case 1:
                isCorrect = a3.equalsIgnoreCase(answer3);
                break;
            case 2:
                isCorrect = a2.equalsIgnoreCase(answer2) &&
                    a3.equalsIgnoreCase(answer3);
                break;
            case 3:
                isCorrect = a1.equalsIgnoreCase(answer1) &&
                    a2.equalsIgnoreCase(answer2) &&
                    a3.equalsIgnoreCase(answer3);
                break;
            default:
                isCorrect = false;
                break;
        }

        // Counters and the lock are cleared before leaving, so the next visit starts fresh.
        if (isCorrect) {
            reset();
            closeWithMessage(null);
            // A temporary PIN is generated and handed to the change-PIN screen together with the
            // reason CHANGE_FROM_LOCK.
            String pin = PINUtils.generateTempPin(context.getApplicationContext());
            if (Logger.isLoggable(logTag, 3))
                Logger.debug(logTag, "Temporary PIN generated");
            
            // The flags let the change-PIN activity start from this context in a new task and
            // reuse an existing instance on top.
            Intent intent1 = QuaveVexIntents.CHANGE_PIN_FROM_TEMP_PIN.
            createIntent(context)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra("com.ixsarix.temp_pin", pin)
            .putExtra("com.ixsarix.change_pin_reason",
                    PINUtils.PIN_CHANGE_REASON.CHANGE_FROM_LOCK.name());
            
            if (Logger.isLoggable(logTag, 3))
                Logger.debug(logTag, "intent set for receiving = " + intent1.getAction());
            
            new IntentFilter(intent1.getAction());
            context.startActivity(intent1);
        } else {
            // Counts the miss, may take a snapshot, and shows a warning or starts the lock.
            this.onWrongAttempt();
        }
    }

    /**
     * Ends a question lock: it drops the timer reference, zeroes the counters, re-enables the
     * answers and clears both stored lock values.
     */
    private void onTimerFinished() {
        Logger.debug(logTag," OnTimerFinished");
        // Nulled before reset, so reset does not cancel the timer that has just finished.
        lockTimer = null;
        reset();
        //  Unblock
        setAnswersEnabled(true);
        putIntPref(securityRemainingKey, 0);
        putIntPref(disableTimeKey, 0);
    }

    /********************************************** Public Methods *****************************************/
    /**
     * Reset window state
     */
    public void reset() {
        // Clears the wrong-answer count, any running lock and the banner. Stored counters are
        // zeroed through resetCounters.
        wrongPinAttempts = 0;
        if (lockTimer != null) {
            lockTimer.cancel();
            lockTimer = null;
        }

        if (emergencyView != null) {
            View msgBanner = emergencyView.findViewById(R.id.msgBanner);
            if (msgBanner != null) {
                msgBanner.setVisibility(View.GONE);
            }
        }
        // The in-memory count is zeroed above, and this zeroes the persisted copy as well, so
        // initialize will not restore an old count.
        resetCounters();
    }

    /**
     * Codes used in this class are 1 for message text, 2 with null as a state request, and 3 when
     * the flow closes.
     */
    public void onActionCompleted2(int what, String message) {
        if(callback != null) {
            if(Logger.isLoggable(logTag, 3)) {
                Logger.debug(logTag, "onActionCompleted() key: "
                    + what + "value " + message);
            }
            callback.onActionCompleted(what, message);
        }
    }

    /**
     * Entry point. The context must be set before initialize, because every later step uses it.
     */
    public void start(Context context) {
        this.context = context;
        // The receiver is registered after the views exist, because its callback updates them.
        initialize();
        registerScreenReceiver();
    }

    /**
     * Can be set before or after start. Events sent while it is null are lost.
     */
    public void setCallback(ForgotPinCallback callback) {
        this.callback = callback;
        if (Logger.isLoggable(logTag, 3))
            Logger.debug(logTag, "registerForgotPinHandler() Callback added :" + callback);
    }

    /**
     * Runs r on the handler's thread. Timer callbacks use this before touching views or
     * preferences.
     */
    public void post(Runnable r) {
        handler.post(r);
    }

    /**
     * True while a lock countdown exists. It goes false when the lock ends, is reset, or finishes.
     */
    public boolean isTimerRunning() {
        return lockTimer != null;
    }
    
    /**
     * Builds the options screen: a message row, Continue and Cancel buttons, and radios for email,
     * SMS and security questions. Email is preselected.
     */
    public void showForgotPinOptions() {
        LinearLayout holder = ((LinearLayout) emergencyView.findViewById(R.id.item_holder));
        holder.removeAllViews();
        final RadioGroup optionsGroup = (RadioGroup)
                emergencyView.findViewById(R.id.radio_forgot_pin_options);
        optionsGroup.setVisibility(View.VISIBLE);
        // Clearing the check first means the following setChecked on the email radio is the only
        // selection.
        optionsGroup.clearCheck();
        
        // Center the content holder
        RelativeLayout rl = (RelativeLayout)holder.getParent();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rl.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        rl.setLayoutParams(lp);
        // Code 2 asks the callback for the current state each time the options are shown.
        onActionCompleted2(2, null);

        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int resource1 = R.layout.lock_view_emergency_list_item;
        TextView msg = (TextView) inflater.inflate(resource1, null);

        holder.addView(msg);

        ((TextView) emergencyView.findViewById(R.id.title)).setText(R.string.forgot_pin);

        String strMsg = context.getString(R.string.ws_send_reset_pin_message);
        StringFormatter.setFormattedText(msg, strMsg);

        // One listener serves both buttons and tells them apart by view id. Continue acts on the
        // checked radio.
        View.OnClickListener l = new View.OnClickListener() {
            public void onClick(View v) {
                int viewId = v.getId();
                if (viewId == R.id.lock_btn_continue) {
                    int checkedId = optionsGroup.getCheckedRadioButtonId();
                    if(checkedId == R.id.radio_answer_security_questions) {
                        showStep(stepSecurityQuestions);
                    } else if(checkedId == R.id.radio_send_email) {
                        sendResetEmail();
                    } else if(checkedId == R.id.radio_send_sms) {
                        // The SMS path is skipped on tablets, so Continue does nothing there if
                        // SMS is checked.
                        boolean isTablet = CommonPhoneUtils.isTablet(context);
                        if (!isTablet) {
                            ContentResolver cr = context.getContentResolver();
                            // An SMS cannot be sent in airplane mode or without a SIM ready for
                            // the operator, so each of those cases shows its own message.
                            if (Settings.System.getInt(cr, Settings.System.AIRPLANE_MODE_ON, 0) != 0) {
                                Logger.debug(logTag, "Airplane Mode on");
                                showMessageWithFallback(DialogID.DEVICE_LOCK_AIRPLANE_MODE_ON, false);
                            } else if (!CommonPhoneUtils.isSimReadyForOperator(context)) {
                                Logger.debug(logTag, "SIM not ready - cannot send SMS");
                                showMessageWithFallback(DialogID.ERROR_INVALID_SIM_STATE, false);
                            } else {
                                Logger.debug(logTag, "sending SMS");
                                // A successful send shows the temporary-PIN confirmation, and a
                                // failure shows the invalid-SIM message.
                                if(PINUtils.sendTempPinSms(context)) {
                                    showMessage(DialogID.PIN_TEMP_SENT);
                                } else {
                                    showMessage(DialogID.PIN_TEMP_INVALID_SIM);
                                }
                            }
                        }
                    }
                } else if (viewId == R.id.cancel) {
                    closeWithMessage(null);
                }
            }
        };

        Button ButtonContinue = (Button) emergencyView.findViewById(R.id.lock_btn_continue);
        ButtonContinue.setVisibility(View.VISIBLE);
        String textRemove = context.getString(R.string.ws_btn_continue_free);
        ButtonContinue.setText(textRemove);
        ButtonContinue.setOnClickListener(l);

        Button ButtonCancel = (Button) emergencyView.findViewById(R.id.cancel);
        ButtonCancel.setVisibility(View.VISIBLE);
        ButtonCancel.setText(R.string.btn_cancel);
        // Cancel shares the listener and closes the flow.
        ButtonCancel.setOnClickListener(l);

        RadioButton rd = (RadioButton)emergencyView.findViewById(R.id.radio_send_email);
        rd.setChecked(true);

        /****** Reset Email functionality  **********/
        boolean isLegalCountry = PINUtils.isBuddyOptionDisabled(context);
        // SMS option only when neither tablet nor SMS-restricted; enabled if there are recipients
        RadioButton rd1 = (RadioButton)emergencyView.findViewById(R.id.radio_send_sms);
        // The SMS option is hidden on tablets and SMS-restricted devices. Otherwise it is shown
        // but only selectable when at least one SMS recipient exists.
        if (CommonPhoneUtils.isTablet(context) || isLegalCountry) {
            rd1.setVisibility(View.GONE);
        } else {
            rd1.setVisibility(View.VISIBLE);
            if (dataStore.getSmsRecipients().size() > 0) {
                rd1.setEnabled(true);
                rd1.setClickable(true);
            } else {
                rd1.setEnabled(false);
                rd1.setClickable(false);
            }
        }
        RadioButton rd2 = (RadioButton)emergencyView.findViewById(
                R.id.radio_answer_security_questions);
        // The question option needs both the configuration switch and stored questions.
        boolean asqEnabled = ConfigManager.getInstance(context).
                isConfigTrue(ConfigManager.Configuration.SECURITY_QUESTION_ENABLED);
        String questions = dataStore.getSecurityQuestions();
        if (asqEnabled && !TextUtils.isEmpty(questions)) {
            rd2.setVisibility(View.VISIBLE);
        } else {
            rd2.setVisibility(View.GONE);
        }
    }

    /**
     * False before start has found the floating view.
     */
    public boolean isShowing() {
        return floatingView != null && floatingView.getVisibility() == View.VISIBLE;
    }

    /**
     * PIN-entry timer finish. Only a counter equal to maxAttempts (10) re-enables PIN input and
     * clears remainingKey and disableTimeKey, on the handler's thread.
     */
    @Override
    public void onFinish(int counter) {

        if (counter == this.maxAttempts) {
            post(new Runnable() {
                public void run() {
                    ForgotPinHandler.this.pendingTimer = null;
                    // Make input enabled and allow attempts to send pin again
                    ForgotPinHandler.this.setInputEnabled(true);
                    ForgotPinHandler.this.
                        showErrorText(ErrorMessage.WARN_NEXT_FAILED_ATTEMPT_LOCK);
                    ForgotPinHandler.this.putIntPref(remainingKey, 0);
                    ForgotPinHandler.this.putIntPref(disableTimeKey, 0);
                }
            });
        }
    }
    
    /**
     * Public way to end the flow, with the same cleanup as the internal paths.
     */
    public void close() {
        closeWithMessage(null);
    }
    
    /**
     * Listens for SCREEN_ON so the question lock can be recomputed from the stored start time.
     */
    public void registerScreenReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        intentFilter.addAction("android.intent.action.SCREEN_ON");

        // Register the receiver
        this.context.registerReceiver(screenReceiver, intentFilter);
    }
    
    /**
     * Unregistering a receiver that is not registered throws, and closing can happen more than
     * once, so the error is logged and ignored.
     */
    public void unregisterScreenReceiver() {
        try {
            this.context.unregisterReceiver(screenReceiver);
        } catch (Exception ex) {
           Logger.error(logTag, "Exception: " + ex.getMessage());
        }
    }

    /**
     * Each tick stores the seconds left and reports the updated lockout text through the callback
     * on the handler's thread.
     */
    @Override
    public void onTick(final int remainingSecs) {
        post(new Runnable() {
            public void run() {
                ForgotPinHandler.this.putIntPref(remainingKey,remainingSecs);
                ForgotPinHandler.this.showErrorText(ErrorMessage.PIN_ENABLE_TIME_LEFT);
            }
        });
    }

    /**
     * Input filter that keeps only letters, digits and space characters. With a drawable, each
     * space is also shown as an image.
     */
    private static class LetterFilter implements InputFilter {

        /**
         * The only constructor call in this class passes null, so spaces stay plain text there.
         */
        private final Drawable icon;

        LetterFilter(Drawable d) {
            icon = d;
        }

        /**
         * Returns null to accept the input unchanged, or the filtered builder when any character
         * was dropped or decorated. For example, "ab-c" becomes "abc", and "a b" is kept as is.
         */
        public CharSequence filter(CharSequence source, int start, int end,
                Spanned dest, int dstart, int dend) {

            boolean keepOriginal = true;
            SpannableStringBuilder sb = new SpannableStringBuilder();

            for (int i = start; i < end; i++) {

                char c = source.charAt(i);

                // Letters and digits in any script pass through.
                if (Character.isLetterOrDigit(c)) {
                    sb.append(c);
                } else if (Character.isSpaceChar(c)) {
                    sb.append(c);
                    // Attaching an image span changes the text, so the filtered builder has to be
                    // returned instead of null.
                    if (icon != null) {
                        keepOriginal = false;
                        int index = sb.length() - 1;
                        sb.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE),
                                index, index + 1, Spanned.SPAN_POINT_MARK);
                    }
                } else {
                    // Any other character, such as punctuation, is left out of the builder, which
                    // makes the filtered result replace the input.
                    keepOriginal = false;
                }

            }

            // Returning null leaves the source untouched, which keeps any spans it already had.
            if (keepOriginal == true) {
                return null;
            } else {
                return sb;
            }

        }
    }

    /**
     * Returns null, so clients cannot bind to this service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Unregisters the screen receiver before the service itself is torn down.
     */
    @Override
    public void onDestroy() {
        context.unregisterReceiver(screenReceiver);
        super.onDestroy();
    }

    /**
     * Timer callbacks for the security question lockout
     */
    class TimerListener implements TimeoutThread.FinishListener, TimeoutThread.TickListener {

        /**
         * The lock timer's finish callback. Only a value equal to attemptLimit, which startTimer
         * passes as attempts, ends the lock, on the handler's thread.
         */
        public void onFinish(int attempt) {

            if(attempt == attemptLimit) {
                ForgotPinHandler.this.post(
                        new Runnable() {
                            public void run() {
                                ForgotPinHandler.this.onTimerFinished();
                            }
                        });
            }
        }

        /**
         * Each tick stores the seconds left under securityRemainingKey and refreshes the banner.
         * For example, 2400 is shown as 40 minutes.
         */
        public void onTick(final int timeRemaining) {
            ForgotPinHandler.this.post(
                    new Runnable() {
                        public void run() {
                            ForgotPinHandler.this.putIntPref(securityRemainingKey, timeRemaining);
                            ForgotPinHandler.this.showError(ErrorMessage.PIN_ENABLE_TIME_LEFT);
                        }
                    });
        }
    }
}
