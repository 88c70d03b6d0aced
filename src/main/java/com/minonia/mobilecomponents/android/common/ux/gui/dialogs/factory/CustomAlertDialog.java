/*
 * An AlertDialog that skips the platform's own layout. Its setters only store the title, message,
 * check box and up to three buttons in fields, and onCreate applies them to the
 * commonux_custom_alert_dialog layout. Setters must therefore run before the dialog is first
 * created; later calls change fields that onCreate has already read. Each button view sends its
 * click to onClick, which calls the stored listener and then dismisses the dialog. When hyperlinks
 * are enabled, the text between "##" tokens in the message becomes a tappable span that opens a
 * browser.
 */
package com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.ux.R;
import com.minonia.mobilecomponents.android.common.ux.di.CommonUxCustomComponentsInjector;
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogButtons;
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogTitle;
import com.minonia.mobilecomponents.android.common.ux.util.FontUtil;
import com.minonia.mobilecomponents.android.common.ux.util.TabletUIHelper;
import com.minonia.syncdrive.android.ui.util.SpanTokensHelper;

import javax.inject.Inject;

/**
 * Custom Alert Dialog
 *
 */
public class CustomAlertDialog extends AlertDialog implements View.OnClickListener {

    protected static final String LOG_TAG = CustomAlertDialog.class.getSimpleName();

    /**
     * Used only to report a failure to start the link's view activity.
     */
    @Inject
    Log log;

    /**
     * Supplies the Roboto typeface applied to the main message in onCreate.
     */
    @Inject
    FontUtil mFontUtil;

    /**
     * Locates and styles the text between "##" tokens and makes the message view respond to link
     * taps.
     */
    @Inject
    SpanTokensHelper mSpanTokensHelper;

    /**
     * Its showTabletUI() decides whether touches outside the dialog may cancel it.
     */
    @Inject
    TabletUIHelper mBaseActivityUtils;

    /**
     * Null or empty button text means onCreate never adds that button.
     */
    protected CharSequence mButtonNeutralText;

    protected CharSequence mButtonNegativeText;

    protected CharSequence mButtonPositiveText;

    /**
     * Second message line; onCreate makes its view visible only when this is non-null.
     */
    protected CharSequence mMessage1;

    /**
     * A non-null label makes the check box visible, with mCheckBoxValue as its starting checked
     * state.
     */
    protected CharSequence mCheckBoxMessage;

    protected boolean mCheckBoxValue;

    protected DialogButtons mDialogButtons;

    protected DialogInterface.OnClickListener mButtonNeutralListener;

    protected DialogInterface.OnClickListener mButtonNegativeListener;

    protected DialogInterface.OnClickListener mButtonPositiveListener;

    protected CharSequence mMessageTandC;

    protected CompoundButton.OnCheckedChangeListener mChangeListener;

    protected CharSequence mTitle;

    /**
     * -1 means no title resource was given.
     */
    protected int mTitleId = -1;

    /**
     * -1 means no message resource was given.
     */
    protected int mMessageId = -1;

    protected CharSequence mMessage;

    private boolean isEnableHyperLink;

    /**
     * Used for the link colour and to start the browser activity.
     */
    protected Context mContext;

    /**
     * The application context must implement CommonUxCustomComponentsInjector, or the cast throws
     * ClassCastException before the dialog can be used.
     */
    @Inject
    public CustomAlertDialog(Context context) {
        super(context, R.style.commonux_theme_auth_dialog);
        mContext = context;
        ((CommonUxCustomComponentsInjector) context.getApplicationContext()).inject(this);
    }

