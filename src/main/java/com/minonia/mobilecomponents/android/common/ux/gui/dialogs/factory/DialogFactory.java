/*
 * Builds Android dialogs: AppCompat alert dialogs, the older CustomAlertDialog, spinner progress
 * dialogs, transparent progress-only dialogs and one framework alert dialog. It also shows and
 * dismisses dialogs on their activity's UI thread. Most AppCompat creators start from
 * createAlertDialogBuilder, and most progress creators funnel into the six-argument
 * createStandardProgressDialog, which switches to a transparent dialog when the message is empty.
 * The only mutable state is one pending delayed-dismiss record, written by delayDismissDialog and
 * consumed and reset by clearDelayedDialog. Because the class is a singleton, all callers share
 * that record.
 */
package com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.ux.R;
import com.minonia.mobilecomponents.android.common.ux.gui.listeners.CustomDialogButtonClickListener;
import com.minonia.mockable.android.widget.ToastFactory;

import java.lang.ref.WeakReference;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This class is responsible to create dialogs.
 */
@Singleton
public class DialogFactory {

    private static final String LOG_TAG = DialogFactory.class.getSimpleName();
    /**
     * Injected context, used only by getTitle to resolve the default titles; the other methods use
     * the Context or Activity passed to them.
     */
    private final Context context;
    /**
     * Fixed in the constructor to the commonux_ok string resource and used as the positive button
     * label in getStandardOkButtonAlertDialog.
     */
    private final int stringOkId;
    private final Log mLog;

    /**
     * This field and the three below form the pending delayed-dismiss record. delayDismissDialog
     * sets all four together and clearDelayedDialog always resets all four. The activity is held
     * through a WeakReference, so the record does not keep the activity alive.
     */
    private Dialog mDelayedDismissDialog;
    private WeakReference<Activity> mDelayedDismissActivityRef;
    private String mDelayedMessage;
    /**
     * -1 means no message resource; clearDelayedDialog uses the id only when it is greater than
     * zero.
     */
    private int mDelayedMessageId = -1;
    /**
     * Used only by clearDelayedDialog to show the deferred message.
     */
    private final ToastFactory mToastFactory;

    /**
     * A transparent progress dialog that shows only a progress bar.
     */
    public static class TransparentProgressDialog extends Dialog {

        /**
         * Makes the window background transparent so only the inflated layout is visible, then
         * uses the default transparent progress layout.
         */
        public TransparentProgressDialog(Context context, int theme) {
            super(context, theme);
            Window mWindow = this.getWindow();
            mWindow.setBackgroundDrawableResource(R.color.commonux_transparent);
            setContentView(R.layout.commonux_transparent_progress_dialog);
        }

        /**
         * Sets a customized layout to the dialog.
         */
        public TransparentProgressDialog(Context context, int theme, int layout) {
            super(context, theme);
            Window mWindow = this.getWindow();
            // Guards against a dialog that has no window before the background is set.
            if (mWindow != null) {
                mWindow.setBackgroundDrawableResource(R.color.commonux_transparent);
            }
            setContentView(layout);
        }
    }

    /**
     * The positive button exists only once the dialog has been shown, so this runs from the
     * on-show listener set in getDefaultAlertDialog rather than at creation.
     */
    private static void tintPositiveButton(android.app.AlertDialog dialog, Context context,
        DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(context.getColor(R.color.commonux_black));

    }

