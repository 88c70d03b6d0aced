package com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

/**
 * Value holder describing a dialog: the parent activity, the message type, the texts, the
 * listeners and the red-text flags for the buttons. Any field may be null, and empty button text
 * means that button is absent in CustomAlertDialog.
 */
public class DialogDetails {

    /**
     * Enumeration for message type
     *
     */
    public enum MessageType {
        /**
         * Category of the message. It is stored and returned by getmMessageType and is not read
         * anywhere in this class.
         */
        ERROR, WARNING, INFORMATION, SUCCESS
    }

    /**
     * This is set by setIcon but has no getter.
     */
    private Drawable mIcon;
    private Activity mParentActivity;
    private MessageType mMessageType;
    private String mTitle;
    private String mMessage;
    private String mPositiveButtonText;
    private String mNegativeButtonText;
    private String mNeutralButtonText;
    private DialogInterface.OnClickListener mPositiveButtonListener;
    private DialogInterface.OnClickListener mNegativeButtonListener;
    private DialogInterface.OnClickListener mNeutralButtonListener;
    private String mCheckBoxMsg;
    private CompoundButton.OnCheckedChangeListener mOnCheckChangedListener;
    /**
     * These three flags are false unless the red-colour constructor sets them. That constructor
     * leaves the neutral text and listener null, so the neutral flag has no button to apply to
     * there.
     */
    private boolean mSetPositiveButtonTextRedColor;
    private boolean mSetNeutralButtonTextRedColor;
    private boolean mSetNegativeButtonTexRedColort;

    /**
     * Constructor to initialize all the values
     * @param parentActivity
     * @param messageType
     * @param title
     * @param message
     * @param positiveButtonText
     * @param positiveButtonListener
     * @param negativeButtonText
     * @param negativeButtonListener
     * @param neutralButtonText
     * @param neutralButtonListener
     * @param checkBoxMsg
     * @param onCheckChangedListener
     */
    public DialogDetails(Activity parentActivity, MessageType messageType, String title,
            String message, String positiveButtonText, DialogInterface.OnClickListener positiveButtonListener,
            String negativeButtonText, DialogInterface.OnClickListener negativeButtonListener,
            String neutralButtonText, DialogInterface.OnClickListener neutralButtonListener, String checkBoxMsg,
            CompoundButton.OnCheckedChangeListener onCheckChangedListener) {
        // This is the canonical constructor, which all the other constructors delegate to. It
        // stores its arguments as given, without copying or validating them.
        mParentActivity = parentActivity;
        mMessageType = messageType;
        mTitle = title;
        mMessage = message;
        mPositiveButtonText = positiveButtonText;
        mNegativeButtonText = negativeButtonText;
        mNeutralButtonText = neutralButtonText;
        mPositiveButtonListener = positiveButtonListener;
        mNegativeButtonListener = negativeButtonListener;
        mNeutralButtonListener = neutralButtonListener;
        mCheckBoxMsg = checkBoxMsg;
        mOnCheckChangedListener = onCheckChangedListener;
    }

    /**
     * Constructor to initialize all the values except neutral button text/listener and check box
     * msg/listener
     * @param parentActivity
     * @param messageType
     * @param title
     * @param message
     * @param positiveButtonText
     * @param positiveButtonListener
     * @param negativeButtonText
     * @param negativeButtonListener
     */
    public DialogDetails(Activity parentActivity, MessageType messageType, String title,
            String message, String positiveButtonText, DialogInterface.OnClickListener positiveButtonListener,
            String negativeButtonText, DialogInterface.OnClickListener negativeButtonListener) {
        // Leaves the neutral button and the checkbox null.
        this(parentActivity, messageType, title, message, positiveButtonText, positiveButtonListener,
             negativeButtonText, negativeButtonListener, null, null, null, null);
    }

    /**
     * Constructor to initialize all the values except check box msg/listener
     * @param parentActivity
     * @param messageType
     * @param title
     * @param message
     * @param positiveButtonText
     * @param positiveButtonListener
     * @param negativeButtonText
     * @param negativeButtonListener
     * @param neutralButtonText
     * @param neutralButtonListener
     */
    public DialogDetails(Activity parentActivity, MessageType messageType, String title,
            String message, String positiveButtonText, DialogInterface.OnClickListener positiveButtonListener,
            String negativeButtonText, DialogInterface.OnClickListener negativeButtonListener,
            String neutralButtonText, DialogInterface.OnClickListener neutralButtonListener) {
        // Leaves the checkbox message and listener null.
        this(parentActivity, messageType, title, message, positiveButtonText, positiveButtonListener,
             negativeButtonText, negativeButtonListener, neutralButtonText, neutralButtonListener,
             null, null);
    }