    /**
     * Only stores the button, with red text off; the platform's own button slots are never filled.
     */
    @Override
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        this.setButton(whichButton, text, listener, false);
    }

    /**
     * Use the onClickListener to trigger the appropriate action in case of
     * click events on the Positive and Negative Buttons. Trigger dismiss() of
     * dialog.
     */
    @Override
    public void onClick(View v) {
        // Listeners receive the clicked view's id as their "which" argument, not
        // DialogInterface.BUTTON_POSITIVE and the other constants.
        if (v.getId() == R.id.dialog_button_positive) {
            if (mButtonPositiveListener != null) {
                mButtonPositiveListener.onClick(this, v.getId());
            }
        } else if (v.getId() == R.id.dialog_button_negative) {
            if (mButtonNegativeListener != null) {
                mButtonNegativeListener.onClick(this, v.getId());
            }
        } else if (v.getId() == R.id.dialog_button_neutral) {
            // The neutral listener runs only when neutral text was set, although onCreate shows
            // that button only when the text is also non-empty.
            if (mButtonNeutralText != null) {
                if (mButtonNeutralListener != null) {
                    mButtonNeutralListener.onClick(this, v.getId());
                }
            }
        }
        // Runs after the listener for every click, so listeners see the dialog still showing.
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate so the flag is already on the window when it is set up.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commonux_custom_alert_dialog);

        DialogTitle dialogTitle = ((DialogTitle) findViewById(R.id.commonux_dialog_title));
        // When both a resource id and a text are set, the text wins because it is applied second.
        // For example, mTitleId set and mTitle "Hi" shows "Hi".
        if (-1 != mTitleId) {
            dialogTitle.setText(mTitleId);
        }
        if (mTitle != null) {
            dialogTitle.setText(mTitle);
        }
        // The title view is hidden only when neither form of title was given.
        if(mTitle == null&&-1 == mTitleId){
            dialogTitle.setVisibility(View.GONE);
        }

        TextView messageTV = ((TextView) findViewById(R.id.commonux_dialog_message));
        messageTV.setTypeface(mFontUtil.getTypeface("RobotoRegular.ttf"));
        // Same precedence as the title. Hyperlink parsing applies only to the text form, not to a
        // resource message.
        if (-1 != mMessageId) {
            messageTV.setText(mMessageId);
        }
        if (mMessage != null) {
            messageTV.setText(mMessage);
            if(isEnableHyperLink) {
            setEnableClickableContent(messageTV);
            }
        }

        TextView message1TV = (TextView) findViewById(R.id.commonux_dialog_message1);
        if (mMessage1 != null) {
            message1TV.setText(mMessage1);
            message1TV.setVisibility(View.VISIBLE);
        }

        CheckBox checkBox = (CheckBox) findViewById(R.id.commonux_checkbox);
        // With a null label the check box keeps its layout defaults, and any stored change
        // listener is not attached.
        if (mCheckBoxMessage != null) {
            checkBox.setText(mCheckBoxMessage);
            checkBox.setChecked(mCheckBoxValue);
            checkBox.setVisibility(View.VISIBLE);
            if (mChangeListener != null) {
                checkBox.setOnCheckedChangeListener(mChangeListener);
            }
        }

        mDialogButtons = ((DialogButtons) findViewById(R.id.commonux_buttons));

        // TextUtils.isEmpty treats null and "" alike. Passing this as the click listener routes
        // the button's taps into onClick.
        if(!TextUtils.isEmpty(mButtonPositiveText)) {
            mDialogButtons.setPositiveButton(mButtonPositiveText, this, mSetPositiveButtonTextRedColor);
        }

        if(!TextUtils.isEmpty(mButtonNegativeText)) {
            mDialogButtons.setNegativeButton(mButtonNegativeText, this, mSetNegativeButtonTexRedColort);
        }

        if(!TextUtils.isEmpty(mButtonNeutralText)) {
            mDialogButtons.setNeutralButton(mButtonNeutralText, this, mSetNeutralButtonTextRedColor);
        }
        // On the tablet UI, outside touches no longer cancel the dialog. Otherwise the theme's
        // default applies.
        if (mBaseActivityUtils.showTabletUI()) {
            setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Parse a string with tokens to extract clickable part and make it
     * "html like".
     * 
     * @param view - the view that shows the message
     */
    public void setEnableClickableContent(TextView view) {
        // Works from mMessage, not from the view's current text, and replaces the view's text at
        // the end.
        mSpanTokensHelper.setLinkMovementMethod(view);
        CharSequence message = mMessage;
        // The text between the "##" tokens serves as the link address.
        final String links = (String) mSpanTokensHelper.getTextBetweenTokens(message, "##");

        // With no token text, the message is shown without spans.
        if (!TextUtils.isEmpty(links)) {
            message = mSpanTokensHelper.setSpanBetweenTokens(message,
                                                             "##",
                                                             new ForegroundColorSpan(mContext.getResources()
                                                                                            .getColor(R.color.commonux_hyperlink_pressed)),
                                                             new UnderlineSpan(),
                                                             new ClickableSpan() {
                                                                 @Override
                                                                 public void onClick(View widget) {
                                                                     try {
                                                                         String linksTemp = links;
                                                                         if (!links.startsWith("http://")
                                                                                 && !links.startsWith("https://")) {
                                                                             linksTemp = "http://" + links;
                                                                         }

                                                                         Intent intent = new Intent(Intent.ACTION_VIEW,
                                                                                                    Uri.parse(linksTemp));

                                                                         // NEW_TASK lets mContext start the activity even
                                                                         // when it is not an Activity.
                                                                         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                                                 | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                                                         mContext.startActivity(intent);
                                                                     } catch (Exception e) {
                                                                         log.e(LOG_TAG, "ERROR in ACTION_VIEW", e);
                                                                     }
                                                                 }
                                                             });
        }
        // The view is made visible whether or not a link was found.
        view.setText(message);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing, so an icon set here never appears.
     */
    @Override
    @Deprecated
    public void setIcon(int resId) {
    }

    @Override
    @Deprecated
    public void setIcon(Drawable icon) {
        return ;
    }

    /**
     * Method to set the isEnableHyperLink
     * 
     * @param isEnableHyperLink
     */
    public void setIsEnableHyperLink(boolean isEnableHyperLink) {
        // Read only in onCreate, and only when the message was given as text.
        this.isEnableHyperLink = isEnableHyperLink;
    }

    @Override
    public void setMessage(CharSequence message) {
        // Only stored; it affects the view only if set before onCreate.
        mMessage = message;
    }

    /**
     * A null listener is ignored, so a listener once set cannot be cleared here.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        if (listener != null) {
            mChangeListener = listener;
        }
    }

    public void setTandCMessage(String termsandConditionsMesage) {
        mMessageTandC = termsandConditionsMesage;
    }

    @Override
    public void setTitle(int titleId) {
        mTitleId = titleId;
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
    }

    /**
     * A null label is ignored. Each non-null call resets the starting checked state to false.
     */
    public void setmCheckBoxMessage(CharSequence checkBoxMessage) {
        if (checkBoxMessage != null) {
            mCheckBoxMessage = checkBoxMessage;
            mCheckBoxValue = false;
        }
    }

    /**
     *  Overloaded method - setButton.
     *  To set the Button text as red color, 'redText' field should be TRUE 
     * @param which
     * @param text
     * @param listener
     * @param redText
     */
    public void setButton(int which, CharSequence text, DialogInterface.OnClickListener listener, boolean redText) {
        // Unknown "which" values are silently ignored. The redText flag is handed to DialogButtons
        // in onCreate.
        switch (which) {
        case DialogInterface.BUTTON_POSITIVE:
            mButtonPositiveText = text;
            mButtonPositiveListener = listener;
            mSetPositiveButtonTextRedColor = redText;
            break;

        case DialogInterface.BUTTON_NEGATIVE:
            mButtonNegativeText = text;
            mButtonNegativeListener = listener;
            mSetNegativeButtonTexRedColort = redText;
            break;

        case DialogInterface.BUTTON_NEUTRAL:
            mButtonNeutralText = text;
            mButtonNeutralListener = listener;
            mSetNeutralButtonTextRedColor = redText;
            break;
        }
    }

    /**
     * Red-text flags per button, passed to DialogButtons in onCreate. They default to false.
     */
    protected boolean mSetNeutralButtonTextRedColor;

    protected boolean mSetNegativeButtonTexRedColort;

    protected boolean mSetPositiveButtonTextRedColor;
}