    /**
     * Consumes the record left by delayDismissDialog. Only when a dialog was recorded and its
     * activity is still reachable is the dismiss posted through dismissDialog. In that case an
     * optional long toast is shown straight away, preferring the text over the resource id. For
     * example, a message of "" with id 0 shows no toast. A message of "" with a valid positive id
     * shows that string.
     */
    public void clearDelayedDialog(boolean showDelayedMessage) {
        mLog.d(LOG_TAG, "clearDelayedDialog.called");
        // If the activity has been collected, get() returns null and control falls to the log-only
        // branch: no dismiss and no toast, even when showDelayedMessage is true.
        if ((mDelayedDismissDialog != null) && (mDelayedDismissActivityRef != null)
                && (mDelayedDismissActivityRef.get() != null)) {
            dismissDialog(mDelayedDismissActivityRef.get(), mDelayedDismissDialog);
            if (showDelayedMessage) {
                if (!TextUtils.isEmpty(mDelayedMessage)) {
                    mToastFactory.create(mDelayedMessage, Toast.LENGTH_LONG).show();
                } else if (mDelayedMessageId > 0) {
                    mToastFactory.create(mDelayedMessageId, Toast.LENGTH_LONG)
                            .show();
                }
            }
        } else {
            mLog.d(LOG_TAG, "clearDelayedDialog, mDelayedDismissDialog: %s, "
                    + "mDelayedDismissActivityRef: %s", mDelayedDismissDialog,
                    mDelayedDismissActivityRef);
        }
        // The reset runs on both branches, so a second call finds no record and only logs.
        mDelayedDismissDialog = null;
        mDelayedDismissActivityRef = null;
        mDelayedMessage = null;
        mDelayedMessageId = -1;
    }

    /**
     * Creates an alert dialog builder.
     */
    public AlertDialog.Builder createAlertDialogBuilder(Context context) {
        // The default style for every AppCompat dialog built here, except the WithStyle variants.
        return new AlertDialog.Builder(context,
                R.style.commonux_app_compat_alert_dialog_style_custom_title);
    }

    /**
     * Creates an alert dialog builder with style.
     */
    public AlertDialog.Builder createAlertDialogBuilderWithStyle(final Context context,
            int styleResource) {
        return new AlertDialog.Builder(context, styleResource);
    }

