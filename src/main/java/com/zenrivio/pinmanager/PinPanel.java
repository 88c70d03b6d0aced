/*
 * Provides a PIN entry panel. A text field that the system soft keyboard does not open for is fed
 * by an on-screen KeyboardView, which swaps between a plain keypad and one with an OK key as the
 * entered length crosses minLength. Key text arrives through onText and is appended up to
 * maxLength. Delete and done codes arrive through onRelease, and done hands the current text to
 * the AuthenticateListener. showWarning turns the text red until the next key press clears the
 * field, and reset returns to an empty field and the plain keypad. onFinishInflate must run before
 * any other method, since it creates the field, keyboards and view they all use.
 */
package com.zenrivio.pinmanager;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.pinmanager.resources.R;

public class PinPanel extends RelativeLayout implements KeyboardView.OnKeyboardActionListener {

    private EditText pinText;
    private KeyboardView keyboardView;
    private Keyboard pinKeyboard;
    private Keyboard pinKeyboardOk;
    private AuthenticateListener authenticateListener;
    /**
     * Accepted PIN length range, changed only through setPinLengthRange. minLength decides when
     * the OK keyboard appears and maxLength caps appends.
     */
    private int minLength = 4;
    private int maxLength = 9;
    /**
     * True while the field shows the warning style. setWarningMode restyles only when this flag
     * actually flips, so repeated calls with the same value do nothing.
     */
    private boolean warningMode = false;
    private Drawable defaultBackground;
    private ColorStateList defaultTextColors;

    public PinPanel(Context context) {
        super(context);
    }

    public PinPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(21)
    public PinPanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void setWarningMode(boolean on) {
        if (warningMode != on) {
            if (on) {
                pinText.setTextColor(Color.RED);
            }
            else {
                pinText.setBackgroundDrawable(defaultBackground);
                pinText.setTextColor(defaultTextColors);
            }

            warningMode = on;
        }
    }

    /**
     * Resets pane to initial state
     */
    public void reset() {
        setWarningMode(false);
        pinText.setText("");
        keyboardView.setKeyboard(pinKeyboard);
    }

    /**
     * Invalid pairs are ignored and the previous range is kept. For example, (0, 5) fails the
     * first check and (6, 4) fails the second, while (4, 4) is accepted and allows exactly four
     * characters.
     */
    public void setPinLengthRange(int minLength, int maxLength) {
        // first parameter must be gt 0, maxlength must be >= minlength
        if (minLength > 0) {
            if (maxLength >= minLength) {
                this.minLength = minLength;
                this.maxLength = maxLength;
            }
        }
    }

    public void showWarning() {
        setWarningMode(true);
        keyboardView.setKeyboard(pinKeyboard);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs the inflation and keyboard setup again for the new configuration.
        onFinishInflate();
    }

    @Override
    protected void onFinishInflate() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        try {
            inflater.inflate(R.layout.pin_panel, this);
        }
        catch (Exception ex) {
            Logger.logException("PinPanel", "", ex);
        }

        pinText = (EditText) findViewById(R.id.pin_text);
        // Read before the custom background resource replaces it below, so setWarningMode(false)
        // puts back the layout's own background and colours.
        defaultBackground = pinText.getBackground();
        defaultTextColors = pinText.getTextColors();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Keeps the system soft keyboard from opening when the field gets focus, so input
            // comes from the panel's KeyboardView. Releases before Lollipop skip this call.
            pinText.setShowSoftInputOnFocus(false);
        }

        // Use the custom background resource instead.
        pinText.setBackgroundResource(R.drawable.ask_pin_edit_text_bg);

        // Two layouts, the first without OK and the second with it. onText and onRelease switch
        // between them by length.
        pinKeyboard = new Keyboard(getContext(), R.xml.pin_keyboard);
        pinKeyboardOk = new Keyboard(getContext(), R.xml.pin_keyboard_ok);
        keyboardView = (KeyboardView) findViewById(R.id.pin_keyboard);
        keyboardView.setPreviewEnabled(false);
        // The panel handles its own key events, and key preview popups are turned off above.
        keyboardView.setOnKeyboardActionListener(this);
        keyboardView.setKeyboard(pinKeyboard);

        super.onFinishInflate();
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
        // play click sound
        AudioManager am = (AudioManager) getContext()
                .getSystemService(Context.AUDIO_SERVICE);
        // The click plays on every release, before the enabled check, so a disabled panel still
        // clicks.
        am.playSoundEffect(AudioManager.FX_KEY_CLICK);

        if (isEnabled()) {
            switch (primaryCode) {
                case Keyboard.KEYCODE_DELETE:
                    // A delete while warning clears the whole field and leaves warning mode,
                    // rather than removing one character.
                    if (warningMode) {   // any key in warning mode return to pin entry
                        pinText.setText("");
                        setWarningMode(false);
                    }
                    else {
                        CharSequence text = pinText.getText();
                        int pinLength = text.length();
                        if (pinLength > 0) {
                            pinText.setText(text.subSequence(0,
                                    text.length() - 1));
                            // pinLength is the length before removal. With minLength 4, deleting
                            // from "1234" leaves "123" and drops back to the keyboard without OK,
                            // while deleting from "12345" keeps the OK keyboard.
                            if (minLength == pinLength) {
                                keyboardView.setKeyboard(pinKeyboard);
                            }
                        }
                    }
                    break;
                case Keyboard.KEYCODE_DONE:
                    if (null != authenticateListener) {
                        // Passes the text as it stands, without checking it against the length
                        // range. With no listener set, the key does nothing.
                        authenticateListener.onPinEntered(pinText.getText().toString());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onText(CharSequence text) {
        if (isEnabled()) {
            // Leaving warning mode clears the field and restores the plain keyboard. The key's
            // text is then still appended below as the first character of a new entry.
            if (warningMode) { // skip any key while in warning
                setWarningMode(false);
                pinText.setText("");
                keyboardView.setKeyboard(pinKeyboard);
            }            // append and test length, enable ok button

            CharSequence t = pinText.getText();
            int pinLength = t.length();
            // Appends only while the current length is below maxLength. With maxLength 9, a tenth
            // key is dropped.
            if (maxLength > pinLength) {
                pinText.append(text);
                // once the text reaches minLength, show the keyboard with the OK key
                if (minLength <= pinText.getText().length()) {
                    keyboardView.setKeyboard(pinKeyboardOk);
                }
            }
        }
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeUp() {
    }

    public void setOnAuthenticateListener(AuthenticateListener listener) {
        authenticateListener = listener;
    }

    /**
     * Receives the PIN text when the done key is released.
     */
    public static interface AuthenticateListener {

        public void onPinEntered(String pin);

    }
}