    /**
     * Constructor to initialize all the values except neutral button text/listener
     * @param parentActivity
     * @param messageType
     * @param title
     * @param message
     * @param positiveButtonText
     * @param positiveButtonListener
     * @param negativeButtonText
     * @param negativeButtonListener
     * @param checkBoxMsg
     * @param onCheckChangedListener
     */
    public DialogDetails(Activity parentActivity, MessageType messageType, String title,
            String message, String positiveButtonText, DialogInterface.OnClickListener positiveButtonListener,
            String negativeButtonText, DialogInterface.OnClickListener negativeButtonListener, String checkBoxMsg,
            CompoundButton.OnCheckedChangeListener onCheckChangedListener) {
        // Leaves the neutral button null.
        this(parentActivity, messageType, title, message, positiveButtonText, positiveButtonListener,
             negativeButtonText, negativeButtonListener, null, null, checkBoxMsg, onCheckChangedListener);
    }

    /**
     * Constructor to set Button text color. For setting a button color as red it needs to be set as true
     * @param parentActivity
     * @param messageType
     * @param title
     * @param message
     * @param positiveButtonText
     * @param positiveButtonListener
     * @param negativeButtonText
     * @param negativeButtonListener
     * @param setPositiveButtonTextRedColor
     * @param setNeutralButtonTextRedColor
     * @param setNegativeButtonTextRedColort
     */
    public DialogDetails(Activity parentActivity, MessageType messageType, String title,
            String message, String positiveButtonText, DialogInterface.OnClickListener positiveButtonListener,
            String negativeButtonText, DialogInterface.OnClickListener negativeButtonListener,
            boolean setPositiveButtonTextRedColor,
            boolean setNeutralButtonTextRedColor, boolean setNegativeButtonTextRedColort) {
        // The delegation must come first, as Java requires, and the red flags are assigned after
        // it. Note the parameter order: positive, neutral, then negative.
        this(parentActivity, messageType, title, message, positiveButtonText, positiveButtonListener,
                negativeButtonText, negativeButtonListener, null, null, null, null);
        mSetPositiveButtonTextRedColor = setPositiveButtonTextRedColor;
        mSetNeutralButtonTextRedColor = setNeutralButtonTextRedColor;
        mSetNegativeButtonTexRedColort =setNegativeButtonTextRedColort;
    }

    /**
     * Constructor to initialize the parent activity, message type, title and message
     * @param parentActivity
     * @param messageType
     * @param title
     * @param message
     */
    public DialogDetails(Activity parentActivity, MessageType messageType, String title,
            String message) {
        // No buttons are set, so CustomAlertDialog would show none, and the dialog can then be
        // closed only by cancelling it.
        this(parentActivity, messageType, title, message, null, null, null, null, null, null,
             null, null);
    }

    /**
     * Constructor to initialize the parent activity, message type, title, message, positive
     * button text and listener
     * @param parentActivity
     * @param messageType
     * @param title
     * @param message
     * @param positiveButtonText
     * @param positiveButtonListener
     */
    public DialogDetails(Activity parentActivity, MessageType messageType, String title,
            String message, String positiveButtonText, DialogInterface.OnClickListener positiveButtonListener) {
        // A single-button form with only the positive button. The negative and neutral buttons and
        // the checkbox stay null.
        this(parentActivity, messageType, title, message, positiveButtonText, positiveButtonListener,
             null, null, null, null, null, null);
    }

    public String getCheckBoxMsg() {
        return mCheckBoxMsg;
    }

    public String getMessage() {
        return mMessage;
    }

    public DialogInterface.OnClickListener getNegativeButtonListener() {
        return mNegativeButtonListener;
    }

    public String getNegativeButtonText() {
        return mNegativeButtonText;
    }

    public DialogInterface.OnClickListener getNeutralButtonListener() {
        return mNeutralButtonListener;
    }

    public String getNeutralButtonText() {
        return mNeutralButtonText;
    }

    public CompoundButton.OnCheckedChangeListener getOnCheckChangedListener() {
        return mOnCheckChangedListener;
    }

    public Activity getParentActivity() {
        return mParentActivity;
    }

    public DialogInterface.OnClickListener getPositiveButtonListener() {
        return mPositiveButtonListener;
    }

    public String getPositiveButtonText() {
        return mPositiveButtonText;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * The extra "m" in the name is part of the public API. Renaming the method would break
     * callers.
     */
    public MessageType getmMessageType() {
        return mMessageType;
    }

    public boolean isNegativeButtonSetRed() {
        return mSetNegativeButtonTexRedColort;
    }

    public boolean isNeutralButtonSetRed() {
        return mSetNeutralButtonTextRedColor;
    }

    public boolean isPositiveButtonSetRed() {
        return mSetPositiveButtonTextRedColor;
    }

    /**
     * Only some fields have setters. Button texts, the checkbox and the red flags can be set only
     * at construction.
     */
    public void setIcon(Drawable icon) {
        mIcon = icon;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setNegativeButtonListener(DialogInterface.OnClickListener negativeButtonListener) {
        mNegativeButtonListener = negativeButtonListener;
    }

    public void setParentActivity(Activity parentActivity) {
        mParentActivity = parentActivity;
    }

    public void setPositiveButtonListener(DialogInterface.OnClickListener positiveButtonListener) {
        mPositiveButtonListener = positiveButtonListener;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

}