    @Deprecated
    public CustomAlertDialog createAlertDialog(DialogDetails dialogDetails) {
        // The parent activity serves both as the dialog's context and, below, as its owner. Among
        // the creators shown, only this one copies the checkbox message and the checkbox listener
        // from DialogDetails.
        CustomAlertDialog dialog = new CustomAlertDialog(dialogDetails.getParentActivity());
        dialog.setTitle(dialogDetails.getTitle());
        dialog.setOwnerActivity(dialogDetails.getParentActivity());
        dialog.setMessage(dialogDetails.getMessage());
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, dialogDetails.getPositiveButtonText(),
                dialogDetails.getPositiveButtonListener());
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, dialogDetails.getNegativeButtonText(),
                dialogDetails
                        .getNegativeButtonListener());
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, dialogDetails.getNeutralButtonText(),
                dialogDetails
                        .getNeutralButtonListener());
        dialog.setmCheckBoxMessage(dialogDetails.getCheckBoxMsg());
        dialog.setOnCheckedChangeListener(dialogDetails.getOnCheckChangedListener());

        return dialog;
    }

    public AlertDialog createAlertMaterialDialog(DialogDetails dialogDetails) {
        // The dialog is created from the builder and then configured directly. Setting the owner
        // activity is what lets showDialog and dismissDialog act on it.
        AlertDialog dialog = createAlertDialogBuilder(dialogDetails.getParentActivity()).create();
        dialog.setTitle(dialogDetails.getTitle());
        dialog.setOwnerActivity(dialogDetails.getParentActivity());
        dialog.setMessage(dialogDetails.getMessage());
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, dialogDetails.getPositiveButtonText(),
                dialogDetails.getPositiveButtonListener());
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, dialogDetails.getNegativeButtonText(),
                dialogDetails
                        .getNegativeButtonListener());
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, dialogDetails.getNeutralButtonText(),
                dialogDetails
                        .getNeutralButtonListener());

        return dialog;
    }

    public AlertDialog createAlertMaterialDialogWithHtml(DialogDetails dialogDetails) {
        AlertDialog dialog = createAlertDialogBuilder(dialogDetails.getParentActivity()).create();
        dialog.setTitle(dialogDetails.getTitle());
        dialog.setOwnerActivity(dialogDetails.getParentActivity());
        // The message is treated as HTML markup and converted into styled text before it is set.
        // Otherwise this is identical to createAlertMaterialDialog(DialogDetails).
        dialog.setMessage(Html.fromHtml(dialogDetails.getMessage(), Html.FROM_HTML_MODE_LEGACY));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, dialogDetails.getPositiveButtonText(),
                dialogDetails.getPositiveButtonListener());
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, dialogDetails.getNegativeButtonText(),
                dialogDetails
                        .getNegativeButtonListener());
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, dialogDetails.getNeutralButtonText(),
                dialogDetails
                        .getNeutralButtonListener());

        return dialog;
    }

    /**
     * Creates a cancelable progress dialog. If the message is empty, a transparent
     * progress dialog is created instead.
     *
     * @param ownerActivity Activity which this dialog belongs to
     * @param isIndeterminate Flag to specify the progress type of the dialog
     * @param message Text to show in the dialog
     * @param cancelListener Listener method for the dialog's cancel
     * @return Dialog
     */
    public Dialog createStandardProgressDialog(Activity ownerActivity, boolean isIndeterminate,
            String message, OnCancelListener cancelListener) {
        // Delegation chain: this overload passes updateProgressNumberFormat false to the
        // five-argument form, which passes cancelable true to the six-argument form.
        return createStandardProgressDialog(ownerActivity, isIndeterminate, message,
                cancelListener, false);
    }

    public CustomAlertDialog createAlertDialog(Context context, String title, String message,
            String button, final DialogInterface.OnClickListener okClickListener) {
        // No owner activity is set here, so showDialog and dismissDialog ignore this dialog unless
        // the caller sets one.
        CustomAlertDialog dialog = new CustomAlertDialog(context);

        dialog.setTitle(title);
        dialog.setMessage(message);

        dialog.setButton(DialogInterface.BUTTON_POSITIVE, button, okClickListener);
        return dialog;
    }

    public AlertDialog createAlertMaterialDialog(Context context, String title, String message,
            String button, final DialogInterface.OnClickListener okClickListener) {
        // As with the other Context-based creators, no owner activity is set, so showDialog and
        // dismissDialog ignore the result unless the caller calls setOwnerActivity.
        AlertDialog dialog = createAlertDialogBuilder(context).create();

        dialog.setTitle(title);
        dialog.setMessage(message);

        dialog.setButton(DialogInterface.BUTTON_POSITIVE, button, okClickListener);
        return dialog;
    }

    public AlertDialog createAlertMaterialDialog(Context context, String title, String message,
            String positiveButton, String negativeButton,
            DialogInterface.OnClickListener positiveClickListener,
            DialogInterface.OnClickListener negativeClickListener) {
        AlertDialog dialog = createAlertDialogBuilder(context).create();

        dialog.setTitle(title);
        dialog.setMessage(message);

        dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButton,
            positiveClickListener);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButton,
            negativeClickListener);
        return dialog;
    }

    /**
     * Creates plain alert dialog with custom title, message, positive and negative buttons
     * and the given style.
     */
    public AlertDialog createAlertMaterialDialogWithStyle(final Context context, String title,
            String message, String positiveButton, String negativeButton,
            @StyleRes int dialogAlertStyle, DialogInterface.OnClickListener positiveClickListener,
            DialogInterface.OnClickListener negativeClickListener) {
        // Same as the two-button createAlertMaterialDialog, but it takes the caller's style
        // instead of the default one.
        AlertDialog dialog = createAlertDialogBuilderWithStyle(context, dialogAlertStyle).create();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButton,
            positiveClickListener);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButton,
            negativeClickListener);
        return dialog;
    }

    public CustomAlertDialog createAlertDialog(Context context, int title, int message, int button,
            final DialogInterface.OnClickListener okClickListener) {
        CustomAlertDialog dialog = new CustomAlertDialog(context);

        // A title of -1 leaves the dialog untitled. message and button must be valid string
        // resources, or getString throws Resources.NotFoundException.
        if (-1 != title) {
            dialog.setTitle(context.getString(title));
        }
        dialog.setMessage(context.getString(message));

        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(button),
                okClickListener);
        return dialog;
    }

    /**
     * Creates and shows a plain basic alert dialog with one button.
     *
     * @param dialogDetails includes Activity's owner, title, message and button types
     */
    public AlertDialog showAlertOneButtonDialog(DialogDetails dialogDetails) {
        AlertDialog.Builder mBuilder = createAlertDialogBuilder(dialogDetails.getParentActivity());
        // getTitle supplies a type-based default when the title is null. Builder.show() creates
        // and displays the dialog immediately, and setCancelable(false) stops the back key from
        // dismissing it.
        mBuilder.setTitle(getTitle(dialogDetails.getTitle(), dialogDetails.getmMessageType()));
        mBuilder.setMessage(dialogDetails.getMessage());
        mBuilder.setPositiveButton(dialogDetails.getPositiveButtonText(),
                dialogDetails.getPositiveButtonListener());
        mBuilder.setCancelable(false);

        return mBuilder.show();
    }

    /**
     * Creates and shows a plain basic alert dialog with three buttons.
     *
     * @param dialogDetails includes Activity's owner, title, message and button types
     */
    public AlertDialog showStandardAlertDialog(DialogDetails dialogDetails) {
        AlertDialog.Builder mBuilder = createAlertDialogBuilder(dialogDetails.getParentActivity());
        // Unlike the one-button variant, a null title is not replaced by getTitle.
        mBuilder.setTitle(dialogDetails.getTitle());
        mBuilder.setMessage(dialogDetails.getMessage());
        mBuilder.setPositiveButton(dialogDetails.getPositiveButtonText(),
                dialogDetails.getPositiveButtonListener());
        mBuilder.setNegativeButton(dialogDetails.getNegativeButtonText(),
                dialogDetails.getNegativeButtonListener());
        mBuilder.setNeutralButton(dialogDetails.getNeutralButtonText(),
                dialogDetails.getNeutralButtonListener());
        mBuilder.setCancelable(false);

        return mBuilder.show();
    }

    public Dialog createStandardProgressDialog(Activity ownerActivity, boolean isIndeterminate,
            String message, OnCancelListener cancelListener, boolean updateProgressNumberFormat) {
        // Keeps the caller's number-format flag and makes the dialog cancelable.
        return createStandardProgressDialog(ownerActivity, isIndeterminate, message,
                cancelListener,
                updateProgressNumberFormat, true);
    }

    public TransparentProgressDialog getTransparentProgressDialog(Activity context, int theme) {
        // All transparent dialogs in this class are built through these two methods.
        return new TransparentProgressDialog(context, theme);
    }

    public TransparentProgressDialog getTransparentProgressDialog(Activity context, int theme,
                                                                  int layout) {
        return new TransparentProgressDialog(context, theme, layout);
    }

    public Dialog createStandardProgressDialog(Activity ownerActivity, boolean isIndeterminate,
            String message, OnCancelListener cancelListener, boolean updateProgressNumberFormat,
                    boolean cancelable) {
        // A null or empty message selects the transparent dialog. That path ignores
        // isIndeterminate, updateProgressNumberFormat and cancelable; it only blocks outside
        // touches and attaches the cancel listener.
        if (!TextUtils.isEmpty(message)) {
            ProgressDialog mProgressDialog = new ProgressDialog(ownerActivity,
                    R.style.commonux_custom_progress_bar_dialog);
            // Outside touches never cancel. When cancelable is true, the back key is the remaining
            // way to cancel, and that triggers cancelListener.
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setOwnerActivity(ownerActivity);
            mProgressDialog.setMessage(message);
            mProgressDialog.setIndeterminate(isIndeterminate);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setOnCancelListener(cancelListener);
            mProgressDialog.setCancelable(cancelable);
            // Only when requested is the progress-number format cleared to null; otherwise the
            // ProgressDialog keeps its own format.
            if (updateProgressNumberFormat) {
                mProgressDialog.setProgressNumberFormat(null);
            }
            return mProgressDialog;
        } else {
            return createTransparentProgressDialog(ownerActivity, cancelListener);
        }
    }

    public Dialog createNonCancelableStandardProgressDialog(Activity ownerActivity,
                                                            boolean isIndeterminate,
                                                            String message,
                                                            OnCancelListener cancelListener) {
        // The false cancelable flag applies only when message is non-empty; an empty message still
        // yields the transparent dialog built by createTransparentProgressDialog.
        return createStandardProgressDialog(ownerActivity,
                                            isIndeterminate,
                                            message,
                                            cancelListener,
                                            false,
                                            false);
    }

    public Dialog createStandardProgressDialogForFragment(Activity ownerActivity,
            boolean isIndeterminate, String message, OnCancelListener cancelListener) {
        // Same as the message branch of the six-argument form, except that setCancelable and
        // setProgressNumberFormat are never called, so the ProgressDialog keeps their defaults.
        if (!TextUtils.isEmpty(message)) {
            ProgressDialog mProgressDialog = new ProgressDialog(ownerActivity,
                    R.style.commonux_custom_progress_bar_dialog);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setOwnerActivity(ownerActivity);
            mProgressDialog.setMessage(message);
            mProgressDialog.setIndeterminate(isIndeterminate);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setOnCancelListener(cancelListener);
            return mProgressDialog;
        } else {
            return createTransparentProgressDialog(ownerActivity, cancelListener);
        }
    }

    /**
     * Creates a transparent progress dialog. This dialog has only a progress
     * bar without any text displayed
     *
     * @param ownerActivity Activity which this dialog belongs to
     * @param cancelListener Listener method for the dialog's cancel
     * @return Dialog
     */
    public TransparentProgressDialog createTransparentProgressDialog(Activity ownerActivity,
            OnCancelListener cancelListener) {
        // Uses the default transparent style. Setting the owner activity lets showDialog and
        // dismissDialog act on the result.
        TransparentProgressDialog mTransparentProgressDialog = getTransparentProgressDialog(
                ownerActivity, R.style.commonux_transparent_progress_bar_dialog_style);
        mTransparentProgressDialog.setCanceledOnTouchOutside(false);
        mTransparentProgressDialog.setOwnerActivity(ownerActivity);
        mTransparentProgressDialog.setOnCancelListener(cancelListener);
        return mTransparentProgressDialog;
    }
    
    /**
     * Creates a transparent progress dialog. This dialog has only a progress
     * bar without any text displayed
     *
     * @param ownerActivity Activity which this dialog belongs to
     * @param cancelListener Listener method for the dialog's cancel
     * @param dialogStyleProgress style of the dialog, or 0 for the default style
     * @return Dialog
     */
    public TransparentProgressDialog createTransparentProgressDialogWithStyle(Activity ownerActivity,
            OnCancelListener cancelListener, @StyleRes int dialogStyleProgress) {
        TransparentProgressDialog mTransparentProgressDialog;
        // 0 is treated as "no style" and replaced by the default transparent style.
        if (dialogStyleProgress != 0) {
            mTransparentProgressDialog = getTransparentProgressDialog(
                    ownerActivity, dialogStyleProgress);
        }
        else {
            mTransparentProgressDialog = getTransparentProgressDialog(
                    ownerActivity, R.style.commonux_transparent_progress_bar_dialog_style);
        }
        mTransparentProgressDialog.setCanceledOnTouchOutside(false);
        mTransparentProgressDialog.setOwnerActivity(ownerActivity);
        mTransparentProgressDialog.setOnCancelListener(cancelListener);
        return mTransparentProgressDialog;
    }

    /**
     * Creates a transparent progress dialog. This dialog has only a progress
     * bar without any text displayed
     *
     * @param ownerActivity Activity which this dialog belongs to
     * @param cancelListener Listener method for the dialog's cancel
     * @param dialogStyleProgress style of the dialog, or 0 for the default style
     * @param showProgressBarWhite whether to use the white progress bar layout
     * @return Dialog
     */
    public TransparentProgressDialog createTransparentWhiteProgressDialogWithStyle(
            Activity ownerActivity, OnCancelListener cancelListener, int dialogStyleProgress,
            boolean showProgressBarWhite) {
        TransparentProgressDialog mTransparentProgressDialog;
        // A style of 0 is replaced with the default before the layout is chosen. For example,
        // (activity, listener, 0, true) yields the default style with the white progress bar
        // layout, and (activity, listener, 0, false) matches createTransparentProgressDialog.
        if (dialogStyleProgress == 0) dialogStyleProgress = (R.style.commonux_transparent_progress_bar_dialog_style);

        if (showProgressBarWhite) {
            mTransparentProgressDialog = getTransparentProgressDialog(
                    ownerActivity, dialogStyleProgress,
                    R.layout.commonux_transparent_white_progressbar_dialog);
        } else {
            mTransparentProgressDialog = getTransparentProgressDialog(
                    ownerActivity, dialogStyleProgress);
        }
        mTransparentProgressDialog.setCanceledOnTouchOutside(false);
        mTransparentProgressDialog.setOwnerActivity(ownerActivity);
        mTransparentProgressDialog.setOnCancelListener(cancelListener);
        return mTransparentProgressDialog;
    }

    /**
     * Creates a non-cancelable plain basic alert dialog with one OK button.
     *
     * @param message text of the dialog
     */
    public AlertDialog getStandardOkButtonAlertDialog(Activity activity, String title,
            String message, DialogInterface.OnClickListener okClickListener) {
        // The dialog is only created here, not shown. Because the owner activity is set, the
        // caller can display it with showDialog.
        AlertDialog.Builder mBuilder = createAlertDialogBuilder(activity);
        mBuilder.setTitle(title);
        mBuilder.setMessage(message);
        mBuilder.setPositiveButton(stringOkId, okClickListener);
        mBuilder.setCancelable(false);
        AlertDialog alertDialog = mBuilder.create();
        alertDialog.setOwnerActivity(activity);
        return alertDialog;

    }

    /**
     * Only records the dialog; nothing is dismissed until clearDelayedDialog runs. A second call
     * overwrites the earlier record without dismissing its dialog.
     */
    public void delayDismissDialog(Activity activity, Dialog dialog, String message,
            int messageId) {
        mDelayedDismissDialog = dialog;
        mDelayedDismissActivityRef = new WeakReference<>(activity);
        mDelayedMessage = message;
        mDelayedMessageId = messageId;
    }

    /**
     * Does nothing if either argument is null. The work runs on the activity's UI thread:
     * immediately if already there, otherwise posted.
     */
    public void dismissDialog(final Activity activity, final Dialog dialog) {
        if ((activity != null) && (dialog != null)) {
            activity.runOnUiThread(() -> {

                // The check uses the dialog's own owner activity, not the activity argument.
                // Dialogs without an owner, or whose owner is finishing, are skipped with only a
                // debug log.
                if ((dialog.getOwnerActivity() == null) || dialog.getOwnerActivity().isFinishing()) {
                    mLog.d(LOG_TAG, "dismissDialog ignored");
                    return;
                }
                if (dialog.isShowing()) {
                    // Any exception from dismiss is caught and logged at debug level, so a dialog
                    // whose window is already gone does not crash the caller.
                    try {
                        dialog.dismiss();
                    } catch (Exception exc) {
                        mLog.d(LOG_TAG, "dismissDialog, exc: %s", exc);
                    }
                }
            });
        }
    }

    public android.app.AlertDialog getDefaultAlertDialog(@NonNull final Context context,
            @NonNull final String title, @NonNull final String message, @NonNull final String button,
            @NonNull final DialogInterface.OnClickListener okClickListener) {

        // Unlike the other alert creators, this uses the framework AlertDialog with the device
        // default light theme.
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                context, android.app.AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle(title).setMessage(message);
        builder.setPositiveButton(button, okClickListener);
        final android.app.AlertDialog dialog = builder.create();
        // Only outside touches are blocked; the dialog keeps its default cancelable state, so the
        // back key can still close it.
        dialog.setCanceledOnTouchOutside(false);

        // Deferred to show time because the positive button does not exist before then.
        dialog.setOnShowListener(dialogInterface -> tintPositiveButton(dialog, context,
                dialogInterface));
        return dialog;
    }

    @NonNull
    public Dialog getNewDialog(final Context context) {
        // Plain Dialog used as the container in showTwoButtonCustomDialog.
        return new Dialog(context);
    }

    @Inject
    public DialogFactory(Log log, Context context, ToastFactory toastFactory) {
        mLog = log;
        mToastFactory = toastFactory;
        stringOkId = R.string.commonux_ok;
        this.context = context;
    }

    /**
     * Any non-null title is returned unchanged, even an empty one. With a null title the message
     * type picks a string resource. A null messageType then throws NullPointerException from the
     * enum switch, and any type without a case here throws UnsupportedOperationException.
     */
    public String getTitle(String title, DialogDetails.MessageType messageType) {

        if (title != null) {
            return title;
        }
        switch (messageType) {
            case INFORMATION:
                return context.getString(R.string.commonux_information_dialog_title);
            case ERROR:
                return context.getString(R.string.commonux_error_dialog_title);
            case WARNING:
                return context.getString(R.string.commonux_warning);
            default:
                throw new UnsupportedOperationException("review DialogType");
        }

    }

    /**
     * Shows a non-cancelable dialog with a custom view and two buttons.
     */
    public void showTwoButtonCustomDialog(final View dialogView, final Context context, final int positiveButtonId,
                                          final int negativeButtonId,
                                          final CustomDialogButtonClickListener dialogButtonClickListener) {
        // The dialog cannot be cancelled with back or outside touches. Both button ids must exist
        // inside dialogView, or findViewById returns null and setting the click listener throws.
        final Dialog myDialog = getNewDialog(context);
        myDialog.setContentView(dialogView);
        myDialog.setCancelable(false);
        dialogView.findViewById(positiveButtonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does not dismiss the dialog. The listener receives the dialog and the
                // clicked id and must close it itself.
                dialogButtonClickListener.buttonClicked(myDialog, positiveButtonId);
            }
        });

        dialogView.findViewById(negativeButtonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogButtonClickListener.buttonClicked(myDialog, negativeButtonId);
            }
        });
        myDialog.show();
    }

    /**
     * Mirrors dismissDialog: the dialog must have an owner activity that is not finishing. It is
     * shown only if not already showing, so repeated calls do not stack.
     */
    public void showDialog(final Activity activity, final Dialog dialog) {
        if ((activity != null) && (dialog != null)) {
            activity.runOnUiThread(() -> {

                if ((dialog.getOwnerActivity() == null) || dialog.getOwnerActivity().isFinishing()) {
                    mLog.d(LOG_TAG, "showDialog ignored");
                    return;
                }
                if (!dialog.isShowing()) {
                    // Exceptions from show, such as a window token that is no longer valid, are
                    // caught and logged at debug level instead of being thrown.
                    try {
                        dialog.show();
                    } catch (Exception exc) {
                        mLog.d(LOG_TAG, "showDialog, exc: %s", exc);
                    }
                }
            });
        }
    }
}
